/*
 * Request bean with one hkgs string, null until setHkgs is called.
 */
package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 获取国内值机城市列表的请求实体类
 */
public class FlightGetCheckinCitysRequest extends BaseRequest {
	private String hkgs;	//航空公司

	public String getHkgs() {
		return hkgs;
	}

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}
}
