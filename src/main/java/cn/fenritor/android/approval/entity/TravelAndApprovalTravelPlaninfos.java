/*
 * Pairs the fyhj and rq strings with the same three item lists that
 * TravelAndApprovalTravelIteminfos carries, using plain accessors and no validation. Unlike that
 * class it does not implement Serializable, so Java serialization of an instance fails with
 * NotSerializableException.
 */
package cn.fenritor.android.approval.entity;

import java.util.List;

public class TravelAndApprovalTravelPlaninfos {
	private String fyhj;
	private String rq;
	
	private List<TravelAndApprovalTrafficTravleinfos> jtxcjh;
	private List<TravelAndApprovalLiveTravelinfos> zsxcjh;
	private List<TravelAndApprovalOtherTravelinfos> qtxcjh;
	public String getFyhj() {
		return fyhj;
	}
	public void setFyhj(String fyhj) {
		this.fyhj = fyhj;
	}
	public String getRq() {
		return rq;
	}
	public void setRq(String rq) {
		this.rq = rq;
	}
	public List<TravelAndApprovalTrafficTravleinfos> getJtxcjh() {
		return jtxcjh;
	}
	/**
	 * Lists are stored by reference, and a null list stays null rather than becoming empty.
	 */
	public void setJtxcjh(List<TravelAndApprovalTrafficTravleinfos> jtxcjh) {
		this.jtxcjh = jtxcjh;
	}
	public List<TravelAndApprovalLiveTravelinfos> getZsxcjh() {
		return zsxcjh;
	}
	public void setZsxcjh(List<TravelAndApprovalLiveTravelinfos> zsxcjh) {
		this.zsxcjh = zsxcjh;
	}
	public List<TravelAndApprovalOtherTravelinfos> getQtxcjh() {
		return qtxcjh;
	}
	public void setQtxcjh(List<TravelAndApprovalOtherTravelinfos> qtxcjh) {
		this.qtxcjh = qtxcjh;
	}
}
