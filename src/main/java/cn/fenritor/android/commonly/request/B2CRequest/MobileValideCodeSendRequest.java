/*
 * Request bean on BaseRequest that only stores four string fields, jylsh, sjh, ywlx and cplx, each
 * with a getter and setter. There are no defaults, so all four start null.
 */
package cn.fenritor.android.commonly.request.B2CRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MobileValideCodeSendRequest extends BaseRequest{

	private String jylsh;
	private String sjh;
	private String ywlx;
	private String cplx;
	
	public String getJylsh() {
		return jylsh;
	}

	public void setJylsh(String jylsh) {
		this.jylsh = jylsh;
	}

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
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
