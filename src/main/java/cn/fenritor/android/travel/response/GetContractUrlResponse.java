/*
 * Response that adds three plain string values, tssm, htdz and htzt, to BaseResponse. Each one is
 * stored and returned exactly as it is set, with no checks or conversion.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 获取电子合同接口响应报文
 * 
 */
public class GetContractUrlResponse extends BaseResponse {
	private String tssm;
	private String htdz;
	private String htzt;

	public String getHtdz() {
		return htdz;
	}

	public void setHtdz(String htdz) {
		this.htdz = htdz;
	}

	public String getHtzt() {
		return htzt;
	}

	public void setHtzt(String htzt) {
		this.htzt = htzt;
	}

	public String getTssm() {
		return tssm;
	}

	public void setTssm(String tssm) {
		this.tssm = tssm;
	}
}
