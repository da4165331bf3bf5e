/*
 * Request whose only own field is the route number xlbh, set through the plain setter and null
 * until then.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 线路详情
 *
 */
public class GetTripProductDetailRequest extends BaseRequest{

	/**
	 * 线路编号
	 */
	private String xlbh;

	public String getXlbh() {
		return xlbh;
	}

	public void setXlbh(String xlbh) {
		this.xlbh = xlbh;
	}
	
	
}
