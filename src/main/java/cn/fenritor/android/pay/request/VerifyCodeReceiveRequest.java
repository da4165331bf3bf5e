/*
 * Request holding only the string jylsh on top of BaseRequest, with its getter and setter.
 */
package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class VerifyCodeReceiveRequest extends BaseRequest{

	private String jylsh;
	
	
	public String getJylsh() {
		return jylsh;
	}


	public void setJylsh(String jylsh) {
		this.jylsh = jylsh;
	}


}
