/*
 * Holds one row of a special-car order list as eleven String fields, each read and written through
 * a plain getter and setter. Nothing here parses, checks or derives a value; amounts and times
 * stay as text.
 */
package cn.fenritor.android.rentcar.entity;

public class SpecialCarOrderListInfos {

	private String  ddbh;
	private String  cxzmc;
	private String  gysmc;
	private String  ddzt;
	private String  ddztzw;
	private String  ycsj;
	private String  cfdmc;
	private String  mddmc;
	/**
	 * Kept as text like every other field here, so any arithmetic on this amount or the next one
	 * needs a parse first.
	 */
	private String  ygje;
	private String  sfje;
	/**
	 * Because this is a String, a caller must compare it with text such as "1"; comparing it with
	 * a number will not match.
	 */
	private String  yclx;// 1-接机，2-送机，3-包车
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getCxzmc() {
		return cxzmc;
	}
	public void setCxzmc(String cxzmc) {
		this.cxzmc = cxzmc;
	}
	public String getGysmc() {
		return gysmc;
	}
	public void setGysmc(String gysmc) {
		this.gysmc = gysmc;
	}
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	public String getDdztzw() {
		return ddztzw;
	}
	public void setDdztzw(String ddztzw) {
		this.ddztzw = ddztzw;
	}
	public String getYcsj() {
		return ycsj;
	}
	public void setYcsj(String ycsj) {
		this.ycsj = ycsj;
	}
	public String getCfdmc() {
		return cfdmc;
	}
	public void setCfdmc(String cfdmc) {
		this.cfdmc = cfdmc;
	}
	public String getMddmc() {
		return mddmc;
	}
	public void setMddmc(String mddmc) {
		this.mddmc = mddmc;
	}
	public String getYgje() {
		return ygje;
	}
	public void setYgje(String ygje) {
		this.ygje = ygje;
	}
	public String getSfje() {
		return sfje;
	}
	public void setSfje(String sfje) {
		this.sfje = sfje;
	}

	public String getYclx() {
		return yclx;
	}

	public void setYclx(String yclx) {
		this.yclx = yclx;
	}

}
