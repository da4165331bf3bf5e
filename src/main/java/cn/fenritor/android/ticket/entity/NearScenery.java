/*
 * Serializable record for one nearby scenic area, mixing string fields with two double fields,
 * each read and written through a plain getter and setter. No method computes or checks anything,
 * so every value is exactly what the last setter stored, and string fields that were never set
 * stay null.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

public class NearScenery implements Serializable{//门票：获取附近景区接口 JingQuList（周边的景区）
	private String jqid;//景区id
	private String jqmc;//景区名称
	private String sscs;//省市区县
	private String jqdj;//景区等级（Ａ，Ｂ，Ｃ）
	/**
	 * Longitude and latitude are kept as strings, so any distance or map use must parse them
	 * first. A null or non-numeric value is not rejected here.
	 */
	private String jqjd;//景区地址经度
	private String jqwd;//景区地址纬度
	private String jqdz;//景区地址详细地址
	private String tpdz;//图片地址
	private String jqjj;//景区简介
	/**
	 * Unlike the coordinates, this is a double, so it defaults to 0.0 when never set. That default
	 * cannot be told apart from a real zero distance.
	 */
	private double jqjl;//距离
	/**
	 * Price values here are text, not numbers, so sort or compare them only after parsing.
	 */
	private String pj_gpj;//价格
	private String ztbh;//主题编号
	private String ztmc;//主题名称
	private String ssmc;// 收藏名称
	private String pj_jqxsj;// 景区销售价
	/**
	 * Also a double, so it defaults to 0.0 when unset, just like the distance field.
	 */
	private double jqpf;//景区评分
	
	public String getJqid() {
		return jqid;
	}
	public void setJqid(String jqid) {
		this.jqid = jqid;
	}
	public String getJqmc() {
		return jqmc;
	}
	public void setJqmc(String jqmc) {
		this.jqmc = jqmc;
	}
	public String getSscs() {
		return sscs;
	}
	public void setSscs(String sscs) {
		this.sscs = sscs;
	}
	public String getJqdj() {
		return jqdj;
	}
	public void setJqdj(String jqdj) {
		this.jqdj = jqdj;
	}
	public String getJqjd() {
		return jqjd;
	}
	public void setJqjd(String jqjd) {
		this.jqjd = jqjd;
	}
	public String getJqwd() {
		return jqwd;
	}
	public void setJqwd(String jqwd) {
		this.jqwd = jqwd;
	}
	public String getJqdz() {
		return jqdz;
	}
	public void setJqdz(String jqdz) {
		this.jqdz = jqdz;
	}
	public String getTpdz() {
		return tpdz;
	}
	public void setTpdz(String tpdz) {
		this.tpdz = tpdz;
	}
	public String getJqjj() {
		return jqjj;
	}
	public void setJqjj(String jqjj) {
		this.jqjj = jqjj;
	}
	public double getJqjl() {
		return jqjl;
	}
	public void setJqjl(double jqjl) {
		this.jqjl = jqjl;
	}
	public String getPj_gpj() {
		return pj_gpj;
	}
	public void setPj_gpj(String pj_gpj) {
		this.pj_gpj = pj_gpj;
	}
	public String getZtbh() {
		return ztbh;
	}
	public void setZtbh(String ztbh) {
		this.ztbh = ztbh;
	}
	public String getZtmc() {
		return ztmc;
	}
	public void setZtmc(String ztmc) {
		this.ztmc = ztmc;
	}
	public String getSsmc() {
		return ssmc;
	}
	public void setSsmc(String ssmc) {
		this.ssmc = ssmc;
	}
	public String getPj_jqxsj() {
		return pj_jqxsj;
	}
	public void setPj_jqxsj(String pj_jqxsj) {
		this.pj_jqxsj = pj_jqxsj;
	}
	public double getJqpf() {
		return jqpf;
	}
	public void setJqpf(double jqpf) {
		this.jqpf = jqpf;
	}
}
