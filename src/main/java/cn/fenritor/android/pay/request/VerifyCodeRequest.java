/*
 * Request pairing the string jylsh with the string yzm; both are plain fields set and read through
 * their accessors.
 */
package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class VerifyCodeRequest  extends BaseRequest{

	private String jylsh;
	private String yzm;
	
	public String getJylsh() {
		return jylsh;
	}
	public void setJylsh(String jylsh) {
		this.jylsh = jylsh;
	}
	
	public String getYzm() {
		return yzm;
	}
	public void setYzm(String yzm) {
		this.yzm = yzm;
	}
	
}
