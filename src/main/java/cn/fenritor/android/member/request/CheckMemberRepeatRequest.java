/*
 * Holds a username and a phone number, stored and read without checks, for a request asking
 * whether either is already in use by a member.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/** 验证会员用户名和手机号是否重复
 * */
public class CheckMemberRepeatRequest extends BaseRequest{

	private String hyyhm;			//	|String|N|60|会员用户名
	private String sjh;				//	|String|N|20|手机号
	
	public String getHyyhm() {
		return hyyhm;
	}
	public void setHyyhm(String hyyhm) {
		this.hyyhm = hyyhm;
	}
	public String getSjh() {
		return sjh;
	}
	public void setSjh(String sjh) {
		this.sjh = sjh;
	}
	
	
}
