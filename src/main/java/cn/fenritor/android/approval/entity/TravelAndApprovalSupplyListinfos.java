/*
 * Holds nine text values and one boolean for a single row, each with a plain getter and setter.
 * Strings start as null and the flag starts false. Nothing is computed, checked or copied. The
 * class does not implement Serializable.
 */
package cn.fenritor.android.approval.entity;

public class TravelAndApprovalSupplyListinfos{
    private String xflxmc;
    private String bldh;
    private String fws;
    private String xflx;
    private String bxje;
    private String sqsj;
    /**
     * fyfsje and fyfssj are stored as raw text, so parsing an amount or a time is left to the
     * caller.
     */
    private String  fyfsje;
    private String  fyfssj;
    /**
     * sfxybx is text rather than a boolean, so its values are whatever the caller stores. It is
     * independent of isCheck.
     */
    private String  sfxybx;
    /**
     * The accessors isCheck and setCheck expose a bean property named check, while field-based
     * tools see the name isCheck.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getXflxmc() {
        return xflxmc;
    }

    public void setXflxmc(String xflxmc) {
        this.xflxmc = xflxmc;
    }

    public String getFyfsje() {
        return fyfsje;
    }

    public void setFyfsje(String fyfsje) {
        this.fyfsje = fyfsje;
    }

    public String getFyfssj() {
        return fyfssj;
    }

    public void setFyfssj(String fyfssj) {
        this.fyfssj = fyfssj;
    }

    public String getSfxybx() {
        return sfxybx;
    }

    public void setSfxybx(String sfxybx) {
        this.sfxybx = sfxybx;
    }

    public String getBldh() {
        return bldh;
    }

    public void setBldh(String bldh) {
        this.bldh = bldh;
    }

    public String getFws() {
        return fws;
    }

    public void setFws(String fws) {
        this.fws = fws;
    }

    public String getXflx() {
        return xflx;
    }

    public void setXflx(String xflx) {
        this.xflx = xflx;
    }

    public String getBxje() {
        return bxje;
    }

    public void setBxje(String bxje) {
        this.bxje = bxje;
    }

    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }
}
