/*
 * Holds the criteria for a special car product search. It mixes string Baidu coordinates with
 * double departure and destination coordinates, adds three public text fields, and defaults jjmslb
 * to "301". Departure longitude and latitude start from VeApplication's static location at
 * construction. cleanData clears coordinates and time fields for reuse, and checkTime guards ycsj
 * before sending.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.rentcar.entity.DepartureLatitude;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class SearchSpecialProductListRequest extends BaseRequest {

	private String cfd_bd_x;// 否，出发地百度定位x（百度地图校正经度）
	private String cfd_bd_y;// 否，出发地百度定位y（百度地图校正纬度）
	private String mdd_bd_x;// 否，目的地百度定位x（百度地图校正经度）
	private String mdd_bd_y;// 否，目的地百度定位y（百度地图校正纬度）
	private String mdcs;// 是，目的城市
	private String cfxxdz;// 是，出发详细地址（jslx=2时），机场（jslx=1时）
	private String ddxxdz;// 是，达到详细地址（jslx=2时），机场（jslx=0时）
	private String clsx;// 否，车辆属性

	/**
	 * These three fields are public and also have accessors, so callers can write them directly
	 * without going through the setters.
	 */
	public String cfdmc;
	public String mddmc;
	public String ycsjzw;

	private String cfcs;// 是，出发城市
	/**
	 * These are copied once at construction from VeApplication.mlontitude and mlatitude. Later
	 * changes to those statics do not reach an existing instance.
	 */
	private double cfjd = VeApplication.mlontitude;// 是，出发经度
	private double cfwd = VeApplication.mlatitude;// 是，出发纬度
	private double mdjd;// 否，目的经度
	private double mdwd;// 否，目的纬度
	private String ycsj;// 是，用车时间 格式 2006-10-15 10:10
	private DepartureLatitude cfjwdBean;
	private String ckid;// 否，车库id

	/**
	 * Defaults to 301, and cleanData leaves it untouched, so a value set with setJjmslb survives a
	 * reset.
	 */
	private String jjmslb = "301";// 5星级-301;4星级-302;3星及其他-303
	private String cllx;// 车辆类型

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

	public String getMdcs() {
		return mdcs;
	}

	public void setMdcs(String mdcs) {
		this.mdcs = mdcs;
	}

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

	public String getClsx() {
		return clsx;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public double getCfjd() {
		return cfjd;
	}

	public void setCfjd(double cfjd) {
		this.cfjd = cfjd;
	}

	public double getCfwd() {
		return cfwd;
	}

	public void setCfwd(double cfwd) {
		this.cfwd = cfwd;
	}

	public double getMdjd() {
		return mdjd;
	}

	public void setMdjd(double mdjd) {
		this.mdjd = mdjd;
	}

	public double getMdwd() {
		return mdwd;
	}

	public void setMdwd(double mdwd) {
		this.mdwd = mdwd;
	}

	public String getYcsj() {
		return ycsj;
	}

	public void setYcsj(String ycsj) {
		this.ycsj = ycsj;
	}

	public String getJjmslb() {
		return jjmslb;
	}

	public void setJjmslb(String jjmslb) {
		this.jjmslb = jjmslb;
	}

	public String getCfdmc() {
		return cfdmc;
	}

	public void setCfdmc(String cfdmc) {
		this.cfdmc = cfdmc;
	}

	public DepartureLatitude getCfjwdBean() {
		return cfjwdBean;
	}

	public void setCfjwdBean(DepartureLatitude cfjwdBean) {
		this.cfjwdBean = cfjwdBean;
	}

	public String getCkid() {
		return ckid;
	}

	/**
	 * Unlike the car product request, a blank ckid is stored as given, with no fallback.
	 */
	public void setCkid(String ckid) {
		this.ckid = ckid;
	}

	public String getMddmc() {
		return mddmc;
	}

	public void setMddmc(String mddmc) {
		this.mddmc = mddmc;
	}

	public String getYcsjzw() {
		return ycsjzw;
	}

	public void setYcsjzw(String ycsjzw) {
		this.ycsjzw = ycsjzw;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	/**
	 * Zeroes all four double coordinates, which also discards the location taken at construction,
	 * so cfjd and cfwd read 0 until set again. cllx, ycsj and ycsjzw become empty strings. The
	 * Baidu coordinates, addresses, cfdmc, mddmc, ckid and jjmslb keep their values.
	 */
	public void cleanData() {
		this.cfjd = 0;
		this.cfwd = 0;
		this.mdjd = 0;
		this.mdwd = 0;
		this.cllx = "";
		this.ycsj = "";
		this.ycsjzw = "";
	}

	/**
	 * Follows the same rule as the car product request: it returns true for a blank or unparseable
	 * ycsj. It returns false with a toast when the parsed minute is at or before now; for example,
	 * 10:10 checked at 10:10:30 fails.
	 */
	public boolean checkTime() {
		boolean isTime = true;
		if (StringUtils.isNotBlank(ycsj)) {

			Date date = VeDate.strToDate(ycsj, "yyyy-MM-dd HH:mm");
			if (date != null) {
				long c_time = date.getTime();
				long current_time = new Date().getTime();
				if (c_time - current_time <= 0) {

					ToastUtils.Toast_default("出发时间已失效，请重新选择");
					isTime = false;
				}

			}

		}
		return isTime;
	}
}
