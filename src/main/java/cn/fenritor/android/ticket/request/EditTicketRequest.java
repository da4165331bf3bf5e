/*
 * Request object carrying a single tpdh string, read and written through one getter and setter.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class EditTicketRequest extends BaseRequest{

	//退票单号
	private String tpdh;

	public String getTpdh() {
		return tpdh;
	}

	public void setTpdh(String tpdh) {
		this.tpdh = tpdh;
	}
	
}
