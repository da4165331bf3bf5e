/*
 * Plain holder of flight number, application ID, cabin class and supplier ID for a low-fare
 * lookup; it adds no serialization of its own, so BaseRequest's toXML applies.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class FlightGetLowFlightRequest extends BaseRequest {
	
	private String hbh;//航班编号
	private String sid;//申请ID
	private String cw;//舱位等级 Y：经济舱  C:公务舱
	private String zcid;//供应商查询必须传此参数
	public String getHbh() {
		return hbh;
	}
	public void setHbh(String hbh) {
		this.hbh = hbh;
	}
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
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
	
	
}
