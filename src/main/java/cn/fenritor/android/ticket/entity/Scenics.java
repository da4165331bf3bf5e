/*
 * Serializable record of one scenic area, holding fifteen string fields with plain getters and
 * setters. Its fields largely match those of the nearby-scenery record, but here every value,
 * including prices, is text, and there is no distance or score field.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

public class Scenics implements Serializable {//门票：景区列表、景区搜索、收藏景区列表
	private String jqid;// 景区id
	private String jqmc;// 景区名称
	private String sscs;// 省市区县
	private String jqdj;// 景区等级（Ａ，Ｂ，Ｃ）
	/**
	 * The coordinates are strings, so parse them before any distance computation, and expect null
	 * when they were never set.
	 */
	private String jqjd;// 景区地址经度
	private String jqwd;// 景区地址纬度
	private String jqdz;// 景区地址详细地址
	private String tpdz;// 图片地址
	private String jqjj;// 景区简介
	private String jpjl;// 景区建议游览时间
	/**
	 * Both prices are strings, so sorting by price needs numeric parsing. Plain string order puts
	 * "100" before "99".
	 */
	private String pj_gpj;// 景区门市价格
	private String pj_jyxsj;// 景区分销价
	private String ztbh;// 景区主题
	private String ztmc;// 景区主题名称
	/**
	 * ssms has no description and, like every other field, is simply stored and returned as given.
	 */
	private String ssms;
	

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

	public String getJpjl() {
		return jpjl;
	}

	public void setJpjl(String jpjl) {
		this.jpjl = jpjl;
	}

	public String getPj_gpj() {
		return pj_gpj;
	}

	public void setPj_gpj(String pj_gpj) {
		this.pj_gpj = pj_gpj;
	}

	public String getPj_jyxsj() {
		return pj_jyxsj;
	}

	public void setPj_jyxsj(String pj_jyxsj) {
		this.pj_jyxsj = pj_jyxsj;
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

	public String getSsms() {
		return ssms;
	}

	public void setSsms(String ssms) {
		this.ssms = ssms;
	}

}
