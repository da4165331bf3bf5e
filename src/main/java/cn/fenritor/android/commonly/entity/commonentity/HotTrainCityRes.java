/*
 * Carries one hot train city entry, a code and a name. changeToHot copies them into a
 * TrainHotCity.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

/**
 * 
 *@description:热门火车城市
 *
 */
public class HotTrainCityRes implements Serializable{
	private static final long serialVersionUID = 1L;
	private String tcd;//火车三字代码
	private String tnm;//返回城市
	public String getTcd() {
		return tcd;
	}
	public void setTcd(String tcd) {
		this.tcd = tcd;
	}
	public String getTnm() {
		return tnm;
	}
	public void setTnm(String tnm) {
		this.tnm = tnm;
	}
	/**
	 * Creates a new TrainHotCity on each call and copies tcd to trainCode and tnm to trainName
	 * unchanged.
	 */
	public TrainHotCity changeToHot() {
		TrainHotCity hotCity = new TrainHotCity();
		hotCity.setTrainCode(this.tcd);
		hotCity.setTrainName(this.tnm);
		return hotCity;
	}
}
