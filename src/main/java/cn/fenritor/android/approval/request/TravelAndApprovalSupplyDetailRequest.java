/*
 * Request naming one expense supplement record through fybldh, the single field this class adds to
 * BaseRequest.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelAndApprovalSupplyDetailRequest extends BaseRequest {
	private String 			fybldh ;		//报销补录主键id 

	public String getFybldh() {
		return fybldh;
	}

	public void setFybldh(String fybldh) {
		this.fybldh = fybldh;
	}
	
}
