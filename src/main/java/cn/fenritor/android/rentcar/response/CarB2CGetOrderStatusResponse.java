/*
 * Carries an order-status reply: the ddzt status and version as strings, and the sjwd and sjjd
 * coordinates as doubles.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class CarB2CGetOrderStatusResponse extends BaseResponse{
	private String ddzt;
	private String version;
	/**
	 * Both coordinates are primitives, so a reply without them reads as 0.0 rather than null.
	 */
	private double  sjwd;//司机位置
	private double sjjd;
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public double getSjwd() {
		return sjwd;
	}
	public void setSjwd(double sjwd) {
		this.sjwd = sjwd;
	}
	public double getSjjd() {
		return sjjd;
	}
	public void setSjjd(double sjjd) {
		this.sjjd = sjjd;
	}
	
}
