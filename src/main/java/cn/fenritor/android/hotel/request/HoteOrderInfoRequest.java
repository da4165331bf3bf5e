/*
 * Request that names a single hotel order by its order number, ddbh, on top of BaseRequest.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class HoteOrderInfoRequest extends BaseRequest {

	private String ddbh;//订单编号

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
}
