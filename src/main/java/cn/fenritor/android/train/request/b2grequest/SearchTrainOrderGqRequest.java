/*
 * Holds the filters of a train order list query and tells whether they still match their reset
 * state. clean_screening writes that state, and isNoConditions checks for exactly that state, so
 * the two must change together. Both take today from VeDate.getStringDateShort and the start date
 * from VeDate.getNextMonthShort(today, -3), and compare them as plain strings. getFaildInfo passes
 * the current range to CommonlyLogic.
 */
package cn.fenritor.android.train.request.b2grequest;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

public class SearchTrainOrderGqRequest extends BaseRequest {

    private String rqlx;
    private String ksrq;
    private String jsrq;
    private String ddzt;
    private String ckmc;
    private String lxsj;
    private String cllx;
    private String ycch;
    private String xcch;
    private String sxfw;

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

    public String getCkmc() {
        return ckmc;
    }

    public void setCkmc(String ckmc) {
        this.ckmc = ckmc;
    }

    public String getLxsj() {
        return lxsj;
    }

    public void setLxsj(String lxsj) {
        this.lxsj = lxsj;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getYcch() {
        return ycch;
    }

    public void setYcch(String ycch) {
        this.ycch = ycch;
    }

    public String getXcch() {
        return xcch;
    }

    public void setXcch(String xcch) {
        this.xcch = xcch;
    }

    public String getSxfw() {
        return sxfw;
    }

    public void setSxfw(String sxfw) {
        this.sxfw = sxfw;
    }


    // 判断是否有筛选条件
    public boolean isNoConditions() {
        // Starts false and becomes true only when every check below passes; lxsj and sxfw are
        // never examined, so setting them does not count as a condition.
        boolean isnull = false;
        if (StringUtils.isBlank(ddzt) && StringUtils.isBlank(ckmc)
                && StringUtils.isBlank(ycch) && StringUtils.isBlank(xcch)) {
            String now = VeDate.getStringDateShort();
            String ks = VeDate.getNextMonthShort(now, -3);
            // The dates are recomputed from today on each call, so a reset made on one day no
            // longer matches on the next. An rqlx other than "1" fails whatever the dates.
            if (ks.equals(ksrq) && now.equals(jsrq) && "1".equals(rqlx)) {
                // In B2C cllx is ignored, and in B2G it must also be blank; any other travel type
                // leaves the result false.
                if ("B2C".equals(VeApplication.getAppTravelType())) {
                    isnull = true;
                } else if ("B2G".equals(VeApplication.getAppTravelType())
                        && StringUtils.isBlank(cllx)) {
                    isnull = true;
                }
            }
        }
        return isnull;

    }

    // 清空筛选条件
    public void clean_screening() {
        this.setRqlx("1");
        String now = VeDate.getStringDateShort();
        String ks = VeDate.getNextMonthShort(now, -3);
        this.setKsrq(ks);
        this.setJsrq(now);
        this.setDdzt("");
        this.setYcch("");
        this.setXcch("");
        this.setCkmc("");
        // cllx is cleared only in B2G, which matches isNoConditions ignoring it in B2C; lxsj and
        // sxfw are left as they are.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            this.setCllx("");
        }

    }

    public String getFaildInfo() {
        return CommonlyLogic.getOrderNoDataPromot(ksrq, jsrq);
    }
}
