/*
 * Plain object that SupportVisaCountry.changeTo fills from a database row. It holds nine String
 * fields and no id, each null until set, has no logic beyond its accessors and does not implement
 * Serializable.
 */
package cn.fenritor.android.visa.entity;

public class VisaCountryContent{
	private String gjdm;//国家代码,编号ABCDEF
	private String gjmc;//国家名称
	private String pyjx;//拼音简系
	private String gjjc;//国家简称
	private String pyqc;//拼音全称
	private String hzqc;//汉字全称
	private String ywqc;//英文全称
	private String ywjc;//英文简称
	/**
	 * Filled from SupportVisaCountry's sszq field, which xUtils maps to column ssdz.
	 */
	private String ssdz;//所属大洲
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
	public String getYwjc() {
		return ywjc;
	}
	public void setYwjc(String ywjc) {
		this.ywjc = ywjc;
	}
	public String getSsdz() {
		return ssdz;
	}
	public void setSsdz(String ssdz) {
		this.ssdz = ssdz;
	}
}
