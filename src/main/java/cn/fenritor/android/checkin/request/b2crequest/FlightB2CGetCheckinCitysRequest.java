/*
 * Request bean with a single airways string, the same field as in the support-board request.
 */
package cn.fenritor.android.checkin.request.b2crequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 获取国内值机城市列表的请求实体类
 */
public class FlightB2CGetCheckinCitysRequest extends BaseRequest{
	private String airways;

	public String getAirways() {
		return airways;
	}

	public void setAirways(String airways) {
		this.airways = airways;
	}
}
