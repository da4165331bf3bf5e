/*
 * Bundles three lists, of AirportCity, HotelCityRes and TrainCityRes, with three String fields
 * flt, hlt and tlt, on top of BaseResponse. Each accessor reads or replaces one field directly,
 * the lists are held by reference, and nothing ties a String field to any list.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.entity.commonentity.HotelCityRes;
import cn.fenritor.android.commonly.entity.commonentity.TrainCityRes;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.AirportCity;

import java.util.ArrayList;

public class CityResponse extends BaseResponse{

	private static final long serialVersionUID = 1L;
	private ArrayList<AirportCity> acts;
	private ArrayList<HotelCityRes> gct;
	private ArrayList<TrainCityRes> tcts;
	/**
	 * All three String fields start null and are set independently of the lists and of each other.
	 */
	private String flt;
	private String hlt;
	private String tlt;
	public ArrayList<AirportCity> getActs() {
		return acts;
	}
	public void setActs(ArrayList<AirportCity> acts) {
		this.acts = acts;
	}
	public ArrayList<HotelCityRes> getGct() {
		return gct;
	}
	public void setGct(ArrayList<HotelCityRes> gct) {
		this.gct = gct;
	}
	public ArrayList<TrainCityRes> getTcts() {
		return tcts;
	}
	public void setTcts(ArrayList<TrainCityRes> tcts) {
		this.tcts = tcts;
	}
	public String getFlt() {
		return flt;
	}
	public void setFlt(String flt) {
		this.flt = flt;
	}
	public String getHlt() {
		return hlt;
	}
	public void setHlt(String hlt) {
		this.hlt = hlt;
	}
	public String getTlt() {
		return tlt;
	}
	public void setTlt(String tlt) {
		this.tlt = tlt;
	}


}
