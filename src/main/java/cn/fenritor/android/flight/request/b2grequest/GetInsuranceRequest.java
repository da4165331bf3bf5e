/*
 * Request bean with one string field, sycp, stored and returned unchanged by its accessors.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetInsuranceRequest extends BaseRequest{
	
	private String sycp;
	
	public String getSycp() {
		return sycp;
	}

	public void setSycp(String sycp) {
		this.sycp = sycp;
	}
	
	

}
