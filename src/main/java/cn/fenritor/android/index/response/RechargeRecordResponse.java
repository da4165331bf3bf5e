/*
 * Holds an ArrayList of CZDX, an int zts and a String yckye, the same name and type
 * MemberCentResponse uses; all three are set independently and passed through unchanged.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.CZDX;

import java.util.ArrayList;

public class RechargeRecordResponse extends BaseResponse{

	private ArrayList<CZDX> czjh;
	private int zts;
	private String yckye;
	public ArrayList<CZDX> getCzjh() {
		return czjh;
	}
	public void setCzjh(ArrayList<CZDX> czjh) {
		this.czjh = czjh;
	}
	public int getZts() {
		return zts;
	}
	public void setZts(int zts) {
		this.zts = zts;
	}
	public String getYckye() {
		return yckye;
	}
	public void setYckye(String yckye) {
		this.yckye = yckye;
	}
	
	
	
}
