/*
 * Gathers the parameters for asking for more cabins on an international flight and serializes them
 * with XStream under a root element named request. All the scalar fields are strings, so counts
 * such as crsl, etsl and yesl travel as text and nothing here checks that they are numeric. A
 * field left null produces no element.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.FlightTravelPassengerInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 国际航查更多舱位请求类
 * 
 */
public class FlightTicketInternationalQueryMoreCabinRequest extends BaseRequest {
	private String fid;// 航班id
	private String sid;// 搜索id
	private String cwdj;// 舱位等级
	private String crsl;// 成人数量
	private String etsl;// 儿童数量
	private String yesl;// 婴儿数量
	private String crlx;// 乘人类型
	/**
	 * Each FlightTravelPassengerInfo in this list is written as a cxrdx element inside a cxrjh
	 * element. A null list leaves cxrjh out of the XML, while an empty list yields an empty cxrjh
	 * element.
	 */
	private List<FlightTravelPassengerInfo> cxrjh;
	private String cwdjsxtj;// 舱位等级筛选条件
	private String cllx;// 票价类型
	
	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getCwdj() {
		return cwdj;
	}

	public void setCwdj(String cwdj) {
		this.cwdj = cwdj;
	}

	public String getCrsl() {
		return crsl;
	}

	public void setCrsl(String crsl) {
		this.crsl = crsl;
	}
	
	public String getEtsl() {
		return etsl;
	}

	public void setEtsl(String etsl) {
		this.etsl = etsl;
	}

	public String getYesl() {
		return yesl;
	}

	public void setYesl(String yesl) {
		this.yesl = yesl;
	}

	public String getCrlx() {
		return crlx;
	}

	public void setCrlx(String crlx) {
		this.crlx = crlx;
	}

	public List<FlightTravelPassengerInfo> getCxrjh() {
		return cxrjh;
	}

	public void setCxrjh(List<FlightTravelPassengerInfo> cxrjh) {
		this.cxrjh = cxrjh;
	}

	public String getCwdjsxtj() {
		return cwdjsxtj;
	}

	public void setCwdjsxtj(String cwdjsxtj) {
		this.cwdjsxtj = cwdjsxtj;
	}
	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	@Override
	public String toXML() {
		// A fresh XStream is created per call, so the element names depend only on the aliases
		// registered in this method.
		XStream xStream = new XStream();
		xStream.alias("request", getClass());
		// Without this alias, the passenger items would appear under the fully qualified name of
		// FlightTravelPassengerInfo, and the element names in the XML would change if that class
		// were moved or renamed.
		xStream.alias("cxrdx", FlightTravelPassengerInfo.class);
		return xStream.toXML(this);
	}
}
