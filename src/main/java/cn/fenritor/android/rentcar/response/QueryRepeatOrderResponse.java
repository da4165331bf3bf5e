/*
 * Response bean that adds four string fields to BaseResponse. Each has a plain getter and setter
 * with no checks, so a null or empty value is stored and returned unchanged.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class QueryRepeatOrderResponse extends BaseResponse{
	private String ddlx;
	private String sfcz;
	private String ddbh;
	private String yclx;
	public String getDdlx() {
		return ddlx;
	}
	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}
	public String getSfcz() {
		return sfcz;
	}
	public void setSfcz(String sfcz) {
		this.sfcz = sfcz;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getYclx() {
		return yclx;
	}
	public void setYclx(String yclx) {
		this.yclx = yclx;
	}
}
