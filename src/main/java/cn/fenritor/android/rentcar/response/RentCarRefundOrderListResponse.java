package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.RentCarRefundOrderListDdjhInfos;

import java.util.ArrayList;

/**
 * Refunds of ride orders of one page; total counts every refund that matches.
 */
public class RentCarRefundOrderListResponse extends BaseResponse {
	private int total;// 查询结果总数
	private ArrayList<RentCarRefundOrderListDdjhInfos> ddjh;// 退单集合

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public ArrayList<RentCarRefundOrderListDdjhInfos> getDdjh() {
		return ddjh;
	}

	public void setDdjh(ArrayList<RentCarRefundOrderListDdjhInfos> ddjh) {
		this.ddjh = ddjh;
	}
}
