/*
 * Request with two string fields, kh and jylsh, plus their getters and setters on top of
 * BaseRequest; it declares no toXML of its own.
 */
package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class QueryBankOfCardNoRequest  extends BaseRequest{

	private String kh;
	private String jylsh;
	
	
	public String getKh() {
		return kh;
	}
	public void setKh(String kh) {
		this.kh = kh;
	}
	public String getJylsh() {
		return jylsh;
	}
	public void setJylsh(String jylsh) {
		this.jylsh = jylsh;
	}
	
}
