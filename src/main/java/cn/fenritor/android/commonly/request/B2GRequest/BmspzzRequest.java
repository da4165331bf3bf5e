/*
 * Request carrying a document number and a document type, both strings stored as given, alongside
 * BaseRequest's fields.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class BmspzzRequest extends BaseRequest {
	private String djbh;// 单据编号
	private String djlx;// 单据类型

	public String getDjbh() {
		return djbh;
	}

	public void setDjbh(String djbh) {
		this.djbh = djbh;
	}

	public String getDjlx() {
		return djlx;
	}

	public void setDjlx(String djlx) {
		this.djlx = djlx;
	}

}
