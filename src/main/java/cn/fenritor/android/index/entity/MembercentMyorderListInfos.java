/*
 * Serializable bean for one order list entry, holding twenty-three string fields behind plain
 * getters and setters that neither validate nor convert. Some fields are declared after the
 * accessors that use them. Java resolves fields anywhere in the class body, so this source order
 * has no effect at runtime. No serialVersionUID is declared, so adding, removing or renaming any
 * field changes the derived version, and older serialized instances then fail to deserialize.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class MembercentMyorderListInfos implements Serializable{
	private String id;//主键
	private String cplx;//票
	private String cpzl;//航班号
	private String hkgs;//航空公司
	private String cfcs;//起飞机场
	private String ddcs;//到达机场
	private String qfrs;//起飞日
	private String qfrz;//起飞时
	private String  lx;//类型
	private String cfcsmc;//起飞城市
	private String ddcsmc;//到达城市

	
	
	public String getDdcsmc() {
		return ddcsmc;
	}
	public void setDdcsmc(String ddcsmc) {
		this.ddcsmc = ddcsmc;
	}
	public String getCfcsmc() {
		return cfcsmc;
	}
	public void setCfcsmc(String cfcsmc) {
		this.cfcsmc = cfcsmc;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCplx() {
		return cplx;
	}
	public void setCplx(String cplx) {
		this.cplx = cplx;
	}
	public String getCpzl() {
		return cpzl;
	}
	public void setCpzl(String cpzl) {
		this.cpzl = cpzl;
	}
	public String getHkgs() {  
		return hkgs;
	}
	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}
	public String getCfcs() {
		return cfcs;
	}
	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}
	public String getDdcs() {
		return ddcs;
	}
	public void setDdcs(String ddcs) {
		this.ddcs = ddcs;
	}
	public String getQfrs() {
		return qfrs;
	}
	public void setQfrs(String qfrs) {
		this.qfrs = qfrs;
	}
	public String getQfrz() {
		return qfrz;
	}
	public void setQfrz(String qfrz) {
		this.qfrz = qfrz;
	}
	public String getLx() {
		return lx;
	}
	public void setLx(String lx) {
		this.lx = lx;
	}
	/**
	 * jg, zk, bq, tss, tsz, xlzt and jtgj are declared further down. These accessors compile
	 * because field declarations in a Java class body are visible regardless of position.
	 */
	public String getJg() {
		return jg;
	}
	public void setJg(String jg) {
		this.jg = jg;
	}
	public String getZk() {
		return zk;
	}
	public void setZk(String zk) {
		this.zk = zk;
	}
	public String getBq() {
		return bq;
	}
	public void setBq(String bq) {
		this.bq = bq;
	}
	public String getTss() {
		return tss;
	}
	public void setTss(String tss) {
		this.tss = tss;
	}
	public String getTsz() {
		return tsz;
	}
	public void setTsz(String tsz) {
		this.tsz = tsz;
	}
	public String getXlzt() {
		return xlzt;
	}
	public void setXlzt(String xlzt) {
		this.xlzt = xlzt;
	}
	public String getJtgj() {
		return jtgj;
	}
	public void setJtgj(String jtgj) {
		this.jtgj = jtgj;
	}

	/**
	 * Moving these declarations above the accessors would change nothing at runtime. All of them
	 * default to null.
	 */
	private String jg;//价格
	private String zk;//折扣
	private String bq;//保险
	private String tss;
	private String tsz;
	private String xlzt;
	private String xlztmc;
	private String jtgj;
	private String jdxj;
	private String zflx;
	private String jdpp;
	private String tsfs;
	
	/**
	 * These five fields get their accessors only below their declarations. Like the rest, these
	 * accessors store and return values untouched.
	 */
	public String getXlztmc() {
		return xlztmc;
	}
	public void setXlztmc(String xlztmc) {
		this.xlztmc = xlztmc;
	}
	public String getJdxj() {
		return jdxj;
	}
	public void setJdxj(String jdxj) {
		this.jdxj = jdxj;
	}
	public String getZflx() {
		return zflx;
	}
	public void setZflx(String zflx) {
		this.zflx = zflx;
	}
	public String getJdpp() {
		return jdpp;
	}
	public void setJdpp(String jdpp) {
		this.jdpp = jdpp;
	}
	public String getTsfs() {
		return tsfs;
	}
	public void setTsfs(String tsfs) {
		this.tsfs = tsfs;
	}
	
}
