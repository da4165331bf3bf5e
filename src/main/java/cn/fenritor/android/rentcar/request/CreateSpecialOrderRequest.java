/*
 * Collects the inputs for creating a special-price rental order as plain String fields, covering
 * addresses, cost centre, vehicle type and attribute, project and product ids, times and city
 * names. Callers fill the fields through the setters, and nothing here validates or converts them,
 * so time fields such as ycsj and cksj keep whatever format the caller passes. The class does not
 * override toXML, unlike RentCarCreateOrderRequest, so it keeps the serialization BaseRequest
 * provides.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 
 * 创建特价租车订单
 *
 */
public class CreateSpecialOrderRequest extends BaseRequest{
	/**
	 * 出发详细地址
	 */
	private String cfxxdz;
	/**
	 * 到达详细地址
	 */
	private String ddxxdz;
	/**
	 * 成本中心
	 */
	private String cbzx;
	/**
	 * 成本中心名称
	 */
	private String cbzxmc;
	/**
	 * 订单标志
	 */
	private String ddbz;
	/**
	 * 车辆类型
	 */
	private String cllx;
	/**
	 * 车辆属性
	 */
	private String clsx;
	/**
	 * xmmc, xmdh and spdh also appear under the same names in RentCarCreateOrderRequest, so a
	 * caller filling both requests can copy them field for field.
	 */
	private String xmmc;
	/**
	 * 项目代码
	 */
	private String xmdh;
	private String spdh;
	/**
	 * 产品ID
	 */
	private String cpid;
	/**
	 * 用车时间
	 */
	private String ycsj;
	/**
	 * 取车人员姓名
	 */
	private String ckxm;
	/**
	 * 取车时间
	 */
	private String cksj;
	/**
	 * 出发城市名称
	 */
	private String cfdmc;
	/**
	 * 目的城市名称
	 */
	private String mddmc;

	public String getCfxxdz() {
		return cfxxdz;
	}
	public void setCfxxdz(String cfxxdz) {
		this.cfxxdz = cfxxdz;
	}
	public String getDdxxdz() {
		return ddxxdz;
	}
	public void setDdxxdz(String ddxxdz) {
		this.ddxxdz = ddxxdz;
	}
	public String getCbzx() {
		return cbzx;
	}
	public void setCbzx(String cbzx) {
		this.cbzx = cbzx;
	}
	public String getCbzxmc() {
		return cbzxmc;
	}
	public void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}
	public String getDdbz() {
		return ddbz;
	}
	public void setDdbz(String ddbz) {
		this.ddbz = ddbz;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getClsx() {
		return clsx;
	}
	public void setClsx(String clsx) {
		this.clsx = clsx;
	}
	
	public String getXmmc() {
		return xmmc;
	}
	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}
	public String getXmdh() {
		return xmdh;
	}
	public void setXmdh(String xmdh) {
		this.xmdh = xmdh;
	}
	public String getSpdh() {
		return spdh;
	}
	public void setSpdh(String spdh) {
		this.spdh = spdh;
	}
	public String getCpid() {
		return cpid;
	}
	public void setCpid(String cpid) {
		this.cpid = cpid;
	}
	/**
	 * ycsj and cksj are independent fields, and nothing links them, so setting one leaves the
	 * other null.
	 */
	public String getYcsj() {
		return ycsj;
	}
	public void setYcsj(String ycsj) {
		this.ycsj = ycsj;
	}
	public String getCkxm() {
		return ckxm;
	}
	public void setCkxm(String ckxm) {
		this.ckxm = ckxm;
	}
	public String getCksj() {
		return cksj;
	}
	public void setCksj(String cksj) {
		this.cksj = cksj;
	}
	public String getCfdmc() {
		return cfdmc;
	}
	public void setCfdmc(String cfdmc) {
		this.cfdmc = cfdmc;
	}
	public String getMddmc() {
		return mddmc;
	}
	public void setMddmc(String mddmc) {
		this.mddmc = mddmc;
	}
	
}
