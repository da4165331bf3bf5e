/*
 * Holds one traffic line item as Strings and turns it into a TravelAndApprovalTravelDisplayInfos
 * through formate(). formate() looks up a category in the parallel arrays of
 * TaveAndapprovalBaseDataLogic by matching fylb, then copies the cost, date, time and route fields
 * across. clone() gives an independent item because every field is an immutable String.
 */
package cn.fenritor.android.approval.entity;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;

import java.io.Serializable;

public class TravelAndApprovalAddApplyTrafficinfos implements Serializable,Cloneable {
	
	
    private String cfrq;
    private String cfsj;
    private String cw;
    private String cxrid;
    private String cxrxm;
    private String ddsj;
    private String fylb;
    private String hbh;
    private String jtcplx;
    private String jtcplxmc;
    private String jtid;
    private String xccfd;
    private String xccfdszm;
    private String xcddd;
    private String xcdddszm;
    private String fysm;
   
    
    
    
    
    /**
     * czlx starts as "1" on every new instance and keeps that value until setCzlx is called;
     * formate() does not copy it.
     */
    private String czlx = "1";
    private String xxfyhj;
    
    
    /**
     * Object.clone does a shallow copy, which is enough here because every field is a String;
     * implementing Cloneable keeps the declared exception from being thrown.
     */
    @Override
	public TravelAndApprovalAddApplyTrafficinfos clone() throws CloneNotSupportedException {
	    return (TravelAndApprovalAddApplyTrafficinfos)super.clone();
	}
	/**
	 * Builds a new display object on each call. cxrid, cxrxm, jtid, jtcplx, jtcplxmc and czlx are
	 * not carried over.
	 */
	public TravelAndApprovalTravelDisplayInfos formate(){
    	TravelAndApprovalTravelDisplayInfos travelDisplay = new TravelAndApprovalTravelDisplayInfos();
    	// fylb is compared against entries 0, 2 and 4 of the code array, and the matching index
    	// selects the entry from the cplx and name arrays. If no entry matches, including when
    	// fylb is null (it is only the argument of equals), cplx and cplxmc stay unset.
    	if(TaveAndapprovalBaseDataLogic.taveAndapprovacode[0].equals(fylb)){
    		travelDisplay.setCplx(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[0]);
    		travelDisplay.setCplxmc(TaveAndapprovalBaseDataLogic.taveAndapprovaname[0]);
    	}else if(TaveAndapprovalBaseDataLogic.taveAndapprovacode[2].equals(fylb)){
    		travelDisplay.setCplx(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[2]);
    		travelDisplay.setCplxmc(TaveAndapprovalBaseDataLogic.taveAndapprovaname[2]);
    	}else if(TaveAndapprovalBaseDataLogic.taveAndapprovacode[4].equals(fylb)){
    		travelDisplay.setCplx(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[4]);
    		travelDisplay.setCplxmc(TaveAndapprovalBaseDataLogic.taveAndapprovaname[4]);
    	}
    	travelDisplay.setFyhj(xxfyhj);
    	// The route text is built by plain concatenation, so a null part comes out as the text
    	// "null". For example xccfd "A" and xcddd null give "A-null".
    	travelDisplay.setXcxx(xccfd+"-"+xcddd);
    	travelDisplay.setCfrq(cfrq);
    	travelDisplay.setCfsj(cfsj);
    	travelDisplay.setCw(cw);
    	travelDisplay.setDdsj(ddsj);
    	travelDisplay.setFysm(fysm);
    	travelDisplay.setHbh(hbh);
    	travelDisplay.setXccfd(xccfd);
    	travelDisplay.setXccfdszm(xccfdszm);
    	travelDisplay.setXcddd(xcddd);
    	travelDisplay.setXcdddszm(xcdddszm);
    	return travelDisplay;
    	
    }
	public String getJtcplxmc() {
		return jtcplxmc;
	}
	public void setJtcplxmc(String jtcplxmc) {
		this.jtcplxmc = jtcplxmc;
	}
	public String getHbh() {
		return hbh;
	}
	public void setHbh(String hbh) {
		this.hbh = hbh;
	}
	public String getCw() {
		return cw;
	}
	public void setCw(String cw) {
		this.cw = cw;
	}
	public String getDdsj() {
		return ddsj;
	}
	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}
	public String getCfsj() {
		return cfsj;
	}
	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}
	public String getFylb() {
		return fylb;
	}
	public void setFylb(String fylb) {
		this.fylb = fylb;
	}
	public String getCzlx() {
		return czlx;
	}
	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}
	public String getJtid() {
		return jtid;
	}
	public void setJtid(String jtid) {
		this.jtid = jtid;
	}
	public String getXxfyhj() {
		return xxfyhj;
	}
	public void setXxfyhj(String xxfyhj) {
		this.xxfyhj = xxfyhj;
	}
	public String getJtcplx() {
		return jtcplx;
	}
	public void setJtcplx(String jtcplx) {
		this.jtcplx = jtcplx;
	}
	public String getXccfd() {
		return xccfd;
	}
	public void setXccfd(String xccfd) {
		this.xccfd = xccfd;
	}
	public String getXccfdszm() {
		return xccfdszm;
	}
	public void setXccfdszm(String xccfdszm) {
		this.xccfdszm = xccfdszm;
	}
	public String getXcddd() {
		return xcddd;
	}
	public void setXcddd(String xcddd) {
		this.xcddd = xcddd;
	}
	public String getXcdddszm() {
		return xcdddszm;
	}
	public void setXcdddszm(String xcdddszm) {
		this.xcdddszm = xcdddszm;
	}
	public String getCfrq() {
		return cfrq;
	}
	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}
	public String getCxrxm() {
		return cxrxm;
	}
	public void setCxrxm(String cxrxm) {
		this.cxrxm = cxrxm;
	}
	public String getCxrid() {
		return cxrid;
	}
	public void setCxrid(String cxrid) {
		this.cxrid = cxrid;
	}
	public String getFysm() {
		return fysm;
	}
	public void setFysm(String fysm) {
		this.fysm = fysm;
	}
}
