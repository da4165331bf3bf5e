/*
 * Response wrapper for a list of hotel orders: ddjh holds the orders and tct the total count. The
 * count is stored on its own rather than derived from the list's size.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.HotelOrder;

import java.util.ArrayList;

public class HoteOrderListResponse extends BaseResponse {
	
	private int tct; //总条数
	private ArrayList<HotelOrder> ddjh;
	
	public ArrayList<HotelOrder> getDdjh() {
		return ddjh;
	}
	public void setDdjh(ArrayList<HotelOrder> ddjh) {
		this.ddjh = ddjh;
	}
	public int getTct() {
		return tct;
	}
	public void setTct(int tct) {
		this.tct = tct;
	}
	
}
