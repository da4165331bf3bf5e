/*
 * Reply that carries the bxjh list of OrderDetailInsurance entries on top of the BaseResponse
 * status fields, with plain getters and setters only.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.OrderDetailInsurance;

import java.util.ArrayList;

public class OrderDetailInsuranceResponse extends BaseResponse {
	private ArrayList<OrderDetailInsurance> bxjh;

	public ArrayList<OrderDetailInsurance> getBxjh() {
		return bxjh;
	}

	public void setBxjh(ArrayList<OrderDetailInsurance> bxjh) {
		this.bxjh = bxjh;
	}
}
