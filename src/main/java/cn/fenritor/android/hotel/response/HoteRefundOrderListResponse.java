/*
 * Response wrapper for refund orders, with the orders in ddjh and a total count. The count is set
 * on its own, not computed from the list, and stays 0 until set.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.HoteRefundOrder;

import java.util.ArrayList;

public class HoteRefundOrderListResponse extends BaseResponse {
	
	private int total; //总条数
	private ArrayList<HoteRefundOrder> ddjh;
	
	public ArrayList<HoteRefundOrder> getDdjh() {
		return ddjh;
	}
	public void setDdjh(ArrayList<HoteRefundOrder> ddjh) {
		this.ddjh = ddjh;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	
}
