/*
 * Reply that carries three city lists, of AirportCityRes, HotelCityRes and TrainCityRes entries,
 * each alongside one string field (flt, hlt, tlt). It is plain data with getters and setters and
 * no logic. CityResponseRes wraps one instance of it under res.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.commonentity.AirportCityRes;
import cn.fenritor.android.commonly.entity.commonentity.HotelCityRes;
import cn.fenritor.android.commonly.entity.commonentity.TrainCityRes;

import java.util.ArrayList;

public class CityResponse extends BaseResponse {
	/**
	 * Fixed version id for this Serializable subclass. Stored instances are only read back as this
	 * class while the value is kept.
	 */
	private static final long serialVersionUID = 1L;
	private ArrayList<AirportCityRes> acts;
	private ArrayList<HotelCityRes> gct;
	private ArrayList<TrainCityRes> tcts;
	private String flt;// 机票更新时间
	private String hlt;
	private String tlt;// 火车票更新时间
	public ArrayList<AirportCityRes> getActs() {
		return acts;
	}
	public void setActs(ArrayList<AirportCityRes> acts) {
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
