package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so adding or renaming a field breaks
 * deserialization of previously stored instances. Every flag and state is held as a String rather
 * than a boolean or enum, so callers must compare string values themselves. Unset fields are null.
 */
public class ChangeOrderInfo implements Serializable{

    private String ddzt;
    private String ddzw;
    private String zfzt;
    private String zfzw;
    private String yddh;
    private String sqsj;
    private String sfqx;
    private String sfzf;
    private String sfqr;
    private String sfss;
    private String bycard;
    private String gqdh;
    private String spzt;
    private String sfkt;
    private String spzw;
    /**
     * Accessors are not grouped in field order; each getter and setter still pairs with the field
     * of the same name only.
     */
    public String getBycard() {
        return bycard;
    }
    public void setBycard(String bycard) {
        this.bycard = bycard;
    }
    /**
     * @return the spzt
     */
    public String getSpzt() {
        return spzt;
    }
    /**
     * @param spzt the spzt to set
     */
    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }
    /**
     * @return the spzw
     */
    public String getSpzw() {
        return spzw;
    }

    /**
     * This pair sits between the getSpzw and setSpzw accessors but only touches sfkt.
     */
    public String getSfkt() {
        return sfkt;
    }
    public void setSfkt(String sfkt) {
        this.sfkt = sfkt;
    }
    /**
     * @param spzw the spzw to set
     */
    public void setSpzw(String spzw) {
        this.spzw = spzw;
    }
    /**
     * @return the gqdh
     */
    public String getGqdh() {
        return gqdh;
    }
    /**
     * @param gqdh the gqdh to set
     */
    public void setGqdh(String gqdh) {
        this.gqdh = gqdh;
    }
    /**
     * @return the ddzt
     */
    public String getDdzt() {
        return ddzt;
    }
    /**
     * @param ddzt the ddzt to set
     */
    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }
    /**
     * @return the ddzw
     */
    public String getDdzw() {
        return ddzw;
    }
    /**
     * @param ddzw the ddzw to set
     */
    public void setDdzw(String ddzw) {
        this.ddzw = ddzw;
    }
    /**
     * @return the zfzt
     */
    public String getZfzt() {
        return zfzt;
    }
    /**
     * @param zfzt the zfzt to set
     */
    public void setZfzt(String zfzt) {
        this.zfzt = zfzt;
    }
    /**
     * @return the zfzw
     */
    public String getZfzw() {
        return zfzw;
    }
    /**
     * @param zfzw the zfzw to set
     */
    public void setZfzw(String zfzw) {
        this.zfzw = zfzw;
    }
    /**
     * @return the yddh
     */
    public String getYddh() {
        return yddh;
    }
    /**
     * @param yddh the yddh to set
     */
    public void setYddh(String yddh) {
        this.yddh = yddh;
    }
    /**
     * @return the sqsj
     */
    public String getSqsj() {
        return sqsj;
    }
    /**
     * @param sqsj the sqsj to set
     */
    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }
    /**
     * @return the sfqx
     */
    public String getSfqx() {
        return sfqx;
    }
    /**
     * @param sfqx the sfqx to set
     */
    public void setSfqx(String sfqx) {
        this.sfqx = sfqx;
    }
    /**
     * @return the sfzf
     */
    public String getSfzf() {
        return sfzf;
    }
    /**
     * @param sfzf the sfzf to set
     */
    public void setSfzf(String sfzf) {
        this.sfzf = sfzf;
    }
    /**
     * @return the sfqr
     */
    public String getSfqr() {
        return sfqr;
    }
    /**
     * @param sfqr the sfqr to set
     */
    public void setSfqr(String sfqr) {
        this.sfqr = sfqr;
    }
    /**
     * @return the sfss
     */
    public String getSfss() {
        return sfss;
    }
    /**
     * @param sfss the sfss to set
     */
    public void setSfss(String sfss) {
        this.sfss = sfss;
    }

}
