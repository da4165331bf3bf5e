/*
 * A mutable holder made only of strings, with one getter and setter per field and no checks, so
 * any field stays null until it is set.
 */
package cn.fenritor.android.hotel.entity;

/**
 * The external amount (wbje) is stored as text, so callers must parse it before doing any
 * arithmetic.
 */
public class AgainStandardHotel {
    /**
     * 超标编号
     */
    private String clkid;
    /**
     * 是否外部填写：01 是
     */
    private String sfwb;

    /**
     * 入住人
     */
    private String rzrxm;

    /**
     *  超标对象
     */
    private String clbz;
    /**
     * 外部金额
     */
    private String wbje;
    /**
     * 选择的高开方式
     */
    private String gkfs;
    
    /**
     * 外部编号
     */
    private String wbbh;

    public String getClkid() {
        return clkid;
    }

    public void setClkid(String clkid) {
        this.clkid = clkid;
    }

    public String getSfwb() {
        return sfwb;
    }

    public String getRzrxm() {
        return rzrxm;
    }

    public void setRzrxm(String rzrxm) {
        this.rzrxm = rzrxm;
    }

    /**
     * Only "01" is documented as meaning "filled in externally"; any other string is stored as
     * given, without validation.
     */
    public void setSfwb(String sfwb) {
        this.sfwb = sfwb;
    }

    public String getClbz() {
        return clbz;
    }

    public void setClbz(String clbz) {
        this.clbz = clbz;
    }

    public String getWbje() {
        return wbje;
    }

    public void setWbje(String wbje) {
        this.wbje = wbje;
    }

    public String getGkfs() {
        return gkfs;
    }

    public void setGkfs(String gkfs) {
        this.gkfs = gkfs;
    }

    /**
     * The external number is kept apart from clkid, so the two identifiers can differ for the same
     * record.
     */
    public String getWbbh() {
        return wbbh;
    }

    public void setWbbh(String wbbh) {
        this.wbbh = wbbh;
    }
}
