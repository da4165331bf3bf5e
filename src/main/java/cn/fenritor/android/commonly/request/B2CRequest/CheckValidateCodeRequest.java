/*
 * Request body for checking a verification code, on top of whatever BaseRequest carries. It holds
 * four plain strings: phone number, code, business type and product type. Each is stored exactly
 * as set, with no validation, and stays null until set.
 */
package cn.fenritor.android.commonly.request.B2CRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CheckValidateCodeRequest extends BaseRequest {
	private String sjh;// 手机号
	private String yzm;// 验证码
	private String ywlx;// 业务类型
	private String cplx;// 产品类型

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getYzm() {
		return yzm;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}

	public String getYwlx() {
		return ywlx;
	}

	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}

}
