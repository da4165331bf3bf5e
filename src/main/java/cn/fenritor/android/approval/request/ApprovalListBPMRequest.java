package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Approvals handled by (approvalStatu "1") or waiting for (approvalStatu "0") the member in the
 * workflow, within a date range, optionally for one traveller name.
 */
public class ApprovalListBPMRequest extends BaseRequest {

	private String approvalStatu;	// 审批状态 0待审批 1已审批
	private String startDate;	// 开始日期
	private String endDate;	// 结束日期
	private String cxygxm;	// 出行员工姓名

	public String getApprovalStatu() {
		return approvalStatu;
	}

	public void setApprovalStatu(String approvalStatu) {
		this.approvalStatu = approvalStatu;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getCxygxm() {
		return cxygxm;
	}

	public void setCxygxm(String cxygxm) {
		this.cxygxm = cxygxm;
	}

}
