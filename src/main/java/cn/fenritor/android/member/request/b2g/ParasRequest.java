/*
 * Holds two string parameters for a request built on the shared request base. Each setter stores
 * its value unchanged, null included, and the matching getter returns it.
 */
package cn.fenritor.android.member.request.b2g;

import cn.fenritor.android.commonly.request.BaseRequest;

public class ParasRequest extends BaseRequest {
	// 参数编号
	private String csbh;

	private String paraNoMember;

	public String getCsbh() {
		return csbh;
	}

	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}

	public String getParaNoMember() {
		return paraNoMember;
	}

	public void setParaNoMember(String paraNoMember) {
		this.paraNoMember = paraNoMember;
	}

}
