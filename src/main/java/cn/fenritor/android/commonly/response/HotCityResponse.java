/*
 * Reply with three hot-city lists, for airports, hotels and trains, held as plain fields with
 * getters and setters. Unlike CityResponse, it has no string fields beside the lists.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.commonentity.HotAirportCityRes;
import cn.fenritor.android.commonly.entity.commonentity.HotHotelCityRes;
import cn.fenritor.android.commonly.entity.commonentity.HotTrainCityRes;

import java.util.ArrayList;

public class HotCityResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/**
	 * Named acts like the airport list in CityResponse but typed as HotAirportCityRes, so the two
	 * lists are not interchangeable.
	 */
	private ArrayList<HotAirportCityRes> acts   ;
	private ArrayList<HotHotelCityRes> hcts;//宾馆
	private ArrayList<HotTrainCityRes> hcpzdjh;//火车票
	public ArrayList<HotAirportCityRes> getActs() {
		return acts;
	}
	public void setActs(ArrayList<HotAirportCityRes> acts) {
		this.acts = acts;
	}
	public ArrayList<HotHotelCityRes> getHcts() {
		return hcts;
	}
	public void setHcts(ArrayList<HotHotelCityRes> hcts) {
		this.hcts = hcts;
	}
	public ArrayList<HotTrainCityRes> getHcpzdjh() {
		return hcpzdjh;
	}
	public void setHcpzdjh(ArrayList<HotTrainCityRes> hcpzdjh) {
		this.hcpzdjh = hcpzdjh;
	}
	
	

}
