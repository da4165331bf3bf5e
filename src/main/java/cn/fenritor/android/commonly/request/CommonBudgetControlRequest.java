/*
 * Budget-control request with eleven string fields plus a list of CommonBudgetControlinfo entries,
 * all set by callers with no defaults or checks. Its own toXML replaces the base serializer so
 * list entries get a short element name. The inherited ids and paging fields are still written,
 * because XStream serializes superclass fields too.
 */
package cn.fenritor.android.commonly.request;

import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 预算控制请求类
 */
public class CommonBudgetControlRequest extends BaseRequest {
	private String ccsqdh;
	private String ydrid;
	private String ydrdeptid;
	private String xmid;
	private String ysje;
	private String cpbh;
	private String ddlx;
	private String ddlb;
	private String czly;
	private String by1;
	private String by2;
	/**
	 * Written as a nested list; a null list is omitted from the XML and an empty one becomes an
	 * empty element.
	 */
	private List<CommonBudgetControlinfo> rylist;

	public String getCcsqdh() {
		return ccsqdh;
	}

	public void setCcsqdh(String ccsqdh) {
		this.ccsqdh = ccsqdh;
	}

	public String getYdrid() {
		return ydrid;
	}

	public void setYdrid(String ydrid) {
		this.ydrid = ydrid;
	}

	public String getYdrdeptid() {
		return ydrdeptid;
	}

	public void setYdrdeptid(String ydrdeptid) {
		this.ydrdeptid = ydrdeptid;
	}

	public String getXmid() {
		return xmid;
	}

	public void setXmid(String xmid) {
		this.xmid = xmid;
	}

	public String getYsje() {
		return ysje;
	}

	public void setYsje(String ysje) {
		this.ysje = ysje;
	}

	public String getCpbh() {
		return cpbh;
	}

	public void setCpbh(String cpbh) {
		this.cpbh = cpbh;
	}

	public String getDdlx() {
		return ddlx;
	}

	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}

	public String getDdlb() {
		return ddlb;
	}

	public void setDdlb(String ddlb) {
		this.ddlb = ddlb;
	}

	public String getCzly() {
		return czly;
	}

	public void setCzly(String czly) {
		this.czly = czly;
	}

	public String getBy1() {
		return by1;
	}

	public void setBy1(String by1) {
		this.by1 = by1;
	}

	public String getBy2() {
		return by2;
	}

	public void setBy2(String by2) {
		this.by2 = by2;
	}

	public List<CommonBudgetControlinfo> getRylist() {
		return rylist;
	}

	public void setRylist(List<CommonBudgetControlinfo> rylist) {
		this.rylist = rylist;
	}

	/**
	 * Builds a fresh default XStream on each call, without the base class's underscore replacer.
	 * The ry alias names each entry element, instead of XStream falling back to the full class
	 * name.
	 */
	@Override
	public String toXML() {
		XStream xstream = new XStream();
		xstream.alias("ry", CommonBudgetControlinfo.class);
		xstream.alias("request", CommonBudgetControlRequest.class);
		return xstream.toXML(this);
	}

}
