/*
 * Adds a contract type and an order number to BaseRequest's fields; the setters store values as
 * given, so filling the required number is up to the caller.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 获取合同地址
 */
public class GetContractUrlRequest extends BaseRequest {
	private String type;// 合同类型
	private String ddbh;// 订单编号（必填）

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
}
