/*
 * A Serializable bean of seven String fields with a getter and setter each, holding a room type,
 * price source and price plan together with a room count and guarantee flag, rule and amount.
 * Being Serializable lets it be carried in Intent extras or Bundles, and because the count and
 * amount are kept as strings, any caller needing numbers must parse them.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

public class ValideVouchRoomInfo  implements Serializable{
    private  String fxid;        //房型ID
    private  String jgly;        //价格来源
    private  String jgjhid;      //价格计划ID
    private  String fjsl;        //房间数量
    private  String sfdb;         //是否担保
    private  String dbgz;       //担保规则
    private  String dbje;       //担保金额
	public String getFxid() {
		return fxid;
	}
	public void setFxid(String fxid) {
		this.fxid = fxid;
	}
	public String getJgly() {
		return jgly;
	}
	public void setJgly(String jgly) {
		this.jgly = jgly;
	}
	public String getJgjhid() {
		return jgjhid;
	}
	public void setJgjhid(String jgjhid) {
		this.jgjhid = jgjhid;
	}
	public String getFjsl() {
		return fjsl;
	}
	public void setFjsl(String fjsl) {
		this.fjsl = fjsl;
	}
	public String getSfdb() {
		return sfdb;
	}
	public void setSfdb(String sfdb) {
		this.sfdb = sfdb;
	}
	public String getDbgz() {
		return dbgz;
	}
	public void setDbgz(String dbgz) {
		this.dbgz = dbgz;
	}
	public String getDbje() {
		return dbje;
	}
	public void setDbje(String dbje) {
		this.dbje = dbje;
	}
    
    
}
