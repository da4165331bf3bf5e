/*
 * Carries eight string fields, pri, prn, cid, cna, aid, anm, acd and tcd, on top of BaseResponse,
 * each with a plain getter and setter and no validation or derived values.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.response.BaseResponse;

public class LocateCityResponse extends BaseResponse{
    
    /**
     * Fixed serialization version id; changing it makes instances serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Every field starts null and keeps whatever string its setter receives, including null or
     * empty.
     */
    private String pri;
    private String prn;
    private String cid;
    private String cna;
    private String aid;
    private String anm;
    private String acd;
    private String tcd;
    public String getPri() {
        return pri;
    }
    public void setPri(String pri) {
        this.pri = pri;
    }
    public String getPrn() {
        return prn;
    }
    public void setPrn(String prn) {
        this.prn = prn;
    }
    public String getCid() {
        return cid;
    }
    public void setCid(String cid) {
        this.cid = cid;
    }
    public String getCna() {
        return cna;
    }
    public void setCna(String cna) {
        this.cna = cna;
    }
    public String getAid() {
        return aid;
    }
    public void setAid(String aid) {
        this.aid = aid;
    }
    public String getAnm() {
        return anm;
    }
    public void setAnm(String anm) {
        this.anm = anm;
    }
    public String getAcd() {
        return acd;
    }
    public void setAcd(String acd) {
        this.acd = acd;
    }
	public String getTcd() {
		return tcd;
	}
	public void setTcd(String tcd) {
		this.tcd = tcd;
	}
    
    
}
