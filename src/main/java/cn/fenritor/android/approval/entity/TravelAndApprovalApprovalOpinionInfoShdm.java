/*
 * Holds the approver's name, the approval time and the comment text of one approval on a
 * reimbursement line, as plain strings with getters and setters.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * One approver comment on a reimbursement line.
 */
public class TravelAndApprovalApprovalOpinionInfoShdm implements Serializable {

	private String sprxm;	// 审批人姓名
	private String spsj;	// 审批时间
	private String spyj;	// 审批意见

	public String getSprxm() {
		return sprxm;
	}

	public void setSprxm(String sprxm) {
		this.sprxm = sprxm;
	}

	public String getSpsj() {
		return spsj;
	}

	public void setSpsj(String spsj) {
		this.spsj = spsj;
	}

	public String getSpyj() {
		return spyj;
	}

	public void setSpyj(String spyj) {
		this.spyj = spyj;
	}

}
