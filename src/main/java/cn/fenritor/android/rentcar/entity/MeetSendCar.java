/*
 * Carries one car request as text fields: identifiers, start and end places with several
 * coordinate forms, a time, vehicle and seat values, rule texts and a version. Each field starts
 * null and changes only through its own setter, which stores the argument as given, so empty, null
 * or malformed text passes through unchecked. The class is Serializable with no declared
 * serialVersionUID, so the runtime derives one from the class shape. Adding, removing or retyping
 * a field therefore makes instances serialized before the change unreadable.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class MeetSendCar implements Serializable{

	private String cpid;//产品ID
	private String qybm;//企业编码
	/**
	 * This flag and sfykj are Strings, not booleans, and no allowed values are enforced. Readers
	 * must compare the text themselves and treat null as unset.
	 */
	private String zddh;//是否指定电话
	private String sfykj;//是否允许加价
	private String jslx;
	private String cfcs;//出发城市
	private String cfcsmc;//出发城市名称
	/**
	 * The coordinate pair is kept as one unparsed string. Nothing here splits it or keeps it in
	 * step with cfjd, cfwd or cfd_bd_x and cfd_bd_y, so a caller that changes one form must update
	 * the others itself.
	 */
	private String cfcszw;//出发城市坐标（经度，纬度）
	/**
	 * cfjd and cfwd are separate copies with no format check. Either may be null while cfcszw is
	 * set, and the reverse.
	 */
	private String cfjd;
	private String cfwd;
	private String mdcs;//目的城市
	/**
	 * mdwd and mdjd, like the start pair, are set independently of mdcszw and mdd_bd_x/y.
	 */
	private String mdwd;
	private String mdjd;
	private String mdcszw;//目的地点坐标（经度，纬度）
	private String mdcsmc;//目的地点名称
	private String fwcs;//服务城市
	/**
	 * cfd_bd_x/y and mdd_bd_x/y form another independent set of start and end coordinates. No
	 * method converts between them and the other coordinate fields.
	 */
	private String cfd_bd_x;
	private String cfd_bd_y;
	private String mdd_bd_x;
	private String mdd_bd_y;
	/**
	 * The time is plain text with no format or range check, so nothing here can order or validate
	 * it.
	 */
	private String ycsj;//用车时间
	private String hbcch;//航班车次号
	private String ddbz;//订单备注
	private String cxid;//车型ID
	private String cxzmc;//车型组名称
	/**
	 * Seat counts are Strings, so arithmetic needs parsing by the caller, and null or non-numeric
	 * text is not rejected.
	 */
	private String dxls;//大巴座位
	private String xxls;//小巴座位
	private String zws;//座位数
	private String cxmc;
	private String cxtp;
	private String xcsm;
	/**
	 * xsjg and the rule and service texts after it are free strings. None is derived from or
	 * checked against another.
	 */
	private String xsjg;
	private String yygz;
	private String ddgz;
	private String qxgz;
	private String fwys;
	private String fwbz;
	/**
	 * Stored as given; nothing in this class compares or checks it.
	 */
	private String version;

	/**
	 * Each getter returns the stored reference, or null if its setter was never called.
	 */
	public String getCfd_bd_x() {
		return cfd_bd_x;
	}

	public void setCfd_bd_x(String cfd_bd_x) {
		this.cfd_bd_x = cfd_bd_x;
	}

	public String getCfd_bd_y() {
		return cfd_bd_y;
	}

	public void setCfd_bd_y(String cfd_bd_y) {
		this.cfd_bd_y = cfd_bd_y;
	}

	public String getMdd_bd_x() {
		return mdd_bd_x;
	}

	public void setMdd_bd_x(String mdd_bd_x) {
		this.mdd_bd_x = mdd_bd_x;
	}

	public String getMdd_bd_y() {
		return mdd_bd_y;
	}

	public void setMdd_bd_y(String mdd_bd_y) {
		this.mdd_bd_y = mdd_bd_y;
	}

	public String getCfcsmc() {
		return cfcsmc;
	}

	public void setCfcsmc(String cfcsmc) {
		this.cfcsmc = cfcsmc;
	}

	public String getMdcsmc() {
		return mdcsmc;
	}

	public void setMdcsmc(String mdcsmc) {
		this.mdcsmc = mdcsmc;
	}

	public String getQybm() {
		return qybm;
	}

	public void setQybm(String qybm) {
		this.qybm = qybm;
	}

	public String getZddh() {
		return zddh;
	}

	public void setZddh(String zddh) {
		this.zddh = zddh;
	}

	public String getSfykj() {
		return sfykj;
	}

	public void setSfykj(String sfykj) {
		this.sfykj = sfykj;
	}

	public String getJslx() {
		return jslx;
	}

	public void setJslx(String jslx) {
		this.jslx = jslx;
	}

	public String getFwcs() {
		return fwcs;
	}

	public void setFwcs(String fwcs) {
		this.fwcs = fwcs;
	}

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public String getCfcszw() {
		return cfcszw;
	}

	public void setCfcszw(String cfcszw) {
		this.cfcszw = cfcszw;
	}

	public String getCfjd() {
		return cfjd;
	}

	public void setCfjd(String cfjd) {
		this.cfjd = cfjd;
	}

	public String getCfwd() {
		return cfwd;
	}

	public void setCfwd(String cfwd) {
		this.cfwd = cfwd;
	}

	public String getMdcs() {
		return mdcs;
	}

	public void setMdcs(String mdcs) {
		this.mdcs = mdcs;
	}

	public String getMdcszw() {
		return mdcszw;
	}

	public void setMdcszw(String mdcszw) {
		this.mdcszw = mdcszw;
	}

	public String getMdjd() {
		return mdjd;
	}

	public void setMdjd(String mdjd) {
		this.mdjd = mdjd;
	}

	public String getMdwd() {
		return mdwd;
	}

	public void setMdwd(String mdwd) {
		this.mdwd = mdwd;
	}

	public String getYcsj() {
		return ycsj;
	}

	public void setYcsj(String ycsj) {
		this.ycsj = ycsj;
	}

	public String getHbcch() {
		return hbcch;
	}

	public void setHbcch(String hbcch) {
		this.hbcch = hbcch;
	}

	public String getDdbz() {
		return ddbz;
	}

	public void setDdbz(String ddbz) {
		this.ddbz = ddbz;
	}

	public String getCxid() {
		return cxid;
	}

	public void setCxid(String cxid) {
		this.cxid = cxid;
	}

	public String getCxzmc() {
		return cxzmc;
	}

	public void setCxzmc(String cxzmc) {
		this.cxzmc = cxzmc;
	}

	public String getZws() {
		return zws;
	}

	public void setZws(String zws) {
		this.zws = zws;
	}

	public String getXxls() {
		return xxls;
	}

	public void setXxls(String xxls) {
		this.xxls = xxls;
	}

	public String getDxls() {
		return dxls;
	}

	public void setDxls(String dxls) {
		this.dxls = dxls;
	}

	public String getCxtp() {
		return cxtp;
	}

	public void setCxtp(String cxtp) {
		this.cxtp = cxtp;
	}

	public String getCxmc() {
		return cxmc;
	}

	public void setCxmc(String cxmc) {
		this.cxmc = cxmc;
	}

	public String getXcsm() {
		return xcsm;
	}

	public void setXcsm(String xcsm) {
		this.xcsm = xcsm;
	}

	public String getCpid() {
		return cpid;
	}

	public void setCpid(String cpid) {
		this.cpid = cpid;
	}

	public String getXsjg() {
		return xsjg;
	}

	public void setXsjg(String xsjg) {
		this.xsjg = xsjg;
	}

	public String getYygz() {
		return yygz;
	}

	public void setYygz(String yygz) {
		this.yygz = yygz;
	}

	public String getDdgz() {
		return ddgz;
	}

	public void setDdgz(String ddgz) {
		this.ddgz = ddgz;
	}

	public String getQxgz() {
		return qxgz;
	}

	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}

	public String getFwys() {
		return fwys;
	}

	public void setFwys(String fwys) {
		this.fwys = fwys;
	}

	public String getFwbz() {
		return fwbz;
	}

	public void setFwbz(String fwbz) {
		this.fwbz = fwbz;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
