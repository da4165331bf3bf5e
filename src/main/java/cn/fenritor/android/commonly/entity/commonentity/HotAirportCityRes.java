/*
 * Carries one hot airport city entry from a response. changeToHot converts it into a
 * FlightHotCity, mapping the short field names onto that entity's columns.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

/**
 * 
 *@description:热门机场城市
 *
 */
public class HotAirportCityRes implements Serializable{
	private static final long serialVersionUID = 1L;
	private String ccd;//机场三子代码
	private String cnm;//返回城市
	private String cfdd;
	/**
	 * Becomes FlightHotCity's cty column.
	 */
	private String gjmc;//cty
	/**
	 * Becomes FlightHotCity's gngj, which is stored in the domeflag column.
	 */
	private String gngj;//domeflag
	private String gjbh;
	public String getCcd() {
		return ccd;
	}
	public void setCcd(String ccd) {
		this.ccd = ccd;
	}
	public String getCfdd() {
		return cfdd;
	}
	public void setCfdd(String cfdd) {
		this.cfdd = cfdd;
	}
	public String getCnm() {
		return cnm;
	}
	public void setCnm(String cnm) {
		this.cnm = cnm;
	}
	public String getGjbh() {
		return gjbh;
	}
	public void setGjbh(String gjbh) {
		this.gjbh = gjbh;
	}
	public String getGjmc() {
		return gjmc;
	}
	public void setGjmc(String gjmc) {
		this.gjmc = gjmc;
	}
	public String getGngj() {
		return gngj;
	}
	public void setGngj(String gngj) {
		this.gngj = gngj;
	}
	/**
	 * Creates a new FlightHotCity on each call. ccd goes to airportCode and gjmc goes to cty; the
	 * other fields keep their names. cityCode, shoteName, cityeName and airportName stay null, so
	 * the result's getFirstLetter returns "".
	 */
	public FlightHotCity changeToHot() {
		FlightHotCity hotcity = new FlightHotCity();
		hotcity.setAirportCode(this.ccd);
		hotcity.setCty(this.gjmc);
		hotcity.setCityName(this.cnm);
		hotcity.setGngj(this.gngj);
		hotcity.setCfdd(this.cfdd);
		hotcity.setGjbh(this.gjbh);
		return hotcity;
	}
	
}
