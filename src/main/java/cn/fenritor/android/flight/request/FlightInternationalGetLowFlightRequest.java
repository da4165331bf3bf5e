package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 国际获取最低价请求类
 */
public class FlightInternationalGetLowFlightRequest extends BaseRequest {
	private String sid;// 搜索id
	private String hcid;// 航程id
	private String cwid;// 舱位id
	private String zcid;// 政策id
	/**
	 * The list is serialized under the field name cxrjh, each element aliased to cxrdx in toXML;
	 * renaming the field changes the XML element.
	 */
	private List<FlightInternationalGetLowFlightPassengerInfo> cxrjh;

	/**
	 * @return the sid
	 */
	public String getSid() {
		return sid;
	}

	/**
	 * @param sid
	 *            the sid to set
	 */
	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * @return the hcid
	 */
	public String getHcid() {
		return hcid;
	}

	/**
	 * @param hcid
	 *            the hcid to set
	 */
	public void setHcid(String hcid) {
		this.hcid = hcid;
	}

	/**
	 * @return the cwid
	 */
	public String getCwid() {
		return cwid;
	}

	/**
	 * @param cwid
	 *            the cwid to set
	 */
	public void setCwid(String cwid) {
		this.cwid = cwid;
	}

	/**
	 * @return the zcid
	 */
	public String getZcid() {
		return zcid;
	}

	/**
	 * @param zcid
	 *            the zcid to set
	 */
	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

	public List<FlightInternationalGetLowFlightPassengerInfo> getCxrjh() {
		return cxrjh;
	}

	public void setCxrjh(List<FlightInternationalGetLowFlightPassengerInfo> cxrjh) {
		this.cxrjh = cxrjh;
	}

	@Override
	public String toXML() {
		// A fresh XStream per call keeps aliases local to this request; the root element is
		// request and every passenger element is cxrdx.
		XStream xStream = new XStream();
		xStream.alias("request", getClass());
		xStream.alias("cxrdx", FlightInternationalGetLowFlightPassengerInfo.class);
		return xStream.toXML(this);
	}

}
