package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One itinerary entry that groups per-category item lists: traffic, lodging, two lists of treat
 * items, other items and ccbz items. It also holds a price-type object and a list of display rows
 * of the type that the item classes' formate() methods build. clone() is shallow, so the lists and
 * fydx stay shared between original and copy.
 */
public class TravelAndApprovalAddApplyTravelinfos implements Serializable,Cloneable {

	private String xcsm;
	private String xcrqz;
	private String xcrq;
	/**
	 * sfjhfy and czlx both start as "1" on a new instance; any other default has to be set by the
	 * caller.
	 */
	private String sfjhfy = "1";
	private String xcid;
	private String czlx = "1";
	private String fyys;

    private String rcrq;
    
    /**
     * rcrqsort is a separate String from rcrq; neither setter updates the other.
     */
    private String rcrqsort;
    
	private List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh;
	private List<TravelAndApprovalAddApplyLiveinfos> zsxcjh;
	/**
	 * zdfjh and zdxcjh have the same element type, TravelAndApprovalAddApplyTreatinfos, but they
	 * are independent lists.
	 */
	private List<TravelAndApprovalAddApplyTreatinfos> zdfjh;
	private List<TravelAndApprovalAddApplyTreatinfos> zdxcjh;
	private List<TravelAndApprovalAddApplyOtherinfos> qtxcjh;
	private List<TravelAndApprovalAddApplyCcbzinfos> ccbzjh;
	
	
	/**
	 * fydx is a reference to a shared object; clone() copies the reference, not the object.
	 */
	private TravalAndApprovalAddApplyPriceTypeModel fydx;
	
	
	
	
	
	

	
	
	
	
	
	
	/**
	 * displayXcjh is only stored here and is never rebuilt from the item lists. After those lists
	 * change, it has to be refilled, for example from each item's formate().
	 */
	private List<TravelAndApprovalTravelDisplayInfos> displayXcjh;
	
	/**
	 * The copy shares every List and fydx with the original, so adding to or removing from a list
	 * through either one is seen by both. To edit lists on the copy safely, give it new lists
	 * first.
	 */
	@Override
	public TravelAndApprovalAddApplyTravelinfos clone() throws CloneNotSupportedException {
	    TravelAndApprovalAddApplyTravelinfos travelinfos = (TravelAndApprovalAddApplyTravelinfos) super.clone();
	    travelinfos.setCzlx(czlx);
	    return travelinfos;
	}
	
	public String getXcsm() {
		return xcsm;
	}
	public void setXcsm(String xcsm) {
		this.xcsm = xcsm;
	}
	public String getXcrqz() {
		return xcrqz;
	}
	public void setXcrqz(String xcrqz) {
		this.xcrqz = xcrqz;
	}
	public String getXcrq() {
		return xcrq;
	}
	public void setXcrq(String xcrq) {
		this.xcrq = xcrq;
	}
	public String getSfjhfy() {
		return sfjhfy;
	}
	public void setSfjhfy(String sfjhfy) {
		this.sfjhfy = sfjhfy;
	}
	public String getXcid() {
		return xcid;
	}
	public void setXcid(String xcid) {
		this.xcid = xcid;
	}
	public String getCzlx() {
		return czlx;
	}
	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}
	public String getFyys() {
		return fyys;
	}
	public void setFyys(String fyys) {
		this.fyys = fyys;
	}
	public String getRcrq() {
		return rcrq;
	}
	public void setRcrq(String rcrq) {
		this.rcrq = rcrq;
	}
	public List<TravelAndApprovalAddApplyTrafficinfos> getJtxcjh() {
		return jtxcjh;
	}
	public void setJtxcjh(List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh) {
		this.jtxcjh = jtxcjh;
	}
	public List<TravelAndApprovalAddApplyLiveinfos> getZsxcjh() {
		return zsxcjh;
	}
	public void setZsxcjh(List<TravelAndApprovalAddApplyLiveinfos> zsxcjh) {
		this.zsxcjh = zsxcjh;
	}
	public List<TravelAndApprovalAddApplyTreatinfos> getZdfjh() {
		return zdfjh;
	}
	public void setZdfjh(List<TravelAndApprovalAddApplyTreatinfos> zdfjh) {
		this.zdfjh = zdfjh;
	}
	public List<TravelAndApprovalAddApplyTreatinfos> getZdxcjh() {
		return zdxcjh;
	}
	public void setZdxcjh(List<TravelAndApprovalAddApplyTreatinfos> zdxcjh) {
		this.zdxcjh = zdxcjh;
	}
	public List<TravelAndApprovalAddApplyOtherinfos> getQtxcjh() {
		return qtxcjh;
	}
	public void setQtxcjh(List<TravelAndApprovalAddApplyOtherinfos> qtxcjh) {
		this.qtxcjh = qtxcjh;
	}
	public List<TravelAndApprovalAddApplyCcbzinfos> getCcbzjh() {
		return ccbzjh;
	}
	public void setCcbzjh(List<TravelAndApprovalAddApplyCcbzinfos> ccbzjh) {
		this.ccbzjh = ccbzjh;
	}

    public List<TravelAndApprovalTravelDisplayInfos> getDisplayXcjh() {
        return displayXcjh;
    }

    public void setDisplayXcjh(List<TravelAndApprovalTravelDisplayInfos> displayXcjh) {
        this.displayXcjh = displayXcjh;
    }

    public String getRcrqsort() {
        return rcrqsort;
    }

    public void setRcrqsort(String rcrqsort) {
        this.rcrqsort = rcrqsort;
    }

    public TravalAndApprovalAddApplyPriceTypeModel getFydx() {
        return fydx;
    }

    public void setFydx(TravalAndApprovalAddApplyPriceTypeModel fydx) {
        this.fydx = fydx;
    }

	
}
