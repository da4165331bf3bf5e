/*
 * Holds the data for one passenger of a repeat order. FlightRepeatOrderInfo.getCjrXm reads only xm
 * from it; the other five fields are stored and returned unchanged through their accessors.
 */
package cn.fenritor.android.flight.entity;

public class FlightRepeatOrderInfoHddxCjr {
    /**
     * Joined with commas across all passengers; a null or empty value is left out of the joined
     * string rather than producing an empty slot.
     */
    private String xm;
    private String cjrlx;
    private String kczzt;
    private String xsj;
    private String zfje;
    private String ygys;
    public String getCjrlx() {
        return cjrlx;
    }

    public void setCjrlx(String cjrlx) {
        this.cjrlx = cjrlx;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getKczzt() {
        return kczzt;
    }

    public void setKczzt(String kczzt) {
        this.kczzt = kczzt;
    }

    public String getXsj() {
        return xsj;
    }

    public void setXsj(String xsj) {
        this.xsj = xsj;
    }

    public String getZfje() {
        return zfje;
    }

    public void setZfje(String zfje) {
        this.zfje = zfje;
    }

    public String getYgys() {
        return ygys;
    }

    public void setYgys(String ygys) {
        this.ygys = ygys;
    }
}
