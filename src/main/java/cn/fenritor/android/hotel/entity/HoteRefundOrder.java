/*
 * Carries thirteen string fields for one record, each with a plain getter and setter pair and no
 * conversion or checks. Several names, such as xyid, lxr, rzr, jdmc and fxmc, also appear in
 * HotelOrder. The two classes share no type, though, and nothing copies values between them.
 */
package cn.fenritor.android.hotel.entity;

public class HoteRefundOrder {

	/**
	 * All values are Strings and start null. Callers must parse any numeric content themselves and
	 * handle null.
	 */
	private String tddh;
	private String tdzt;
	private String tdmc;
	private String sqsj;
	private String tksj;
	private String tfjs;
	private String tjys;
	private String jdmc;
	private String fxmc;
	private String rzr;
	private String lxr;
	private String xyid;
	private String ytje;

	/**
	 * Accessors follow a different order from the field declarations, so find a field's pair by
	 * name rather than by position.
	 */
	public String getTddh() {
		return tddh;
	}

	public void setTddh(String tddh) {
		this.tddh = tddh;
	}

	public String getSqsj() {
		return sqsj;
	}

	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getRzr() {
		return rzr;
	}

	public void setRzr(String rzr) {
		this.rzr = rzr;
	}

	public String getJdmc() {
		return jdmc;
	}

	public void setJdmc(String jdmc) {
		this.jdmc = jdmc;
	}

	public String getFxmc() {
		return fxmc;
	}

	public void setFxmc(String fxmc) {
		this.fxmc = fxmc;
	}

	public String getTdzt() {
		return tdzt;
	}

	public void setTdzt(String tdzt) {
		this.tdzt = tdzt;
	}

	public String getTdmc() {
		return tdmc;
	}

	public void setTdmc(String tdmc) {
		this.tdmc = tdmc;
	}

	public String getTksj() {
		return tksj;
	}

	public void setTksj(String tksj) {
		this.tksj = tksj;
	}

	public String getTfjs() {
		return tfjs;
	}

	public void setTfjs(String tfjs) {
		this.tfjs = tfjs;
	}

	public String getTjys() {
		return tjys;
	}

	public void setTjys(String tjys) {
		this.tjys = tjys;
	}

	public String getYtje() {
		return ytje;
	}

	public void setYtje(String ytje) {
		this.ytje = ytje;
	}

	public String getXyid() {
		return xyid;
	}

	public void setXyid(String xyid) {
		this.xyid = xyid;
	}

}
