package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * The approval of one reimbursement line, sent in the spmxjh list of the approval request.
 */
public class TravelAndApprovalExpenseApprovalinfo implements Serializable {

	private String hyid;	// 会员id
	private String sprid;	// 审批人id
	private String bxmx;	// 报销明细id
	private String spje;	// 审批金额
	private String spyj;	// 审批意见

	public String getHyid() {
		return hyid;
	}

	public void setHyid(String hyid) {
		this.hyid = hyid;
	}

	public String getSprid() {
		return sprid;
	}

	public void setSprid(String sprid) {
		this.sprid = sprid;
	}

	public String getBxmx() {
		return bxmx;
	}

	public void setBxmx(String bxmx) {
		this.bxmx = bxmx;
	}

	public String getSpje() {
		return spje;
	}

	public void setSpje(String spje) {
		this.spje = spje;
	}

	public String getSpyj() {
		return spyj;
	}

	public void setSpyj(String spyj) {
		this.spyj = spyj;
	}

}
