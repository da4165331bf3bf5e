/*
 * Order-list query with filter fields and a date window. ksrq starts from today's short date with
 * offset "-180" and jsrq starts as today. isNoConditions reports whether the filters still equal
 * those defaults, and clean_seccing restores them while resetting paging.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

public class VisaOrderListRequest extends BaseRequest {

    private String cllx;

    /**
     * Unlike the cancel-list request, rqlx starts null, so isNoConditions is false on a new object
     * until rqlx becomes "1", for example through clean_seccing.
     */
    private String rqlx;

    /**
     * Both dates are computed once, when the object is built.
     */
    private String ksrq = VeDate.getNextDay(VeDate.getStringDateShort(),"-180");

    private String jsrq = VeDate.getStringDateShort();

    private String ddzt;

    private String gjdm;
    private String lxdh;

    private String qzrxm;


    private String sxfw;

    public String getSxfw() {
        return sxfw;
    }

    public void setSxfw(String sxfw) {
        this.sxfw = sxfw;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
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

    public String getQzrxm() {
        return qzrxm;
    }

    public void setQzrxm(String qzrxm) {
        this.qzrxm = qzrxm;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    /**
     * Recomputes both dates on every call, so an object built on an earlier day returns false.
     * gjdm, lxdh and sxfw are ignored. Example: a B2C app calls clean_seccing and then this method
     * on the same day, and gets true. In a B2G app the result is also true only if cllx is blank.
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
     * Resets start, inherited from BaseRequest, to 0 and rqlx to "1". It blanks ddzt and qzrxm
     * with "" and recomputes both dates. cllx, gjdm, lxdh and sxfw are kept.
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
