/*
 * xUtils-mapped row of the visa_allcountys table describing one country, extending
 * CountryBaseData. Fields marked with @Column are loaded from and stored to that table by xUtils,
 * while firstLetter has no column. changeTo copies a row into a new VisaCountryContent.
 */
package cn.fenritor.android.visa.entity;

import cn.fenritor.android.commonly.entity.commonentity.CountryBaseData;

import org.apache.commons.lang.StringUtils;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "visa_allcountys")
public class SupportVisaCountry extends CountryBaseData{
	/**
	 * Primary key of the table, as isId=true marks it for xUtils.
	 */
	@Column(name = "id",isId=true)
	private int id;
	@Column(name = "gjjc")
	private String gjjc;
	@Column(name = "gjmc")
	private String gjmc;
	@Column(name = "pyjx")
	private String pyjx;
	@Column(name = "pyqc")
	private String pyqc;
	@Column(name = "ywqc")
	private String ywqc;
	@Column(name = "ywjc")
	private String ywjc;
	@Column(name = "hzqc")
	private String hzqc;
	@Column(name = "gjdm")
	private String gjdm;
	/**
	 * This field is named sszq in Java but is mapped to column ssdz, and changeTo passes it on
	 * through setSsdz.
	 */
	@Column(name = "ssdz")
	private String sszq;
	private String firstLetter;
	
	public String getYwjc() {
		return ywjc;
	}
	public void setYwjc(String ywjc) {
		this.ywjc = ywjc;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getSszq() {
		return sszq;
	}
	public void setSszq(String sszq) {
		this.sszq = sszq;
	}
	
	public String getGjdm() {
		return gjdm;
	}
	public void setGjdm(String gjdm) {
		this.gjdm = gjdm;
	}
	public String getGjmc() {
		return gjmc;
	}
	public void setGjmc(String gjmc) {
		this.gjmc = gjmc;
	}
	public String getPyjx() {
		return pyjx;
	}
	public void setPyjx(String pyjx) {
		this.pyjx = pyjx;
	}
	public String getGjjc() {
		return gjjc;
	}
	public void setGjjc(String gjjc) {
		this.gjjc = gjjc;
	}
	
	public String getPyqc() {
		return pyqc;
	}
	public void setPyqc(String pyqc) {
		this.pyqc = pyqc;
	}
	public String getHzqc() {
		return hzqc;
	}
	public void setHzqc(String hzqc) {
		this.hzqc = hzqc;
	}
	public String getYwqc() {
		return ywqc;
	}
	public void setYwqc(String ywqc) {
		this.ywqc = ywqc;
	}
	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}
	/**
	 * Returns the character code of pyjx's first char as decimal text, not the letter: for pyjx
	 * "ABC", 'A'+0 is 65, giving "65". When pyjx is null, empty or whitespace only, isNotBlank
	 * fails and the result is "0".
	 */
	public String getFirstLetter() {
		if(StringUtils.isNotBlank(pyjx)){
			return String.valueOf(pyjx.charAt(0)+0);
		}else {
			return "0";
		}
	}
	@Override
	public VisaCountryContent changeTo() {
		VisaCountryContent countryContent = new VisaCountryContent();
		countryContent.setGjdm(gjdm);
		countryContent.setGjmc(gjmc);
		countryContent.setPyjx(pyjx);
		countryContent.setGjjc(gjjc);
		countryContent.setPyqc(pyqc);
		countryContent.setHzqc(hzqc);
		countryContent.setYwqc(ywqc);
		countryContent.setYwjc(ywjc);
		// The target has no sszq field, so the partition value goes into ssdz.
		countryContent.setSsdz(sszq);
		return countryContent;
	}
	
}
