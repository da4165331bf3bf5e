/*
 * Plain holder for the fields of one push message: a bpmid, the customer type and number, the
 * message number, and ddbh and ddlx. Every field is a string with a matching getter and setter,
 * and the class does not implement Serializable.
 */
package cn.fenritor.android.commonly.entity;

/**
 * 极光推送消息实体类
 * 
 */
public class JPushMessage {
	private String bpmid;
	private String khlx;//客户类型
	private String khbh;//客户编号
	private String xxbh;//消息编号
	private String ddbh;
	private String ddlx;
	public String getBpmid() {
		return bpmid;
	}
	public void setBpmid(String bpmid) {
		this.bpmid = bpmid;
	}
	public String getKhlx() {
		return khlx;
	}
	public void setKhlx(String khlx) {
		this.khlx = khlx;
	}
	public String getKhbh() {
		return khbh;
	}
	public void setKhbh(String khbh) {
		this.khbh = khbh;
	}
	public String getXxbh() {
		return xxbh;
	}
	public void setXxbh(String xxbh) {
		this.xxbh = xxbh;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getDdlx() {
		return ddlx;
	}
	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}
	
}
