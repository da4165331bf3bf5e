/*
 * Holds one treat item as Strings and turns it into a TravelAndApprovalTravelDisplayInfos through
 * formate(), with a fixed category. The total on the display prefers xxfyhj and falls back to
 * zdfhj. Unlike the traffic item, czlx has no default and starts as null.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalAddApplyTreatinfos implements Serializable,Cloneable {
    private String jtid;
    private String xxfyhj;
    private String cxrid;
    private String zdfhj;
    private String fylb;
    private String fysm;
    private String cfrq;
    private String cxrxm;
    private String zdfid;
    private String czlx;
    /**
     * A shallow Object.clone is enough because all fields are immutable Strings, and Cloneable is
     * implemented, so no exception occurs.
     */
    @Override
    public TravelAndApprovalAddApplyTreatinfos clone() throws CloneNotSupportedException {
    	return (TravelAndApprovalAddApplyTreatinfos)super.clone();
    }
    /**
     * Sets category "4" and its fixed name whatever fylb holds. Only cfrq, fysm and a total are
     * copied; jtid, cxrid, cxrxm, zdfid and czlx are left out.
     */
    public TravelAndApprovalTravelDisplayInfos formate(){
    	TravelAndApprovalTravelDisplayInfos travelDisplay = new TravelAndApprovalTravelDisplayInfos();
    	travelDisplay.setCplx("4");
    	travelDisplay.setCplxmc("招待费");
    	travelDisplay.setFyhj(zdfhj);
    	travelDisplay.setCfrq(cfrq);
    	travelDisplay.setFysm(fysm);
    	// The total set just above is replaced here: xxfyhj wins whenever it is non-null, even if
    	// it is empty. For example xxfyhj "120" and zdfhj "100" give "120", while xxfyhj null
    	// gives "100".
    	if(xxfyhj!=null){
    		travelDisplay.setFyhj(xxfyhj);
    	}else{
    		travelDisplay.setFyhj(zdfhj);
    	}
    	return travelDisplay;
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
    public String getCxrid() {
        return cxrid;
    }
    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }
    public String getZdfhj() {
        return zdfhj;
    }
    public void setZdfhj(String zdfhj) {
        this.zdfhj = zdfhj;
    }
    public String getFylb() {
        return fylb;
    }
    public void setFylb(String fylb) {
        this.fylb = fylb;
    }
    public String getFysm() {
        return fysm;
    }
    public void setFysm(String fysm) {
        this.fysm = fysm;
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
    public String getZdfid() {
        return zdfid;
    }
    public void setZdfid(String zdfid) {
        this.zdfid = zdfid;
    }
	public String getCzlx() {
		return czlx;
	}
	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}
}
