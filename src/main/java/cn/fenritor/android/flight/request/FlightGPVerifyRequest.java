/*
 * Builds the domestic quick-booking check from a search ID, flight number, cabin, pointer ID and
 * passenger list. toXML writes these under the root element request, with each passenger entry as
 * cjrdx.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.FlightGPassengerVerify;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 
 * @ClassName:FlightGPVerifyRequest
 * @Description:国内闪订验证
 * @PackageName:cn.fenritor.android.flight.request
 */

public class FlightGPVerifyRequest extends BaseRequest {
	private String sid;// 搜索ID
	private String hbh;// 航班号
	private String cw;// 舱位
	private String zcid;// 指针ID
	/**
	 * setCjrjh keeps the caller's list rather than a copy, so later changes to it appear in the
	 * XML. A null list is omitted entirely, while an empty list yields an empty cjrjh element.
	 */
	private List<FlightGPassengerVerify> cjrjh; // 乘机人集合

	public List<FlightGPassengerVerify> getCjrjh() {
		return cjrjh;
	}

	public void setCjrjh(List<FlightGPassengerVerify> cjrjh) {
		this.cjrjh = cjrjh;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public String getCw() {
		return cw;
	}

	public void setCw(String cw) {
		this.cw = cw;
	}

	public String getZcid() {
		return zcid;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

	@Override
	public String toXML() {
		// A new XStream is built and aliased on every call. Without the cjrdx alias, passenger
		// entries would be named by their fully qualified class.
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		xStream.alias("cjrdx", FlightGPassengerVerify.class);
		return xStream.toXML(this);
	}

}
