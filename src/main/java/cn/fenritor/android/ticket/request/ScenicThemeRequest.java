/*
 * Request object that carries one sscs string, read and written through a plain getter and setter.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class ScenicThemeRequest extends BaseRequest{
	
	private String sscs;// 所属城市

	public String getSscs() {
		return sscs;
	}

	public void setSscs(String sscs) {
		this.sscs = sscs;
	}
	
	
}
