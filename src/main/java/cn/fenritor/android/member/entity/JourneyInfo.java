/*
 * Plain, non-Serializable holder of fourteen String fields, used as the element type of
 * MemberCentAllowanceListInfo.xcjh. It has no logic, so every value is returned exactly as it was
 * set and is null until assigned.
 */
package cn.fenritor.android.member.entity;

public class JourneyInfo {
	private String ddbh;
	private String ddcity;
	private String ddlx;
	private String start;
	/**
	 * id, xcid and tzmxid are independent; no setter derives one from another or checks them
	 * against each other, so callers must keep them consistent.
	 */
	private String id;
	private String cplx;
	private String cfcity;
	private String xcid;
	private String tzmxid;
	/**
	 * Each of the three log fields is set on its own like every other field; nothing groups or
	 * validates them together.
	 */
	private String logPlat;
	private String logCzsm;
	private String logUser;
	/**
	 * Held as a String, so a caller that needs a number must parse it and cope with null or
	 * non-numeric text.
	 */
	private String count;
	private String xcbt;//行程标题
	public String getXcbt() {
		return xcbt;
	}
	public void setXcbt(String xcbt) {
		this.xcbt = xcbt;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getLogCzsm() {
		return logCzsm;
	}
	public void setLogCzsm(String logCzsm) {
		this.logCzsm = logCzsm;
	}
	public String getLogPlat() {
		return logPlat;
	}
	public void setLogPlat(String logPlat) {
		this.logPlat = logPlat;
	}
	public String getLogUser() {
		return logUser;
	}
	public void setLogUser(String logUser) {
		this.logUser = logUser;
	}
	public String getStart() {
		return start;
	}
	public void setStart(String start) {
		this.start = start;
	}
	public String getCfcity()
	{
		return cfcity;
	}
	public void setCfcity(String cfcity)
	{
		this.cfcity = cfcity;
	}
	public String getCplx()
	{
		return cplx;
	}
	public void setCplx(String cplx)
	{
		this.cplx = cplx;
	}
	public String getDdbh()
	{
		return ddbh;
	}
	public void setDdbh(String ddbh)
	{
		this.ddbh = ddbh;
	}
	public String getDdcity()
	{
		return ddcity;
	}
	public void setDdcity(String ddcity)
	{
		this.ddcity = ddcity;
	}
	public String getDdlx()
	{
		return ddlx;
	}
	public void setDdlx(String ddlx)
	{
		this.ddlx = ddlx;
	}
	public String getId()
	{
		return id;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	public String getTzmxid()
	{
		return tzmxid;
	}
	public void setTzmxid(String tzmxid)
	{
		this.tzmxid = tzmxid;
	}
	public String getXcid()
	{
		return xcid;
	}
	public void setXcid(String xcid)
	{
		this.xcid = xcid;
	}
	
	
}
