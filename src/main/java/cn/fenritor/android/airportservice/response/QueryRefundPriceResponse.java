/*
 * Extends BaseResponse with three strings, hcid, tksxf and ytje, each stored and returned
 * unchanged. The amounts stay Strings, so callers must parse them before doing arithmetic.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 
 * 
 * 机场服务退款金额查询response
 * 
 */
public class QueryRefundPriceResponse extends BaseResponse {

	// 航程ID
	private String hcid;
	// 退款手续费
	private String tksxf;
	// 应退金额
	private String ytje;

	public String getHcid() {
		return hcid;
	}

	public void setHcid(String hcid) {
		this.hcid = hcid;
	}

	public String getTksxf() {
		return tksxf;
	}

	public void setTksxf(String tksxf) {
		this.tksxf = tksxf;
	}

	/**
	 * Kept as plain text; nothing in this class relates it to tksxf.
	 */
	public String getYtje() {
		return ytje;
	}

	public void setYtje(String ytje) {
		this.ytje = ytje;
	}

}
