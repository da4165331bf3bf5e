/*
 * Carries four string identifiers and a passenger list for the check run before booking, and turns
 * them into XML with XStream. Each string field becomes a child element named after the field, and
 * each item in cjrjh becomes a cjrdx element inside a cjrjh element. A field left null is omitted
 * from the output.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.InternationalbookVerifyPassengerInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**国际预订前校验请求类
 *
 */
public class FlightInternationalbookVerifyRequest extends BaseRequest {
	private String sid;//搜索id
	private String hcid;//航程id
	private String cwid;//舱位id
	private String zcid;//政策id
	/**
	 * A null list produces no cjrjh element at all, while an empty list produces an empty cjrjh
	 * element.
	 */
	private List<InternationalbookVerifyPassengerInfo> cjrjh;
	public String getSid() {
		return sid;
	}
	
	public void setSid(String sid) {
		this.sid = sid;
	}
	
	public String getHcid() {
		return hcid;
	}
	
	public void setHcid(String hcid) {
		this.hcid = hcid;
	}

	public String getCwid() {
		return cwid;
	}
	
	public void setCwid(String cwid) {
		this.cwid = cwid;
	}
	
	public String getZcid() {
		return zcid;
	}
	
	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

	public List<InternationalbookVerifyPassengerInfo> getCjrjh() {
		return cjrjh;
	}
	
	public void setCjrjh(List<InternationalbookVerifyPassengerInfo> cjrjh) {
		this.cjrjh = cjrjh;
	}
	
	@Override
	public String toXML() {
		// A new XStream is built on every call, so the aliases below are registered from scratch
		// each time and do not carry over to other requests.
		XStream xStream = new XStream();
		xStream.alias("request", getClass());
		xStream.alias("cjrdx", InternationalbookVerifyPassengerInfo.class);
		return xStream.toXML(this);
	}
	
}
