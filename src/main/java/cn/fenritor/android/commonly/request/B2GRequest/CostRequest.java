/*
 * Request carrying one cost-center name string, stored as given, over BaseRequest's fields.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CostRequest extends BaseRequest {
	private String mc;// 成本中心名称

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

}
