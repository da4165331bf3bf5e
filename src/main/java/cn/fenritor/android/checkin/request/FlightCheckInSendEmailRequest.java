/*
 * Request bean holding two text values, yxdz and zjdh, on top of what BaseRequest supplies. Both
 * start null, and the setters store whatever they are given, including null or empty text.
 */
package cn.fenritor.android.checkin.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class FlightCheckInSendEmailRequest extends BaseRequest {
	private String yxdz;
	private String zjdh;
	public String getYxdz() {
		return yxdz;
	}
	public void setYxdz(String yxdz) {
		this.yxdz = yxdz;
	}
	public String getZjdh() {
		return zjdh;
	}
	public void setZjdh(String zjdh) {
		this.zjdh = zjdh;
	}
}
