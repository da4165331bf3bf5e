/*
 * Request bean with eight string fields that writes itself to XML with XStream and names the root
 * element request. Only the class is aliased, so each field is written as an element named after
 * the field, following XStream's default mapping.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

public class GetTravelListRequest extends BaseRequest {

	private String sqrqs;
	private String sqrqz;
	private String cxr;
	private String sqdh;
	private String zt;
	private String ddlx;
	private String type;
	private String dqrq;
	public String getSqrqs() {
		return sqrqs;
	}
	public void setSqrqs(String sqrqs) {
		this.sqrqs = sqrqs;
	}
	public String getSqrqz() {
		return sqrqz;
	}
	public void setSqrqz(String sqrqz) {
		this.sqrqz = sqrqz;
	}
	public String getCxr() {
		return cxr;
	}
	public void setCxr(String cxr) {
		this.cxr = cxr;
	}
	public String getSqdh() {
		return sqdh;
	}
	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}
	public String getZt() {
		return zt;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	public String getDdlx() {
		return ddlx;
	}
	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getDqrq() {
		return dqrq;
	}
	public void setDqrq(String dqrq) {
		this.dqrq = dqrq;
	}
	/**
	 * The alias is bound to the GetTravelListRequest class literal, not this.getClass(). A
	 * subclass instance would therefore be written under its own full class name, not under
	 * request.
	 */
	@Override
	public String toXML() {
		XStream xStream=new XStream();
		xStream.alias("request", GetTravelListRequest.class);
		return xStream.toXML(this);
	}
	
}
