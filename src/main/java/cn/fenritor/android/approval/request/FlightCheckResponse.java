/*
 * Response that adds a single yzjg string, with a getter and setter, to BaseResponse.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightCheckResponse extends BaseResponse {
	/**
	 * 验证结果
	 */
	private String yzjg;

	public String getYzjg() {
		return yzjg;
	}

	public void setYzjg(String yzjg) {
		this.yzjg = yzjg;
	}
	
}
