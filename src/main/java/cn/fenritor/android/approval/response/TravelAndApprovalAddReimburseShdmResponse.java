/*
 * Response holding one string, bxdh, beside the BaseResponse fields; its name differs from the
 * bxdbh field of the add-reimburse response.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 添加报销单
 */
public class TravelAndApprovalAddReimburseShdmResponse extends BaseResponse{
	private String bxdh;//报销单号
	public String getBxdh() {
		return bxdh;
	}
	public void setBxdh(String bxdh) {
		this.bxdh = bxdh;
	}
}
