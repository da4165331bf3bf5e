/*
 * Holds passenger fields as plain strings, a boolean flag and a list of ZJDX entries, all set by
 * callers. toXML serializes the whole object with request and zjdx aliases. changeTo copies a
 * subset into a MemberModifyRequest, and getYgzjmc turns the ygzj code into a display label. These
 * methods only read fields, so they can be called in any order.
 */
package cn.fenritor.android.commonly.request;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

public class FrequentPassengerAddOrModifyRequest extends BaseRequest {
	private String cbzx;
	private String cbzxmc;
	private String clkxm;
	private String clkywm;
	private String sjh;
	private String xb;
	private String gj;
	private String csrq;
	private String clklx;
	private String ygzj;
	private String xm;
	private String ywm;
	private String psgid;
	private String xglx;
	private String khyhmc;
	private String gwylx;

	public String getGwy() {
		return gwy;
	}

	public void setGwy(String gwy) {
		this.gwy = gwy;
	}

	public String getGwyh() {
		return gwyh;
	}

	public void setGwyh(String gwyh) {
		this.gwyh = gwyh;
	}

	public boolean isdlr() {
		return isdlr;
	}

	public void setIsdlr(boolean isdlr) {
		this.isdlr = isdlr;
	}

	private String gwy;
	private String gwyh;
	private String ysdw;

	/**
	 * Defaults to false. Its getter is named isdlr(), but XStream reads the field itself, so the
	 * element is written as isdlr.
	 */
	private boolean isdlr;
	/**
	 * Its ZJDX entries are written as zjdx elements by toXML; a null list leaves the element out.
	 */
	private ArrayList<ZJDX> zjjh;

	public ArrayList<ZJDX> getZjjh() {
		return zjjh;
	}

	public void setZjjh(ArrayList<ZJDX> zjjh) {
		this.zjjh = zjjh;
	}

	public String getXglx() {
		return xglx;
	}

	public void setXglx(String xglx) {
		this.xglx = xglx;
	}

	public String getClkxm() {
		return clkxm;
	}

	public void setClkxm(String clkxm) {
		this.clkxm = clkxm;
	}

	public String getClkywm() {
		return clkywm;
	}

	public void setClkywm(String clkywm) {
		this.clkywm = clkywm;
	}

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getXb() {
		return xb;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public String getGj() {
		return gj;
	}

	public void setGj(String gj) {
		this.gj = gj;
	}

	public String getCsrq() {
		return csrq;
	}

	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}

	public String getClklx() {
		return clklx;
	}

	public void setClklx(String clklx) {
		this.clklx = clklx;
	}

	public String getYgzj() {
		return ygzj;
	}

	public void setYgzj(String ygzj) {
		this.ygzj = ygzj;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getYwm() {
		return ywm;
	}

	public void setYwm(String ywm) {
		this.ywm = ywm;
	}

	public String getPsgid() {
		return psgid;
	}

	public void setPsgid(String psgid) {
		this.psgid = psgid;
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

	public String getGwylx() {
		return gwylx;
	}

	public void setGwylx(String gwylx) {
		this.gwylx = gwylx;
	}

	public String getYsdw() {
		return ysdw;
	}

	public void setYsdw(String ysdw) {
		this.ysdw = ysdw;
	}

	public String getKhyhmc() {
		return khyhmc;
	}

	public void setKhyhmc(String khyhmc) {
		this.khyhmc = khyhmc;
	}

	/**
	 * Uses a default XStream rather than the base replacer, and adds the zjdx alias so list
	 * entries aren't named by their full class.
	 */
	@Override
	public String toXML() {
		XStream xstream = new XStream();
		xstream.alias("request", FrequentPassengerAddOrModifyRequest.class);
		xstream.alias("zjdx", ZJDX.class);
		return xstream.toXML(this);
	}

	/**
	 * Copies eight fields, renaming several: clkxm goes to ygxm, clkywm (not ywm) to ywm, and csrq
	 * to sr. No other field of this object is copied.
	 */
	public MemberModifyRequest changeTo() {
		MemberModifyRequest request = new MemberModifyRequest();
		request.setPsgid(psgid);
		request.setYgxm(clkxm);
		request.setXb(xb);
		request.setSjh(sjh);
		request.setYwm(clkywm);
		request.setZjjh(zjjh);
		request.setSr(csrq);
		request.setGj(gj);
		return request;
	}

	/**
	 * Maps the codes "1" to "5" to fixed Chinese job-title labels, and anything else, null
	 * included, to an empty string; for example, ygzj "3" yields "经理".
	 */
	public String getYgzjmc() {
		return "1".equals(getYgzj()) ? "普通员工"
				: "2".equals(getYgzj()) ? "主管"
						: "3".equals(getYgzj()) ? "经理"
								: "4".equals(getYgzj()) ? "总经理"
										: "5".equals(getYgzj()) ? "董事长" : "";

	}

}
