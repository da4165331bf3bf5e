/*
 * Serializable holder for one cwjh entry of FlightTicketDetailRes, made mostly of plain fields
 * with getters and setters. Two methods read its wbsxjh list of FlightViolationInfo.
 * booleanIsWeiBei combines that list with the CacheB2GData display switch, and
 * getWeiBeiItemsExplain joins the wbsxsm texts of usable entries into one line. Two booleans start
 * true and the numeric fields start at zero, so a new instance does not look empty on those
 * fields.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import android.text.TextUtils;

import cn.fenritor.android.cache.commoncache.CacheB2GData;

import java.io.Serializable;
import java.util.List;

public class FlightTicketDetailResInfo  implements Serializable {
	
	private String cwxszk;
	
	private String cwxsfl;
	
	private String cwdm;
	private String cwxh;
	private String cwmc;
	private String tgqjc;
	private String zws;
	private String cwzk;
	/**
	 * xsj, jlje, bxje and yhje are doubles, so they read 0.0 until set and can never be null; a
	 * zero may simply mean the value was never set.
	 */
	private double xsj;
	private double jlje;
	private String jlfl;
	private String pmjsfxf;
	private String zclx;
	private String zcid;
	private String bxcxfs;
	/**
	 * bxfs is an int and reads 0 until set.
	 */
	private int bxfs;
	private double bxje;
	private String bxlx;
	private String tssm;
	private String bmdyz;
	
	private String ydfs;
	

	private String xcdj;
	private String ydsm;
	
	private String sycjrlx;
	private String xzzjlx;
	/**
	 * Starts true, so a fresh instance reports success until setIspatsuccess(false) is called.
	 */
	private boolean ispatsuccess = true;
	private int  whiteimg = 0;
	
	private String gkfs;
	
	private double yhje;
	
	/**
	 * Also starts true, unlike the flags of the list row classes, which start false.
	 */
	private boolean isbookverysuccess = true;
	
	/**
	 * rgas holds FlightOrderDetailTgqResInfo groups, each with its own gzjh list of
	 * FlightOrderDetailTgqResBean.
	 */
	private List<FlightOrderDetailTgqResInfo> rgas;
	
	/**
	 * Both violation methods treat a null list and an empty list alike.
	 */
	private List<FlightViolationInfo> wbsxjh;
	
	private String xlxx;
	private String baggageRule;
	
	public String getXlxx() {
		return xlxx;
	}


	public void setXlxx(String xlxx) {
		this.xlxx = xlxx;
	}


	public double getYhje() {
		return yhje;
	}


	public void setYhje(double yhje) {
		this.yhje = yhje;
	}


	public String getGkfs() {
		return gkfs;
	}


	public void setGkfs(String gkfs) {
		this.gkfs = gkfs;
	}


	public List<FlightViolationInfo> getWbsxjh() {
		return wbsxjh;
	}


	public void setWbsxjh(List<FlightViolationInfo> wbsxjh) {
		this.wbsxjh = wbsxjh;
	}
	
	public String getCwxsfl() {
		return cwxsfl;
	}


	public void setCwxsfl(String cwxsfl) {
		this.cwxsfl = cwxsfl;
	}


	/**
	 * 存在违背事项且需要显示违背图标时返回 true
	 * @return
	 */
	public boolean booleanIsWeiBei(){
		// Short-circuit order means the cache switch is consulted only when the list has at least
		// one element. A list holding only null entries still passes, since its entries are not
		// inspected.
		if(wbsxjh != null && !wbsxjh.isEmpty() && CacheB2GData.booleanIsShowWeiImg()){
			return true;
		}
		return false;
	}
	

	/**
	 * 获取违背事项说明
	 */
	public String getWeiBeiItemsExplain(){
		StringBuffer sbfMsg = new StringBuffer();
		// A null or empty list returns an empty string at once, never null.
		if(wbsxjh == null || wbsxjh.isEmpty())
			return "";
		
		for (int i = 0; i < wbsxjh.size(); i++) {
			FlightViolationInfo flightViolationInfo =  wbsxjh.get(i);
			// Null entries are skipped instead of throwing.
			if(flightViolationInfo != null){
				String wbsxdm = flightViolationInfo.getWbsxdm();
				String wbsxsm = flightViolationInfo.getWbsxsm();
				// An entry needs both wbsxdm and wbsxsm to be non-null and non-empty; an entry
				// with text but no code is dropped too.
				if(TextUtils.isEmpty(wbsxdm) || TextUtils.isEmpty(wbsxsm))
					continue;
				// Each kept text gets two trailing spaces, so the result ends with them: entries
				// (A,"x"), (B,""), null and (C,"y") give "x  y  ".
				sbfMsg.append(wbsxsm+"  ");
			}
		}
		// If every entry was skipped, the result is "" as well, the same as for an empty list.
		return sbfMsg.toString();
	
	}

	public String getCwdm() {
		return cwdm;
	}


	public void setCwdm(String cwdm) {
		this.cwdm = cwdm;
	}


	public String getCwxh() {
		return cwxh;
	}


	public void setCwxh(String cwxh) {
		this.cwxh = cwxh;
	}


	public String getCwmc() {
		return cwmc;
	}


	public void setCwmc(String cwmc) {
		this.cwmc = cwmc;
	}


	public String getTgqjc() {
		return tgqjc;
	}


	public void setTgqjc(String tgqjc) {
		this.tgqjc = tgqjc;
	}


	public String getZws() {
		return zws;
	}


	public void setZws(String zws) {
		this.zws = zws;
	}


	public String getCwzk() {
		return cwzk;
	}


	public void setCwzk(String cwzk) {
		this.cwzk = cwzk;
	}


	public double getXsj() {
		return xsj;
	}


	public void setXsj(double xsj) {
		this.xsj = xsj;
	}


	public double getJlje() {
		return jlje;
	}


	public void setJlje(double jlje) {
		this.jlje = jlje;
	}


	public String getJlfl() {
		return jlfl;
	}


	public void setJlfl(String jlfl) {
		this.jlfl = jlfl;
	}


	public String getPmjsfxf() {
		return pmjsfxf;
	}


	public void setPmjsfxf(String pmjsfxf) {
		this.pmjsfxf = pmjsfxf;
	}


	public String getXcdj() {
		return xcdj;
	}


	public void setXcdj(String xcdj) {
		this.xcdj = xcdj;
	}


	public String getZclx() {
		return zclx;
	}


	public void setZclx(String zclx) {
		this.zclx = zclx;
	}


	public String getZcid() {
		return zcid;
	}


	public void setZcid(String zcid) {
		this.zcid = zcid;
	}


	public String getBxcxfs() {
		return bxcxfs;
	}


	public void setBxcxfs(String bxcxfs) {
		this.bxcxfs = bxcxfs;
	}


	public int getBxfs() {
		return bxfs;
	}


	public void setBxfs(int bxfs) {
		this.bxfs = bxfs;
	}


	public double getBxje() {
		return bxje;
	}


	public void setBxje(double bxje) {
		this.bxje = bxje;
	}


	public String getBxlx() {
		return bxlx;
	}


	public void setBxlx(String bxlx) {
		this.bxlx = bxlx;
	}


	public String getTssm() {
		return tssm;
	}


	public void setTssm(String tssm) {
		this.tssm = tssm;
	}


	public String getBmdyz() {
		return bmdyz;
	}


	public void setBmdyz(String bmdyz) {
		this.bmdyz = bmdyz;
	}


	public String getYdfs() {
		return ydfs;
	}


	public void setYdfs(String ydfs) {
		this.ydfs = ydfs;
	}


	public String getYdsm() {
		return ydsm;
	}


	public void setYdsm(String ydsm) {
		this.ydsm = ydsm;
	}


	public String getSycjrlx() {
		return sycjrlx;
	}


	public void setSycjrlx(String sycjrlx) {
		this.sycjrlx = sycjrlx;
	}


	public String getXzzjlx() {
		return xzzjlx;
	}


	public void setXzzjlx(String xzzjlx) {
		this.xzzjlx = xzzjlx;
	}


	public boolean ispatsuccess() {
		return ispatsuccess;
	}


	public void setIspatsuccess(boolean ispatsuccess) {
		this.ispatsuccess = ispatsuccess;
	}


	public int getWhiteimg() {
		return whiteimg;
	}


	public void setWhiteimg(int whiteimg) {
		this.whiteimg = whiteimg;
	}


	public List<FlightOrderDetailTgqResInfo> getRgas() {
		return rgas;
	}


	public void setRgas(List<FlightOrderDetailTgqResInfo> rgas) {
		this.rgas = rgas;
	}


	public boolean isbookverysuccess() {
		return isbookverysuccess;
	}


	public void setIsbookverysuccess(boolean isbookverysuccess) {
		this.isbookverysuccess = isbookverysuccess;
	}


	public String getBaggageRule() {
		return baggageRule;
	}


	public void setBaggageRule(String baggageRule) {
		this.baggageRule = baggageRule;
	}


	public String getCwxszk() {
		return cwxszk;
	}


	public void setCwxszk(String cwxszk) {
		this.cwxszk = cwxszk;
	}


	

	

}
