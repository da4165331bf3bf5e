/*
 * Response pairing a text note sysm with zjjh, a list of GetUsefulCertificateInfo entries. Both
 * start null; the getters return exactly what the setters stored, so an unset list reads as null
 * rather than empty.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;

import java.util.List;

public class FlightGetUsefulCertificateResponse extends BaseResponse {
	private String sysm;
	private List<GetUsefulCertificateInfo> zjjh;

	/**
	 * 文本说明
	 * @return
	 */
	public String getSysm() {
		return sysm;
	}

	/**
	 * 文本说明
	 * @param sysm
	 */
	public void setSysm(String sysm) {
		this.sysm = sysm;
	}

	/**
	 * 证件列表集合
	 * @return
	 */
	public List<GetUsefulCertificateInfo> getZjjh() {
		return zjjh;
	}

	/**
	 * 证件列表集合
	 * @param zjjh
	 */
	public void setZjjh(List<GetUsefulCertificateInfo> zjjh) {
		this.zjjh = zjjh;
	}

}
