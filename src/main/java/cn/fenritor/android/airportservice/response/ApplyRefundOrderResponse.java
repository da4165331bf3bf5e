/*
 * Extends BaseResponse with two plain strings, tkdh and version, each stored and handed back
 * unchanged by its getter and setter, with no checks or conversion.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 
 * 
 * 机场服务申请退款response
 * 
 */
public class ApplyRefundOrderResponse extends BaseResponse {

	// 退款单号
	private String tkdh;
	private String version;

	public String getTkdh() {
		return tkdh;
	}

	public void setTkdh(String tkdh) {
		this.tkdh = tkdh;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
