/*
 * Adds one string, bxdh, the reimbursement number, to the fields BaseRequest already carries.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelAndReimbursementDetailRequest extends BaseRequest{
	private String bxdh;//报销单号
	public String getBxdh() {
		return bxdh;
	}
	public void setBxdh(String bxdh) {
		this.bxdh = bxdh;
	}

}
