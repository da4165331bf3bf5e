/*
 * Holder for one row of order list data: fifteen Strings and one boolean with plain accessors. Its
 * fields overlap FlightNormalOrderListInfo. It adds sqsj and gqfy and lacks ydsj, ddje, cfcs and
 * ddcs, so code moving rows between the two must map fields by name.
 */
package cn.fenritor.android.flight.entity.b2gentity;

/**
 * Does not implement Serializable, so instances cannot be written with Java serialization or
 * passed where a Serializable is required.
 */
public class FlightQueryTicketChangeOrderInfo {
	/**
	 * 机票改签订单列表返回信息
	 */
	private String ddbh;
	private String sqsj;
	private String cfsj;
	private String ddzt;
	private String hclx;
	private String pnr;
	private String gngj;
	private String cjrxm;
	private String hbh;
	private String hdxx;
	private String glbj;
	private String zfzt;
	/**
	 * gqfy is kept as text exactly as set; nothing here parses it as a number.
	 */
	private String gqfy;
	private String sfkzf;
	private String spzt;
	/**
	 * The all-lower-case spelling differs from isfindGldd in FlightNormalOrderListInfo, so the
	 * accessors are isfindgldd() and setIsfindgldd. It is primitive, so it is false until set.
	 */
	private boolean isfindgldd;
	
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getSqsj() {
		return sqsj;
	}
	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}
	public String getCfsj() {
		return cfsj;
	}
	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	public String getHclx() {
		return hclx;
	}
	public void setHclx(String hclx) {
		this.hclx = hclx;
	}
	public String getPnr() {
		return pnr;
	}
	public void setPnr(String pnr) {
		this.pnr = pnr;
	}
	public String getGngj() {
		return gngj;
	}
	public void setGngj(String gngj) {
		this.gngj = gngj;
	}
	public String getCjrxm() {
		return cjrxm;
	}
	public void setCjrxm(String cjrxm) {
		this.cjrxm = cjrxm;
	}
	public String getHbh() {
		return hbh;
	}
	public void setHbh(String hbh) {
		this.hbh = hbh;
	}
	public String getHdxx() {
		return hdxx;
	}
	public void setHdxx(String hdxx) {
		this.hdxx = hdxx;
	}
	public String getGlbj() {
		return glbj;
	}
	public void setGlbj(String glbj) {
		this.glbj = glbj;
	}
	public String getZfzt() {
		return zfzt;
	}
	public void setZfzt(String zfzt) {
		this.zfzt = zfzt;
	}
	public String getGqfy() {
		return gqfy;
	}
	public void setGqfy(String gqfy) {
		this.gqfy = gqfy;
	}
	public String getSfkzf() {
		return sfkzf;
	}
	public void setSfkzf(String sfkzf) {
		this.sfkzf = sfkzf;
	}
	public String getSpzt() {
		return spzt;
	}
	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}
	public boolean isfindgldd() {
		return isfindgldd;
	}
	public void setIsfindgldd(boolean isfindgldd) {
		this.isfindgldd = isfindgldd;
	}
	

}
