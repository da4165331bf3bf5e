/*
 * Request whose only own field is the order number ddbh, added to what BaseRequest supplies.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class ConfirmContractRequest extends BaseRequest {

	private String ddbh;// 订单编号（必填）

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

}
