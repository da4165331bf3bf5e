/*
 * Carries one field, cxnd, on top of the BaseRequest fields; it stays null until it is set.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class YearConsumeCountRequest extends BaseRequest{
	/**
	 * 推出标识   
	 */
	private String cxnd;

	public String getCxnd() {
		return cxnd;
	}

	public void setCxnd(String cxnd) {
		this.cxnd = cxnd;
	}
	
}
