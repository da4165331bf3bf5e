/*
 * Serializable response holder whose ten String fields are filled through setters and then turned
 * into a new FlightCity by changeTo.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class AirportCityRes implements Serializable {
	/**
	 * Fixed at 1L; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String acd;
	private String cnm;
	private String apn;
	private String asn;
	private String aen;
	private String sen;
	private String icc;
	private String cty;
	private String dfg;
	private String ccd;
	
	public String getAcd() {
		return acd;
	}
	public void setAcd(String acd) {
		this.acd = acd;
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
	public String getDfg() {
		return dfg;
	}
	public void setDfg(String dfg) {
		this.dfg = dfg;
	}
	public String getCcd() {
		return ccd;
	}
	public void setCcd(String ccd) {
		this.ccd = ccd;
	}
	/**
	 * Builds a fresh FlightCity by copying each field across, and only aen and sen are altered. A
	 * null, empty or whitespace-only value becomes "", otherwise aen is upper-cased and sen
	 * lower-cased, so aen "Beijing" gives "BEIJING" and sen "  " gives "". All other fields, nulls
	 * included, pass through unchanged.
	 */
	public FlightCity changeTo(){
		FlightCity cityContent = new FlightCity();
		cityContent.setCityCode(ccd);
		cityContent.setAirportCode(acd);
		cityContent.setCityName(cnm);
		cityContent.setCityeName((StringUtils.isNotBlank(aen)?aen:"").toUpperCase());
		cityContent.setShoteName((StringUtils.isNotBlank(sen)?sen:"").toLowerCase());
		cityContent.setAirportName(apn);
		cityContent.setAirportshotName(asn);
		cityContent.setIscitycode(icc);
		cityContent.setGngj(dfg);
		cityContent.setCty(cty);
		return cityContent;
	}
}
