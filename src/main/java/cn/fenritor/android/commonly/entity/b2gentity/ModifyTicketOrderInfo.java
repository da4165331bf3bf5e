/*
 * Carries eight string values for changing a ticket order: order number and type, approval number,
 * cost center, project id, matters, and a violation reason with its code. Each is null until set,
 * and no field is checked or derived here.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class ModifyTicketOrderInfo implements Serializable {
	private String orderNo;
	private String orderType;
	private String approvalNo;
	/**
	 * A single string value; this class does not reference CostMx or its other details.
	 */
	private String costCenter;
	private String projectId;
	private String matters;
	/**
	 * The reason text and its code are separate fields, so setting one leaves the other unchanged.
	 */
	private String violationReason;
	private String violationReasonCode;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getApprovalNo() {
		return approvalNo;
	}

	public void setApprovalNo(String approvalNo) {
		this.approvalNo = approvalNo;
	}

	public String getCostCenter() {
		return costCenter;
	}

	public void setCostCenter(String costCenter) {
		this.costCenter = costCenter;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getMatters() {
		return matters;
	}

	public void setMatters(String matters) {
		this.matters = matters;
	}

	public String getViolationReason() {
		return violationReason;
	}

	public void setViolationReason(String violationReason) {
		this.violationReason = violationReason;
	}

	public String getViolationReasonCode() {
		return violationReasonCode;
	}

	public void setViolationReasonCode(String violationReasonCode) {
		this.violationReasonCode = violationReasonCode;
	}

}
