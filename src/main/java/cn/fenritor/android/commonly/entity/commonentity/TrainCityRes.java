/*
 * Serializable response record with short field names, turned into a database TrainCity by
 * changeTo, which copies each of its seven fields into one TrainCity property.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class TrainCityRes implements Serializable {


	private static final long serialVersionUID = 1L;

	private String tna;//车站名称
	private String tcd;//车站编码
	private String ten;//车站英文名称
	private String tsf;//所处省份名称
	private String tst;//车站名称简写
	private String zdcs;//所处城市名称

	private String csbh;

	public String getTcd() {
		return tcd;
	}

	public void setTcd(String tcd) {
		this.tcd = tcd;
	}

	public String getTen() {
		return ten;
	}

	public void setTen(String ten) {
		this.ten = ten;
	}

	public String getTst() {
		return tst;
	}

	public void setTst(String tst) {
		this.tst = tst;
	}

	public String getTsf() {
		return tsf;
	}

	public void setTsf(String tsf) {
		this.tsf = tsf;
	}

	public String getZdcs() {
		return zdcs;
	}

	public void setZdcs(String zdcs) {
		this.zdcs = zdcs;
	}

	public String getTna() {
		return tna;
	}

	public void setTna(String tna) {
		this.tna = tna;
	}

	public String getCsbh() {
		return csbh;
	}

	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}

	/**
	 * The code goes through setTrainCode, so tcd is upper-cased and a null or blank tcd becomes
	 * "". The other fields are copied as they are, nulls included. zdcs goes to cityName and tsf
	 * goes to provincename.
	 */
	public TrainCity changeTo() {
		TrainCity city = new TrainCity();
		city.setTrainCode(tcd);
		city.setTrainName(tna);
		city.setTraineName(ten);
		city.setProvincename(tsf);
		city.setCityName(zdcs);
		city.setShoteName(tst);
		city.setCsbh(csbh);
		return city;
	}



}
