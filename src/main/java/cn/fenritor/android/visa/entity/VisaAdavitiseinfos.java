/*
 * Plain bean of eighteen String fields with paired accessors and no logic, checks or Serializable
 * support. Each value is null until set and is stored and returned exactly as given, so parsing or
 * comparing any value as a number is left to the caller.
 */
package cn.fenritor.android.visa.entity;

public class VisaAdavitiseinfos {
	/**
	 * Being text, values such as identifiers keep any leading zeros or letters as they arrive.
	 */
	private String ggid;
	private String ggwbh;
	private String ggbt;
	private String gggyf;
	private String ggwz;
	private String ggwzsm;
	private String ggtpdz;
	private String tpljdz;
	private String sfdz;
	private String xssc;
	private String gdfs;
	private String hkgs;
	private String cw;
	private String sfsyhb;
	private String hbh;
	private String gxhbsfsy;
	/**
	 * These two fields are declared last but their accessors come first; the order of accessors
	 * has no effect on behaviour.
	 */
	private String qfsjs;
	private String qfsjz;
	public String getQfsjs() {
		return qfsjs;
	}
	public void setQfsjs(String qfsjs) {
		this.qfsjs = qfsjs;
	}
	public String getQfsjz() {
		return qfsjz;
	}
	public void setQfsjz(String qfsjz) {
		this.qfsjz = qfsjz;
	}
	public String getGgid() {
		return ggid;
	}
	public void setGgid(String ggid) {
		this.ggid = ggid;
	}
	public String getGgwbh() {
		return ggwbh;
	}
	public void setGgwbh(String ggwbh) {
		this.ggwbh = ggwbh;
	}
	public String getGgbt() {
		return ggbt;
	}
	public void setGgbt(String ggbt) {
		this.ggbt = ggbt;
	}
	public String getGggyf() {
		return gggyf;
	}
	public void setGggyf(String gggyf) {
		this.gggyf = gggyf;
	}
	public String getGgwz() {
		return ggwz;
	}
	public void setGgwz(String ggwz) {
		this.ggwz = ggwz;
	}
	public String getGgwzsm() {
		return ggwzsm;
	}
	public void setGgwzsm(String ggwzsm) {
		this.ggwzsm = ggwzsm;
	}
	public String getGgtpdz() {
		return ggtpdz;
	}
	public void setGgtpdz(String ggtpdz) {
		this.ggtpdz = ggtpdz;
	}
	public String getTpljdz() {
		return tpljdz;
	}
	public void setTpljdz(String tpljdz) {
		this.tpljdz = tpljdz;
	}
	public String getSfdz() {
		return sfdz;
	}
	public void setSfdz(String sfdz) {
		this.sfdz = sfdz;
	}
	public String getXssc() {
		return xssc;
	}
	public void setXssc(String xssc) {
		this.xssc = xssc;
	}
	public String getGdfs() {
		return gdfs;
	}
	public void setGdfs(String gdfs) {
		this.gdfs = gdfs;
	}
	public String getHkgs() {
		return hkgs;
	}
	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}
	public String getCw() {
		return cw;
	}
	public void setCw(String cw) {
		this.cw = cw;
	}
	public String getSfsyhb() {
		return sfsyhb;
	}
	public void setSfsyhb(String sfsyhb) {
		this.sfsyhb = sfsyhb;
	}
	public String getHbh() {
		return hbh;
	}
	public void setHbh(String hbh) {
		this.hbh = hbh;
	}
	public String getGxhbsfsy() {
		return gxhbsfsy;
	}
	public void setGxhbsfsy(String gxhbsfsy) {
		this.gxhbsfsy = gxhbsfsy;
	}
	
}
