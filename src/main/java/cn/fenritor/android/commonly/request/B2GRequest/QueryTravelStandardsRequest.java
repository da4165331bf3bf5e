/*
 * Request bean with a cplx string, departure and arrival city fields and a traveller list of
 * QueryTravelStandardsCxrInfo. toXML writes it through XStream with a request root and a cxrdx
 * element for each traveller.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.entity.b2gentity.QueryTravelStandardsCxrInfo;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class QueryTravelStandardsRequest extends BaseRequest {
	
	private String cplx;
	private String cfcs;//出发城市
	private String ddcs;//到达城市
	private List<QueryTravelStandardsCxrInfo> cxrlb;//出行人列表
	
	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public String getDdcs() {
		return ddcs;
	}

	public void setDdcs(String ddcs) {
		this.ddcs = ddcs;
	}

	public List<QueryTravelStandardsCxrInfo> getCxrlb() {
		return cxrlb;
	}

	public void setCxrlb(List<QueryTravelStandardsCxrInfo> cxrlb) {
		this.cxrlb = cxrlb;
	}

	/**
	 * The aliases must be registered before toXML(this). Without the cxrdx alias, list entries
	 * would be written under their full class name.
	 */
	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		xStream.alias("cxrdx", QueryTravelStandardsCxrInfo.class);
		return xStream.toXML(this);
	}
}
