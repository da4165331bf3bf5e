/*
 * Carries one product type id, cplxid, which stays null until it is set and is stored as given.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class XYCPRequest extends BaseRequest{
	
	/**
	 * 产品类型id
	 */
	private String cplxid;

	public String getCplxid() {
		return cplxid;
	}

	public void setCplxid(String cplxid) {
		this.cplxid = cplxid;
	}

	
}
