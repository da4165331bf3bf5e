/*
 * Response carrying one string, fybldh, the returned supplement document number, beside the
 * inherited BaseResponse fields.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 补充凭证
 */
public class TravelAndApprovalAddSupplyResponse extends BaseResponse{
	private String fybldh;//返回费用补录单号
	public String getFybldh() {
		return fybldh;
	}
	public void setFybldh(String fybldh) {
		this.fybldh = fybldh;
	}
}
