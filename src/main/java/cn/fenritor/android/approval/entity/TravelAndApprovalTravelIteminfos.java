/*
 * Groups one entry by city and date with four price strings and three lists of items, and of the
 * list element types only the jtxcjh one is shown here to be Serializable. Fields are stored and
 * returned exactly as given, with no totals computed from the lists and no null or empty handling.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

public class TravelAndApprovalTravelIteminfos implements Serializable{
	private String city;
	private String date;
	/**
	 * Prices are kept as text, so any sum or comparison must parse them first, and nothing here
	 * checks that they agree with the list contents.
	 */
	private String trafficPrice;
	private String livePrice;
	private String otherPrice;
	private String treatPrice;
	private List<TravelAndApprovalTrafficTravleinfos> jtxcjh;
	private List<TravelAndApprovalLiveTravelinfos> zsxcjh;
	private List<TravelAndApprovalOtherTravelinfos> qtxcjh;
	
	
	
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getTrafficPrice() {
		return trafficPrice;
	}
	public void setTrafficPrice(String trafficPrice) {
		this.trafficPrice = trafficPrice;
	}
	public String getLivePrice() {
		return livePrice;
	}
	public void setLivePrice(String livePrice) {
		this.livePrice = livePrice;
	}
	public String getOtherPrice() {
		return otherPrice;
	}
	public void setOtherPrice(String otherPrice) {
		this.otherPrice = otherPrice;
	}

	public String getTreatPrice() {
		return treatPrice;
	}
	public void setTreatPrice(String treatPrice) {
		this.treatPrice = treatPrice;
	}
	public List<TravelAndApprovalTrafficTravleinfos> getJtxcjh() {
		return jtxcjh;
	}
	/**
	 * The setter keeps the caller's list reference and the getter hands that same list back, so
	 * edits made to it elsewhere show up in this object.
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
