/*
 * Holds one flight record as serializable String fields with plain accessors, plus two results
 * derived from those fields. getHkgs reads hbh rather than a stored value. formatInfo copies four
 * fields into a DynamicQuickBen and computes its ycsj from qfrq, jhcf and jhdd, calling VeDate to
 * compare the two times and to step the date. Setters store values without checks, so formatInfo
 * sees whatever was last set and must be called after qfrq, jhcf and jhdd are filled.
 */
package cn.fenritor.android.flightdynamic.entity;

import android.text.TextUtils;

import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;

import java.io.Serializable;

public class FlightData implements Serializable{
	
	/**
	 * Fixed version id for Java serialization, so the stream compatibility check does not depend
	 * on a computed value that would change when members are added or removed.
	 */
	private static final long serialVersionUID = 1L;
	private String hbh;
	/**
	 * Date string that formatInfo uses as the base of the arrival timestamp; the same-day case
	 * copies it unchanged and the next-day case hands it to VeDate.getNextDay.
	 */
	private String qfrq;
	private String cfjc;
	private String ddjc;
	private String sfcs;
	
	/**
	 * Read together with jhdd by formatInfo to decide whether the arrival date moves forward.
	 */
	private String jhcf;//计划起飞
	private String jhdd;//计划到达
	private String yjcf;//预计起飞
	private String yjdd;//预计到达
	private String sjcf;//实际起飞
	private String sjdd;//实际到达
	private String hbzt;
	private String ywzt;
	
	private String zdl;
	private String dtzdl;
	private String qxhb;//取消航班
	private String zjgt;
	private String djk;
	private String xlzp;
	
	private String cftq;
	private String ddtq;
	private String gxhb;
	/**
	 * Stored by setHkgs, but getHkgs builds its result from hbh and does not read this field.
	 */
	private String hkgs;
	private String gszw;
	private String fxsc;//飞行时长
	private String fxlc;//飞行里程
	
	private String cfzw;
	private String ddzw;
	private String cfhzl;//出发航站楼
	private String ddhzl;//到达航站楼
	
	private String jtcs;//经停城市
	private String jtzw;
	
	private String qxcf;
	private String qxcfzw;
	private String qxdd;
	private String qxddzw;
	private String fjjx;
	
	private String sflq;
	private String sfgz;
	
	private String sort;

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	private String sjh;

	/**
	 * Builds the value from hbh on each call: uppercase, remove every "*", keep the first two
	 * characters. For example "mu5101" becomes "MU5101" and then "MU", and "*ca981" becomes
	 * "CA981" and then "CA". A null, empty or one-character hbh returns "" without touching the
	 * string.
	 */
	public String getHkgs() {
		if(!TextUtils.isEmpty(hbh) && hbh.length() >= 2) {
			return hbh.toUpperCase().replace("*", "").substring(0, 2);
		}
		return "";
	}
	
