/*
 * Holds one passenger's data for a refund leg as a serializable bean: identity strings, a set of
 * double amounts, a list of FlightRefundFlightHbBean entries, and two selection flags. Values go
 * in and come out through plain getters and setters, with no checks and no derived values. The two
 * flags are kept alongside the data: ischecked starts false and iscanchecked starts true. A new
 * instance is therefore selectable but not selected until setIschecked(true) is called.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;
import java.util.List;

/**
 * 退票航段乘机人
 * 
 */
@SuppressWarnings("serial")
public class FlightRefundLegPassengerBean implements Serializable {
	private String cjrid;
	private String cjrlx;
	private String cjrxm;
	private String crlx;
	private String zjlx;
	private String zjhm;
	private String ph;
	private String jpid;
	/**
	 * The double amounts default to 0.0 when never set, so an unset amount reads the same as a
	 * real zero.
	 */
	private double xsj;
	private double jpjl;
	private double jj;
	private double sf;
	private double jec;
	private double qtfx;
	private double sxf;
	private double sfwf;
	private double ytje;
	/**
	 * Stays null until setHdjh is called, so callers iterating it must check for null first.
	 */
	private List<FlightRefundFlightHbBean> hdjh;
	/**记录该乘机人信息是否已选中*/
	private boolean ischecked = false;
	/**该乘机人是否可以选中*/
	private boolean iscanchecked = true;
	public String getCjrid() {
		return cjrid;
	}
	public void setCjrid(String cjrid) {
		this.cjrid = cjrid;
	}
	public String getCjrxm() {
		return cjrxm;
	}
	public void setCjrxm(String cjrxm) {
		this.cjrxm = cjrxm;
	}
	public String getCjrlx() {
		return cjrlx;
	}
	public void setCjrlx(String cjrlx) {
		this.cjrlx = cjrlx;
	}
	public String getCrlx() {
		return crlx;
	}
	public void setCrlx(String crlx) {
		this.crlx = crlx;
	}
	public String getZjlx() {
		return zjlx;
	}
	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}
	public String getZjhm() {
		return zjhm;
	}
	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
	public String getPh() {
		return ph;
	}
	public void setPh(String ph) {
		this.ph = ph;
	}
	public List<FlightRefundFlightHbBean> getHdjh() {
		return hdjh;
	}
	public void setHdjh(List<FlightRefundFlightHbBean> hdjh) {
		this.hdjh = hdjh;
	}
	/**
	 * Returns the flag written by setIschecked, which is false on a new instance.
	 */
	public boolean ischecked() {
		return ischecked;
	}
	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
	public String getJpid() {
		return jpid;
	}
	public void setJpid(String jpid) {
		this.jpid = jpid;
	}
	public double getXsj() {
		return xsj;
	}
	public void setXsj(double xsj) {
		this.xsj = xsj;
	}
	public double getJpjl() {
		return jpjl;
	}
	public void setJpjl(double jpjl) {
		this.jpjl = jpjl;
	}
	public double getJj() {
		return jj;
	}
	public void setJj(double jj) {
		this.jj = jj;
	}
	public double getSf() {
		return sf;
	}
	public void setSf(double sf) {
		this.sf = sf;
	}
	public double getJec() {
		return jec;
	}
	public void setJec(double jec) {
		this.jec = jec;
	}
	public double getQtfx() {
		return qtfx;
	}
	public void setQtfx(double qtfx) {
		this.qtfx = qtfx;
	}
	public double getSxf() {
		return sxf;
	}
	public void setSxf(double sxf) {
		this.sxf = sxf;
	}
	public double getSfwf() {
		return sfwf;
	}
	public void setSfwf(double sfwf) {
		this.sfwf = sfwf;
	}
	public double getYtje() {
		return ytje;
	}
	public void setYtje(double ytje) {
		this.ytje = ytje;
	}
	/**
	 * Returns the flag written by setIscanchecked, which is true on a new instance until a caller
	 * turns it off.
	 */
	public boolean iscanchecked() {
		return iscanchecked;
	}
	public void setIscanchecked(boolean iscanchecked) {
		this.iscanchecked = iscanchecked;
	}
}
