/*
 * Carries the fields of a refund application for an order, and toXML writes them under a request
 * root element.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

public class ApplyRefundOrderRequest extends BaseRequest {
	private String hcid;
	private String ddbh;
	private String version;// 版本号
	private String tdyy;// 退订原因

	public String getHcid() {
		return hcid;
	}

	public void setHcid(String hcid) {
		this.hcid = hcid;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getTdyy() {
		return tdyy;
	}

	public void setTdyy(String tdyy) {
		this.tdyy = tdyy;
	}

	@Override
	public String toXML() {
		// The default XStream escapes underscores in field names, which has no effect here because
		// none of these fields contains one.
		XStream xStream = new XStream();
		xStream.alias("request", ApplyRefundOrderRequest.class);
		return xStream.toXML(this);
	}

}
