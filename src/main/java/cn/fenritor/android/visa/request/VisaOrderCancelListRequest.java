/*
 * Cancel-order list query with filter fields and a date window. Its defaults are rqlx "1", ksrq
 * computed from today's short date with offset "-180", and jsrq set to today. isNoConditions
 * reports whether the filters still equal those defaults, and clean_seccing restores them while
 * resetting paging.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

public class VisaOrderCancelListRequest extends BaseRequest {

    private String cllx;

    /**
     * Starts as "1", so a new object already passes the rqlx check in isNoConditions.
     */
    private String rqlx = "1";

    /**
     * Computed once, when the object is built.
     */
    private String ksrq = VeDate.getNextDay(VeDate.getStringDateShort(),"-180");

    private String jsrq = VeDate.getStringDateShort();

    private String ddzt;

    private String gjdm;
    private String lxdh;
    private String qzrxm;
    private String sxfw;

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getSxfw() {
        return sxfw;
    }

    public void setSxfw(String sxfw) {
        this.sxfw = sxfw;
    }

    public String getRqlx() {
        return rqlx;
    }

    public void setRqlx(String rqlx) {
        this.rqlx = rqlx;
    }

    public String getKsrq() {
        return ksrq;
    }

    public void setKsrq(String ksrq) {
        this.ksrq = ksrq;
    }

    public String getJsrq() {
        return jsrq;
    }

    public void setJsrq(String jsrq) {
        this.jsrq = jsrq;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getGjdm() {
        return gjdm;
    }

    public void setGjdm(String gjdm) {
        this.gjdm = gjdm;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getQzrxm() {
        return qzrxm;
    }

    public void setQzrxm(String qzrxm) {
        this.qzrxm = qzrxm;
    }


    /**
     * Recomputes both dates on every call. An object built on an earlier day therefore returns
     * false even when nothing was changed. The values gjdm, lxdh and sxfw are not checked.
     * Example: in a B2C app on the same day, a new object with null ddzt and qzrxm returns true.
     * In a B2G app, the same object gives true only while cllx is blank, and any other travel type
     * gives false.
     */
    public boolean isNoConditions (){
        return StringUtils.isBlank(ddzt) && StringUtils.isBlank(   qzrxm ) &&
        VeDate.getNextDay(VeDate.getStringDateShort(),"-180").equals(ksrq)&&
        VeDate.getStringDateShort().equals(jsrq)          &&
        "1".equals(rqlx)&& (            "B2C".equals(VeApplication.getAppTravelType())||
                ( "B2G".equals(VeApplication.getAppTravelType())&&(StringUtils.isBlank(cllx)))



        );
    }
    /**
     * Resets start, inherited from BaseRequest, to 0. It sets ddzt and qzrxm to "", which
     * StringUtils.isBlank accepts, and recomputes both dates. It leaves cllx, gjdm, lxdh and sxfw
     * unchanged, so afterwards isNoConditions still depends on the app type and cllx.
     */
    public void clean_seccing (){
        start =0;
        rqlx ="1";
        qzrxm ="";
        ddzt ="";
        ksrq = VeDate.getNextDay(VeDate.getStringDateShort(),"-180");
        jsrq=( VeDate.getStringDateShort());

    }

}
