/*
 * Holder for one row of order list data: twelve Strings and one boolean with plain accessors; it
 * is not Serializable. It shares sqsj with FlightQueryTicketChangeOrderInfo and adds tkzt and
 * ytje, which neither other row class has. It lacks cfsj, pnr, zfzt and sfkzf.
 */
package cn.fenritor.android.flight.entity.b2gentity;

public class FlightQueryTicketReturnOrderInfo {
	/**
	 * 机票退单订单列表返回信息
	 */
	private String ddbh;
	private String ddzt;
	private String cjrxm;
	private String hclx;
	private String hdxx;
	private String gngj;
	private String hbh;
	private String tkzt;
	private String glbj;
	/**
	 * ytje stays a String; callers needing a number must parse it and handle null or non-numeric
	 * text themselves.
	 */
	private String ytje;
	private String sqsj;
	private String spzt;
	/**
	 * Primitive, so it is false until setIsfindgldd(true) is called; the accessor pair matches the
	 * spelling in FlightQueryTicketChangeOrderInfo.
	 */
	private boolean isfindgldd;
	
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	public String getGngj() {
		return gngj;
	}
	public void setGngj(String gngj) {
		this.gngj = gngj;
	}
	public String getHclx() {
		return hclx;
	}
	public void setHclx(String hclx) {
		this.hclx = hclx;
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
	public String getTkzt() {
		return tkzt;
	}
	public void setTkzt(String tkzt) {
		this.tkzt = tkzt;
	}
	public String getGlbj() {
		return glbj;
	}
	public void setGlbj(String glbj) {
		this.glbj = glbj;
	}
	public String getYtje() {
		return ytje;
	}
	public void setYtje(String ytje) {
		this.ytje = ytje;
	}
	public String getSqsj() {
		return sqsj;
	}
	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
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
