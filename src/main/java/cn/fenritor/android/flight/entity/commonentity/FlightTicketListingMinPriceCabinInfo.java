/*
 * Serializable bean for one cabin entry of a flight listing, holding cabin codes, a double price
 * and discount, insurance fields, policy ids, notes and a list of FlightViolationInfo records.
 * Beyond getters and setters it does two things. changeToFlightCabinDetailInfo copies the fields
 * into a new FlightTicketDetailResInfo. booleanIsWeiBei reports whether the violation list has
 * entries. Callers fill the bean with setters first and then convert it, since the copy reads the
 * fields as they stand at that moment.
 */
package cn.fenritor.android.flight.entity.commonentity;

import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class FlightTicketListingMinPriceCabinInfo implements Serializable {
	private String cwlx;
	private String cwdm;
	private String cwmc;
	private String tgpjc;
	private String zws;
	private double cwzk;
	private double xsj;
	private double jlje;
	private String jlfl;
	private String fwf;
	private String pmjsfxf;
	private String xcdj;
	private String bxcxfs;
	private int bxfs;
	private double bxje;
	private String bxlx;
	private String zcid;
	private String czlx;
	private String ydfs;
	private String tssm;
	private String ydsm;
	private String sycjrlx;
	private String xzzjlx;
	/**
	 * Null until setWbsxjh is called; booleanIsWeiBei treats a null list and an empty list alike.
	 */
	private List<FlightViolationInfo> wbsxjh;

	public String getCwdm() {
		return cwdm;
	}

	public void setCwdm(String cwdm) {
		this.cwdm = cwdm;
	}

	public String getCwmc() {
		return cwmc;
	}

	public void setCwmc(String cwmc) {
		this.cwmc = cwmc;
	}

	public String getCwlx() {
		return cwlx;
	}

	public void setCwlx(String cwlx) {
		this.cwlx = cwlx;
	}

	public String getTgpjc() {
		return tgpjc;
	}

	public void setTgpjc(String tgpjc) {
		this.tgpjc = tgpjc;
	}

	public String getZws() {
		return zws;
	}

	public void setZws(String zws) {
		this.zws = zws;
	}

	public double getCwzk() {
		return cwzk;
	}

	public void setCwzk(double cwzk) {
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

	public String getFwf() {
		return fwf;
	}

	public void setFwf(String fwf) {
		this.fwf = fwf;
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

	public String getZcid() {
		return zcid;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

	public String getCzlx() {
		return czlx;
	}

	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}

	public String getYdfs() {
		return ydfs;
	}

	public void setYdfs(String ydfs) {
		this.ydfs = ydfs;
	}

	public String getTssm() {
		return tssm;
	}

	public void setTssm(String tssm) {
		this.tssm = tssm;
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

	/**
	 * Builds a fresh FlightTicketDetailResInfo on each call and copies the fields across. Several
	 * go to target setters with different names: cwlx to setCwxsfl, tgpjc to setTgqjc and czlx to
	 * setZclx.
	 */
	public FlightTicketDetailResInfo changeToFlightCabinDetailInfo() {
		FlightTicketDetailResInfo resinfo = new FlightTicketDetailResInfo();
		resinfo.setCwxsfl(cwlx);
		resinfo.setCwdm(cwdm);
		resinfo.setCwmc(cwmc);
		resinfo.setTgqjc(tgpjc);
		resinfo.setZws(zws);
		// The double cwzk becomes text through string concatenation, so 8.5 becomes "8.5" and a
		// whole value such as 8 becomes "8.0".
		resinfo.setCwzk(cwzk+"");
		resinfo.setXsj(xsj);
		resinfo.setJlje(jlje);
		resinfo.setJlfl(jlfl);
		resinfo.setPmjsfxf(pmjsfxf);
		resinfo.setXcdj(xcdj);
		resinfo.setZclx(czlx);
		resinfo.setZcid(zcid);
		resinfo.setBxcxfs(bxcxfs);
		resinfo.setBxfs(bxfs);
		resinfo.setBxje(bxje);
		resinfo.setBxlx(bxlx);
		resinfo.setTssm(tssm);
		resinfo.setYdfs(ydfs);
		resinfo.setYdsm(ydsm);
		resinfo.setSycjrlx(sycjrlx);
		resinfo.setXzzjlx(xzzjlx);
		// Passes the current list reference to setWbsxjh, which is null when no list was set on
		// this bean.
		resinfo.setWbsxjh(wbsxjh);
		return resinfo;
	}

	public List<FlightViolationInfo> getWbsxjh() {
		return wbsxjh;
	}

	public void setWbsxjh(List<FlightViolationInfo> wbsxjh) {
		this.wbsxjh = wbsxjh;
	}
	
	/**
	 * Returns true only when the list exists and holds at least one element. A null list gives
	 * false, an empty list gives false, and a list with one FlightViolationInfo gives true.
	 */
	public boolean booleanIsWeiBei() {
		if(wbsxjh!=null&&!wbsxjh.isEmpty())
			return true;
		return false;
	}
}
