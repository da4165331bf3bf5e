/*
 * Response carrying two PayBankBean lists, jjkjh and xykjh. Both stay null until set, and the
 * setters store and the getters return the very list objects passed in, without copying.
 */
package cn.fenritor.android.pay.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.pay.entity.PayBankBean;

import java.util.ArrayList;

/**
 * 查询uc中的银行接口
 */
public class QuerySupportBankResponse  extends BaseResponse{

	private ArrayList<PayBankBean> jjkjh;
	private ArrayList<PayBankBean> xykjh ;
	
	public ArrayList<PayBankBean> getJjkjh() {
		return jjkjh;
	}
	public void setJjkjh(ArrayList<PayBankBean> jjkjh) {
		this.jjkjh = jjkjh;
	}
	public ArrayList<PayBankBean> getXykjh() {
		return xykjh;
	}
	public void setXykjh(ArrayList<PayBankBean> xykjh) {
		this.xykjh = xykjh;
	}
}
