/*
 * Adds five string fields to BaseRequest with plain accessors and no validation or defaults. The
 * getters and setters come in a different order from the fields, which has no effect on behaviour.
 */
package cn.fenritor.android.train.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetPassStationRequestB2G extends BaseRequest {

    /**
     * A fixed serialization id, so that Java serialization does not derive one from the shape of
     * the class.
     */
    private static final long serialVersionUID = 1L;
    private String cch;
    private String sfzd;
    private String zdzd;
    private String lch;
    private String sfsj;

    public String getCch() {
        return cch;
    }

    public void setCch(String cch) {
        this.cch = cch;
    }

    public String getLch() {
        return lch;
    }

    public void setLch(String lch) {
        this.lch = lch;
    }

    public String getSfsj() {
        return sfsj;
    }

    public void setSfsj(String sfsj) {
        this.sfsj = sfsj;
    }

    public String getSfzd() {
        return sfzd;
    }

    public void setSfzd(String sfzd) {
        this.sfzd = sfzd;
    }

    public String getZdzd() {
        return zdzd;
    }

    public void setZdzd(String zdzd) {
        this.zdzd = zdzd;
    }
}
