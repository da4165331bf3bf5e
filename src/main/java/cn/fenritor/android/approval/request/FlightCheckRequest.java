/*
 * Request that adds two strings, hyxm and jpph, each with a getter and setter, to what BaseRequest
 * provides.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class FlightCheckRequest extends BaseRequest {
	private String hyxm;
	private String jpph;
	public String getHyxm() {
		return hyxm;
	}
	public void setHyxm(String hyxm) {
		this.hyxm = hyxm;
	}
	public String getJpph() {
		return jpph;
	}
	public void setJpph(String jpph) {
		this.jpph = jpph;
	}
	
}
