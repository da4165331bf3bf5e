/*
 * Request bean with lcid, hkgs and yzmType strings, extending BaseRequest. Only yzmType has a
 * starting value.
 */
package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 获取手机短信验证码的请求实体类
 */
public class FlightCheckInGetMobileCaptchaRequest extends BaseRequest {
	private String lcid;
	private String hkgs;
	/**
	 * Starts as "3" rather than null, so it goes out with that value unless setYzmType replaces
	 * it; passing null to the setter clears it.
	 */
	private String yzmType = "3";

	
	public String getLcid() {
		return lcid;
	}
	public void setLcid(String lcid) {
		this.lcid = lcid;
	}
	public String getHkgs() {
		return hkgs;
	}
	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}
	public String getYzmType() {
		return yzmType;
	}
	public void setYzmType(String yzmType) {
		this.yzmType = yzmType;
	}
}
