/*
 * Serializable bean of nine string fields describing one message, each set and read through plain
 * accessors that add no checks. Every field stays null until its setter is called. No
 * serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or renaming a field therefore changes that value, and previously serialized instances
 * stop matching.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class MembercentMessage implements Serializable{
	private String bpmid;
	private String ddlx;
	private String xxnr;
	private String sfyd;
	private String xxlxbh;
	private String xxlxmc;
	private String ddbh;
	private String xxid;
	private String xxqd;
	
	public String getBpmid() {
		return bpmid;
	}
	public void setBpmid(String bpmid) {
		this.bpmid = bpmid;
	}
	public String getDdlx() {
		return ddlx;
	}
	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}
	public String getXxnr() {
		return xxnr;
	}
	public void setXxnr(String xxnr) {
		this.xxnr = xxnr;
	}
	public String getSfyd() {
		return sfyd;
	}
	public void setSfyd(String sfyd) {
		this.sfyd = sfyd;
	}
	public String getXxlxbh() {
		return xxlxbh;
	}
	public void setXxlxbh(String xxlxbh) {
		this.xxlxbh = xxlxbh;
	}
	public String getXxlxmc() {
		return xxlxmc;
	}
	public void setXxlxmc(String xxlxmc) {
		this.xxlxmc = xxlxmc;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getXxid() {
		return xxid;
	}
	public void setXxid(String xxid) {
		this.xxid = xxid;
	}
    public String getXxqd() {
        return xxqd;
    }
    public void setXxqd(String xxqd) {
        this.xxqd = xxqd;
    }
}
