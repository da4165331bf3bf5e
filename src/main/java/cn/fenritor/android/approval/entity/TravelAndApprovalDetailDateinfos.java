package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The orders of one trip date within a city of a reimbursement detail.
 */
public class TravelAndApprovalDetailDateinfos implements Serializable {

	private String cxrq;	// 出行日期
	private List<TravelAndApprovalDetailOrderinfos> ddjh;	// 当天的订单集合

	public String getCxrq() {
		return cxrq;
	}

	public void setCxrq(String cxrq) {
		this.cxrq = cxrq;
	}

	public List<TravelAndApprovalDetailOrderinfos> getDdjh() {
		return ddjh;
	}

	public void setDdjh(List<TravelAndApprovalDetailOrderinfos> ddjh) {
		this.ddjh = ddjh;
	}

}
