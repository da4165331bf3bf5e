/*
 * Request bean on BaseRequest with a single string field, bmbh, exposed through a getter and
 * setter.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class BookRangeDeptRequest extends BaseRequest{
	
	private String bmbh;

	public String getBmbh() {
		return bmbh;
	}

	public void setBmbh(String bmbh) {
		this.bmbh = bmbh;
	}
	

}
