package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;

import java.util.ArrayList;

/**
 * Hotel list result of one page; total counts every hotel that matches, jdjh holds this page.
 */
public class HotelListResponse extends BaseResponse {
	private int total;// 查询结果总数
	private ArrayList<Hotel> jdjh;// 酒店集合

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public ArrayList<Hotel> getJdjh() {
		return jdjh;
	}

	public void setJdjh(ArrayList<Hotel> jdjh) {
		this.jdjh = jdjh;
	}
}
