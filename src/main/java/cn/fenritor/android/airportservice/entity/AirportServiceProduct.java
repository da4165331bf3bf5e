/*
 * Serializable holder for one airport-service product. It covers identifiers, name, unit price and
 * service fee, service details, contact, cancellation rules, usable time, validity, type, remark
 * and a list of pictures. The two prices are doubles while every other scalar is a String, and all
 * accessors simply read or write their field.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class AirportServiceProduct implements Serializable {
	private String ajqh;

	// 产品id
	private String cpid;

	// 产品名称
	private String cpmc;

	// 单价
	private double dj;

	// 服务费
	private double fwf;

	// 服务办法
	private String fwbz;

	// 服务地址
	private String fwdz;

	// 服务内容
	private String fwnr;

	// 服务时间
	private String fwsj;

	// 航程id
	private String hcid;

	// 联系人姓名
	private String lxrxm;

	// 取消规则
	private String qxgz;

	// 产品可使用时间
	private String sysj;

	// 产品图片
	private ArrayList<AirportServiceProductPicture> tpjh;
	
	// 有效期
	private String yxq;
	
	// 产品类型
	private String cplx;

	// 联系电话
	private String lxdh;
	
	// 产品备注
		private String cpbz;

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public String getAjqh() {
		return ajqh;
	}

	public void setAjqh(String ajqh) {
		this.ajqh = ajqh;
	}

	public String getCpid() {
		return cpid;
	}

	public void setCpid(String cpid) {
		this.cpid = cpid;
	}

	public String getCpmc() {
		return cpmc;
	}

	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}

	/**
	 * Unit price as a double; a product whose price was never set reports 0.0, the same as a real
	 * zero price.
	 */
	public double getDj() {
		return dj;
	}

	public void setDj(double dj) {
		this.dj = dj;
	}

	/**
	 * Service fee, kept apart from the unit price; nothing here adds the two together.
	 */
	public double getFwf() {
		return fwf;
	}

	public void setFwf(double fwf) {
		this.fwf = fwf;
	}

	public String getFwbz() {
		return fwbz;
	}

	public void setFwbz(String fwbz) {
		this.fwbz = fwbz;
	}

	public String getFwdz() {
		return fwdz;
	}

	public void setFwdz(String fwdz) {
		this.fwdz = fwdz;
	}

	public String getFwnr() {
		return fwnr;
	}

	public void setFwnr(String fwnr) {
		this.fwnr = fwnr;
	}

	public String getFwsj() {
		return fwsj;
	}

	public void setFwsj(String fwsj) {
		this.fwsj = fwsj;
	}

	public String getHcid() {
		return hcid;
	}

	public void setHcid(String hcid) {
		this.hcid = hcid;
	}

	public String getLxrxm() {
		return lxrxm;
	}

	public void setLxrxm(String lxrxm) {
		this.lxrxm = lxrxm;
	}

	public String getQxgz() {
		return qxgz;
	}

	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}

	public String getSysj() {
		return sysj;
	}

	public void setSysj(String sysj) {
		this.sysj = sysj;
	}

	/**
	 * Returns the stored list itself, which is null until setTpjh is called; changes a caller
	 * makes to it change this product's pictures.
	 */
	public ArrayList<AirportServiceProductPicture> getTpjh() {
		return tpjh;
	}

	/**
	 * Stores the given list without copying it.
	 */
	public void setTpjh(ArrayList<AirportServiceProductPicture> tpjh) {
		this.tpjh = tpjh;
	}

	public String getYxq() {
		return yxq;
	}

	public void setYxq(String yxq) {
		this.yxq = yxq;
	}

	public String getCpbz() {
		return cpbz;
	}

	public void setCpbz(String cpbz) {
		this.cpbz = cpbz;
	}

}
