/*
 * Request bean of three strings extending BaseRequest: zjdh, yzm and sfcf. Each starts null and is
 * stored unchanged by its setter.
 */
package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 查询值机订单取消乘机人流程 验证证件号和验证码是否相符
 */
public class FlightValidateCancelCheckInRequest extends BaseRequest {
	/**
	 * Shares its name with zjdh on FlightCancelCheckInRequest and FlightCheckInSendEmailRequest.
	 */
	private String zjdh;//证件号码
	private String yzm;//乘客验证码
	private String sfcf;//是否测试，0测试，1走真实环境联系手机号码
	public String getZjdh() {
		return zjdh;
	}
	public void setZjdh(String zjdh) {
		this.zjdh = zjdh;
	}
	public String getYzm() {
		return yzm;
	}
	public void setYzm(String yzm) {
		this.yzm = yzm;
	}
	public String getSfcf() {
		return sfcf;
	}
	public void setSfcf(String sfcf) {
		this.sfcf = sfcf;
	}
}