	public String getHbh() {
		return hbh;
	}
	public void setHbh(String hbh) {
		this.hbh = hbh;
	}
	public String getQfrq() {
		return qfrq;
	}
	public void setQfrq(String qfrq) {
		this.qfrq = qfrq;
	}
	public String getCfjc() {
		return cfjc;
	}
	public void setCfjc(String cfjc) {
		this.cfjc = cfjc;
	}
	public String getDdjc() {
		return ddjc;
	}
	public void setDdjc(String ddjc) {
		this.ddjc = ddjc;
	}
	public String getSfcs() {
		return sfcs;
	}
	public void setSfcs(String sfcs) {
		this.sfcs = sfcs;
	}
	public String getFjjx() {
		return fjjx;
	}
	public void setFjjx(String fjjx) {
		this.fjjx = fjjx;
	}
	public String getJhcf() {
		return jhcf;
	}
	public void setJhcf(String jhcf) {
		this.jhcf = jhcf;
	}
	public String getJhdd() {
		return jhdd;
	}
	public void setJhdd(String jhdd) {
		this.jhdd = jhdd;
	}
	public String getYjcf() {
		return yjcf;
	}
	public void setYjcf(String yjcf) {
		this.yjcf = yjcf;
	}
	public String getYjdd() {
		return yjdd;
	}
	public void setYjdd(String yjdd) {
		this.yjdd = yjdd;
	}
	public String getSjcf() {
		return sjcf;
	}
	public void setSjcf(String sjcf) {
		this.sjcf = sjcf;
	}
	public String getSjdd() {
		return sjdd;
	}
	public void setSjdd(String sjdd) {
		this.sjdd = sjdd;
	}
	public String getHbzt() {
		return hbzt;
	}
	public void setHbzt(String hbzt) {
		this.hbzt = hbzt;
	}
	public String getYwzt() {
		return ywzt;
	}
	public void setYwzt(String ywzt) {
		this.ywzt = ywzt;
	}
	public String getZdl() {
		return zdl;
	}
	public void setZdl(String zdl) {
		this.zdl = zdl;
	}
	public String getDtzdl() {
		return dtzdl;
	}
	public void setDtzdl(String dtzdl) {
		this.dtzdl = dtzdl;
	}
	public String getQxhb() {
		return qxhb;
	}
	public void setQxhb(String qxhb) {
		this.qxhb = qxhb;
	}
	public String getZjgt() {
		return zjgt;
	}
	public void setZjgt(String zjgt) {
		this.zjgt = zjgt;
	}
	public String getDjk() {
		return djk;
	}
	public void setDjk(String djk) {
		this.djk = djk;
	}
	public String getXlzp() {
		return xlzp;
	}
	public void setXlzp(String xlzp) {
		this.xlzp = xlzp;
	}
	public String getCftq() {
		return cftq;
	}
	public void setCftq(String cftq) {
		this.cftq = cftq;
	}
	public String getDdtq() {
		return ddtq;
	}
	public void setDdtq(String ddtq) {
		this.ddtq = ddtq;
	}
	public String getGxhb() {
		return gxhb;
	}
	public void setGxhb(String gxhb) {
		this.gxhb = gxhb;
	}
	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}
	public String getGszw() {
		return gszw;
	}
	public void setGszw(String gszw) {
		this.gszw = gszw;
	}
	public String getFxsc() {
		return fxsc;
	}
	public void setFxsc(String fxsc) {
		this.fxsc = fxsc;
	}
	public String getFxlc() {
		return fxlc;
	}
	public void setFxlc(String fxlc) {
		this.fxlc = fxlc;
	}
	public String getCfzw() {
		return cfzw;
	}
	public void setCfzw(String cfzw) {
		this.cfzw = cfzw;
	}
	public String getDdzw() {
		return ddzw;
	}
	public void setDdzw(String ddzw) {
		this.ddzw = ddzw;
	}
	public String getCfhzl() {
		return cfhzl;
	}
	public void setCfhzl(String cfhzl) {
		this.cfhzl = cfhzl;
	}
	public String getDdhzl() {
		return ddhzl;
	}
	public void setDdhzl(String ddhzl) {
		this.ddhzl = ddhzl;
	}
	public String getJtcs() {
		return jtcs;
	}
	public void setJtcs(String jtcs) {
		this.jtcs = jtcs;
	}
	public String getJtzw() {
		return jtzw;
	}
	public void setJtzw(String jtzw) {
		this.jtzw = jtzw;
	}
	public String getQxcf() {
		return qxcf;
	}
	public void setQxcf(String qxcf) {
		this.qxcf = qxcf;
	}
	public String getQxcfzw() {
		return qxcfzw;
	}
	public void setQxcfzw(String qxcfzw) {
		this.qxcfzw = qxcfzw;
	}
	public String getQxdd() {
		return qxdd;
	}
	public void setQxdd(String qxdd) {
		this.qxdd = qxdd;
	}
	public String getQxddzw() {
		return qxddzw;
	}
	public void setQxddzw(String qxddzw) {
		this.qxddzw = qxddzw;
	}

	public String getSflq() {
		return sflq;
	}

	public void setSflq(String sflq) {
		this.sflq = sflq;
	}

	public String getSfgz() {
		return sfgz;
	}

	public void setSfgz(String sfgz) {
		this.sfgz = sfgz;
	}
	
	/**
	 * Builds a new DynamicQuickBen on each call from cfjc, ddjc, hbh and qfrq, plus a ycsj made of
	 * the arrival date, one space and jhdd; this object itself is not changed.
	 */
	public DynamicQuickBen formatInfo() {
		DynamicQuickBen ben = new DynamicQuickBen();
		ben.setCfjc(cfjc);
		ben.setDdjc(ddjc);
		ben.setHbh(hbh);
		ben.setQfrq(qfrq);
		// Starts as the departure date so that a same-day flight needs no date arithmetic.
		String ddrq = qfrq;
		// Planned arrival earlier in the day than departure means arrival is on the next day. For
		// example, qfrq with jhcf "23:30" and jhdd "01:10" moves ddrq to qfrq plus one day.
		if(VeDate.getMinutesFromTwoHour(jhdd, jhcf) > 0) {
			ddrq = VeDate.getNextDay(qfrq, "1");
		}
		// Joined as text with one space; a null jhdd or date becomes the word "null" in ycsj
		// through Java string concatenation.
		ben.setYcsj(ddrq + " " + jhdd);
		return ben;
	}
	
}
