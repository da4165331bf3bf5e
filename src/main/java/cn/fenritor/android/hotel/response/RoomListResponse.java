package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;

import java.util.ArrayList;

/**
 * Room list of one hotel; tpdz is the hotel picture shown as banner.
 */
public class RoomListResponse extends BaseResponse {
	private ArrayList<HotelRoom> fxlb;// 房型列表
	private String tpdz;// 图片地址

	public ArrayList<HotelRoom> getFxlb() {
		return fxlb;
	}

	public void setFxlb(ArrayList<HotelRoom> fxlb) {
		this.fxlb = fxlb;
	}

	public String getTpdz() {
		return tpdz;
	}

	public void setTpdz(String tpdz) {
		this.tpdz = tpdz;
	}
}
