/*
 * Carries seventeen String values behind plain accessors, one getter and one setter per private
 * field, with no checks or conversions between set and get. Objects are built with the implicit
 * no-argument constructor and populated field by field; the class holds no logic that links fields
 * or enforces an order of calls.
 */
package cn.fenritor.android.checkin.entity.b2gentity;

/** 
* 描述：值机校验信息
*/
public class FlightValidateCancelCheckInInfo {
	/**
	 * All fields default to null; a getter returns null for any field whose setter has not yet
	 * been called.
	 */
	private String cmob;
	private String pasg;
	private String airwp;
	private String cdid; //证件号码
	private String valf;
	private String corn;
	private String ftno;
	private String ftime;
	private String fcity;
	private String fcityn;
	private String tcity;
	private String tcityn;
	private String tkno;
	private String ifck;
	private String bpth;
	private String stno;
	/**
	 * version is stored like the other fields, as an opaque String with no comparison or parsing
	 * done here.
	 */
	private String version;
	public String getAirwp() {
		return airwp;
	}
	public void setAirwp(String airwp) {
		this.airwp = airwp;
	}
	public String getBpth() {
		return bpth;
	}
	public void setBpth(String bpth) {
		this.bpth = bpth;
	}
	public String getCdid() {
		return cdid;
	}
	public void setCdid(String cdid) {
		this.cdid = cdid;
	}
	public String getCmob() {
		return cmob;
	}
	public void setCmob(String cmob) {
		this.cmob = cmob;
	}
	public String getCorn() {
		return corn;
	}
	public void setCorn(String corn) {
		this.corn = corn;
	}
	public String getFcity() {
		return fcity;
	}
	public void setFcity(String fcity) {
		this.fcity = fcity;
	}
	public String getFcityn() {
		return fcityn;
	}
	public void setFcityn(String fcityn) {
		this.fcityn = fcityn;
	}
	public String getFtime() {
		return ftime;
	}
	public void setFtime(String ftime) {
		this.ftime = ftime;
	}
	public String getFtno() {
		return ftno;
	}
	public void setFtno(String ftno) {
		this.ftno = ftno;
	}
	public String getIfck() {
		return ifck;
	}
	public void setIfck(String ifck) {
		this.ifck = ifck;
	}
	public String getPasg() {
		return pasg;
	}
	public void setPasg(String pasg) {
		this.pasg = pasg;
	}
	public String getStno() {
		return stno;
	}
	public void setStno(String stno) {
		this.stno = stno;
	}
	public String getTcity() {
		return tcity;
	}
	public void setTcity(String tcity) {
		this.tcity = tcity;
	}
	public String getTcityn() {
		return tcityn;
	}
	public void setTcityn(String tcityn) {
		this.tcityn = tcityn;
	}
	public String getTkno() {
		return tkno;
	}
	public void setTkno(String tkno) {
		this.tkno = tkno;
	}
	public String getValf() {
		return valf;
	}
	public void setValf(String valf) {
		this.valf = valf;
	}
	/**
	 * Setting a value twice keeps only the last one; the accessors share no state beyond their own
	 * field.
	 */
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
}
