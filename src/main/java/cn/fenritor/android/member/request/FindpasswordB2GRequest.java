/*
 * Holds the card number and username for a forgotten-password request. Getters return exactly what
 * the setters stored, or null if nothing was set.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/** 忘记密码（卡号）
 * */
public class FindpasswordB2GRequest extends BaseRequest {

	private String hykh;	//	|String|Y|会员卡号
	private String yhm;		//	|String|Y|会员用户名
	
	public String getHykh() {
		return hykh;
	}
	public void setHykh(String hykh) {
		this.hykh = hykh;
	}
	public String getYhm() {
		return yhm;
	}
	public void setYhm(String yhm) {
		this.yhm = yhm;
	}
	
	
	
}
