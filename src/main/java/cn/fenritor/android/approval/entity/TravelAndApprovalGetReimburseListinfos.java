package cn.fenritor.android.approval.entity;

import java.util.List;

/**
 * One row of a reimbursement list (an order, a supplement or loan slip, or a trip), as the list
 * answers give it in ddjh. It holds every field of TravelAndApprovalGetReimburseListinfosShdm and
 * adds the allowance lines, the service fee and the company monthly-settlement flag.
 */
public class TravelAndApprovalGetReimburseListinfos extends TravelAndApprovalGetReimburseListinfosShdm {
	private List<AddReimburseShdmAllowanceResponseInfo> bzxxjh;// 补助信息集合
	private String fwf;// 服务费
	private String sfgsyj;// 是否公司月结 1是
	/**
	 * Set for a row made from a trip that has no application number.
	 */
	private boolean strictAdd;

	public List<AddReimburseShdmAllowanceResponseInfo> getBzxxjh() {
		return bzxxjh;
	}

	public void setBzxxjh(List<AddReimburseShdmAllowanceResponseInfo> bzxxjh) {
		this.bzxxjh = bzxxjh;
	}

	public String getFwf() {
		return fwf;
	}

	public void setFwf(String fwf) {
		this.fwf = fwf;
	}

	public String getSfgsyj() {
		return sfgsyj;
	}

	public void setSfgsyj(String sfgsyj) {
		this.sfgsyj = sfgsyj;
	}

	public boolean isStrictAdd() {
		return strictAdd;
	}

	public void setStrictAdd(boolean strictAdd) {
		this.strictAdd = strictAdd;
	}
}
