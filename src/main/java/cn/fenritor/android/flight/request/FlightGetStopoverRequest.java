/*
 * Requests the stopover cities of one flight, given its flight number, search ID, and departure
 * and arrival cities. All four are plain strings with no checks, and the class adds no XML mapping
 * over BaseRequest.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 
 * @ClassName:FlightGetStopoverRequest
 * @Description:获取经停城市
 * @PackageName:cn.fenritor.android.flight.request
 */

public class FlightGetStopoverRequest extends BaseRequest {
	private String hbh;// 航班号
	private String sid;// 搜索ID
	private String cfc;// 出发城市
	private String dfc;// 到达城市

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getCfc() {
		return cfc;
	}

	public void setCfc(String cfc) {
		this.cfc = cfc;
	}

	public String getDfc() {
		return dfc;
	}

	public void setDfc(String dfc) {
		this.dfc = dfc;
	}

	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

}
