/*
 * Request bean on BaseRequest carrying two string fields, bmbh and cxtj, with plain getters and
 * setters and no defaults.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class BookRangeRequest extends BaseRequest {
	
	private String bmbh;
	private String cxtj;

	public String getCxtj() {
		return cxtj;
	}

	public void setCxtj(String cxtj) {
		this.cxtj = cxtj;
	}

	public String getBmbh() {
		return bmbh;
	}

	public void setBmbh(String bmbh) {
		this.bmbh = bmbh;
	}
	

}
