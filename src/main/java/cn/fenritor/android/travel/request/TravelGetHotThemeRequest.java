/*
 * Request with three fields marked required: route type, departure city and the A, B or S travel
 * mode. None is checked or given a default here, so unset fields remain null.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelGetHotThemeRequest extends BaseRequest {

	// &sfzty=B&xllx=EH&cfcs=BJS
	private String xllx;// 线路类型，必填

	private String cfcs;// 出发城市，必填

	private String sfzty;// 是否自由行　A:自由行，B:跟团，S:私家团，必填

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public String getXllx() {
		return xllx;
	}

	public void setXllx(String xllx) {
		this.xllx = xllx;
	}

	public String getSfzty() {
		return sfzty;
	}

	public void setSfzty(String sfzty) {
		this.sfzty = sfzty;
	}

}
