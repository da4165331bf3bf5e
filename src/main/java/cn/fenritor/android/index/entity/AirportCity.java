/*
 * Carries one airport record as strings and converts it into the two city types the rest of the
 * app uses: changeTo builds a FlightCity and changeToHot builds a FlightHotCity. Both copy fields
 * straight across, except the English airport name, which is upper-cased. Neither copies cty or
 * icc.
 */
package cn.fenritor.android.index.entity;

import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.entity.commonentity.FlightHotCity;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class AirportCity implements Serializable{
	private static final long serialVersionUID = 1L;
	private String acd;//机场三字码
	private String ccd;//城市三字码
	private String apn;//机场中文名称
	private String asn;//机场中文简称
	private String aen;//机场英文名称
	private String sen;//城市英文名字
	private String cty;//城市类型（0：热门；1：国内；2：国际）
	private String dfg;//国内（1）国际（2）
	private String icc;//是否可以换开（0:可以）（1:不可以）

	private String cnm;//城市名字

	public String getAcd() {
		return acd;
	}

	public void setAcd(String acd) {
		this.acd = acd;
	}

	public String getCcd() {
		return ccd;
	}

	public void setCcd(String ccd) {
		this.ccd = ccd;
	}

	public String getCnm() {
		return cnm;
	}

	public void setCnm(String cnm) {
		this.cnm = cnm;
	}

	public String getApn() {
		return apn;
	}

	public void setApn(String apn) {
		this.apn = apn;
	}

	public String getAsn() {
		return asn;
	}

	public void setAsn(String asn) {
		this.asn = asn;
	}

	public String getAen() {
		return aen;
	}

	public void setAen(String aen) {
		this.aen = aen;
	}

	public String getSen() {
		return sen;
	}

	public void setSen(String sen) {
		this.sen = sen;
	}

	public String getDfg() {
		return dfg;
	}

	public void setDfg(String dfg) {
		this.dfg = dfg;
	}

	public String getIcc() {
		return icc;
	}

	public void setIcc(String icc) {
		this.icc = icc;
	}

	public String getCty() {
		return cty;
	}

	public void setCty(String cty) {
		this.cty = cty;
	}

	/**
	 * Puts the airport code acd, not the city code ccd, into cityCode, and puts the full name apn
	 * into airportshotName. The short name asn is not used here.
	 */
	public FlightCity changeTo(){
		FlightCity city=new FlightCity();
		city.setCityCode(acd);
		city.setCityName(cnm);
		// isNotBlank is false for null, empty or whitespace-only text, so all of those become "";
		// otherwise "Capital Intl" becomes "CAPITAL INTL".
		city.setCityeName(StringUtils.isNotBlank(aen)?aen.toUpperCase():"");
		city.setShoteName(sen);
		city.setAirportshotName(apn);
		city.setGngj(dfg);
		return city;
	}

	/**
	 * Unlike changeTo, keeps the two codes apart (ccd into cityCode, acd into airportCode), fills
	 * airportName from apn and fills airportshotName from asn.
	 */
	public FlightHotCity changeToHot(){
		FlightHotCity flightHotCity = new FlightHotCity();
		flightHotCity.setCityCode(ccd);
		flightHotCity.setAirportCode(acd);
		flightHotCity.setCityName(cnm);
		flightHotCity.setCityeName(StringUtils.isNotBlank(aen)?aen.toUpperCase():"");
		flightHotCity.setShoteName(sen);
		flightHotCity.setAirportName(apn);
		flightHotCity.setAirportshotName(asn);
		flightHotCity.setGngj(dfg);
		return flightHotCity;
	}
}
