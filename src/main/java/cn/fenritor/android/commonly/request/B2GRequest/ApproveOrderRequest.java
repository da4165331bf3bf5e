/*
 * Request bean holding seven string fields and a list of ApprovePeopleInfo, written to XML through
 * XStream in toXML. The override sets the element names: the root becomes request and each list
 * entry becomes sprdx. Other fields keep their own names as element names under XStream's default
 * mapping.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.approval.entity.ApprovePeopleInfo;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class ApproveOrderRequest extends BaseRequest {
	private String spzt;
 	private String ddbh;
 	private String spsm;
 	private String bpmid;
 	private String ddlx;
 	private String sprids;
 	private String zjfs;
	private List<ApprovePeopleInfo> sprjh;
	public String getZjfs() {
		return zjfs;
	}

	public void setZjfs(String zjfs) {
		this.zjfs = zjfs;
	}

	public String getSprids() {
		return sprids;
	}

	public void setSprids(String sprids) {
		this.sprids = sprids;
	}

	public String getDdlx() {
		return ddlx;
	}

	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getSpzt() {
		return spzt;
	}

	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}

	public String getSpsm() {
		return spsm;
	}

	public void setSpsm(String spsm) {
		this.spsm = spsm;
	}

	public String getBpmid() {
		return bpmid;
	}

	public void setBpmid(String bpmid) {
		this.bpmid = bpmid;
	}

	public List<ApprovePeopleInfo> getSprjh() {
		return sprjh;
	}

	public void setSprjh(List<ApprovePeopleInfo> sprjh) {
		this.sprjh = sprjh;
	}


	/**
	 * A new XStream is built on each call. The aliases must be registered before toXML(this), or
	 * the root and list entries would be written under their full class names.
	 */
	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("sprdx", ApprovePeopleInfo.class);
		// Aliasing this.getClass() rather than a class literal means a subclass instance also gets
		// the request root name.
		xStream.alias("request", this.getClass());
		return xStream.toXML(this);
	}
}
