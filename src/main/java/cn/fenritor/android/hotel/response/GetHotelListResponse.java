/*
 * Response wrapper holding the hotel list in hts; the getter returns the stored list itself, which
 * may be null.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;

import java.util.ArrayList;

public class GetHotelListResponse extends BaseResponse {
	private ArrayList<Hotel> hts;

	public ArrayList<Hotel> getHts() {
		return hts;
	}

	public void setHts(ArrayList<Hotel> hts) {
		this.hts = hts;
	}
}
