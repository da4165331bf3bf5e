/*
 * Holds the filters of the train refund ticket list and checks whether they still match their
 * default. clean_screening sets rqlx to "1", ksrq and jsrq from VeDate, blank ddzt, cch and ckmc,
 * and a blank cllx in B2G. This is the state that isNoConditions reports as unfiltered for B2C or
 * B2G. The two methods mirror those of SearchTrainOrderGqRequest and have to be kept in step with
 * each other.
 */
package cn.fenritor.android.train.request.b2grequest;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

/**
 * @Description: 火车票退票列表request
 */
public class SearchTrainReturnTicketRequest extends BaseRequest {

    /**
     * A fixed serialization id, kept independent of changes to the fields.
     */
    private static final long serialVersionUID = 1L;
    private String rqlx;
    private String ksrq;
    private String jsrq;
    private String ddzt;
    private String ckmc;
    private String lxsj; // 联系人,联系手机,联系邮箱
    private String cch;
    private String cllx;
    private String sxfw;

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getLxsj() {
        return lxsj;
    }

    public void setLxsj(String lxsj) {
        this.lxsj = lxsj;
    }

    public String getCch() {
        return cch;
    }

    public void setCch(String cch) {
        this.cch = cch;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getJsrq() {
        return jsrq;
    }

    public void setJsrq(String jsrq) {
        this.jsrq = jsrq;
    }

    public String getKsrq() {
        return ksrq;
    }

    public void setKsrq(String ksrq) {
        this.ksrq = ksrq;
    }

    public String getRqlx() {
        return rqlx;
    }

    public void setRqlx(String rqlx) {
        this.rqlx = rqlx;
    }

    public String getSxfw() {
        return sxfw;
    }

    public void setSxfw(String sxfw) {
        this.sxfw = sxfw;
    }

    public String getCkmc() {
        return ckmc;
    }

    public void setCkmc(String ckmc) {
        this.ckmc = ckmc;
    }

    // 判断是否有筛选条件
    public boolean isNoConditions() {
        // Here the single cch filter replaces the ycch and xcch checked by
        // SearchTrainOrderGqRequest; lxsj and sxfw are not checked.
        boolean isnull = false;
        if (StringUtils.isBlank(ddzt) && StringUtils.isBlank(ckmc) && StringUtils.isBlank(cch)) {
            String now = VeDate.getStringDateShort();
            String ks = VeDate.getNextMonthShort(now, -3);
            // now and ks are recomputed on each call and compared as strings with ksrq and jsrq,
            // so the stored values must use the same VeDate short format or the check fails.
            if (ks.equals(ksrq) && now.equals(jsrq) && "1".equals(rqlx)) {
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
        this.setCch("");
        this.setCkmc("");
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            this.setCllx("");
        }


    }

    /**
     * Passes the current ksrq and jsrq to CommonlyLogic, which builds the returned text; each is
     * null if it was never set.
     */
    public String getFaildInfo() {
        return CommonlyLogic.getOrderNoDataPromot(ksrq, jsrq);
    }

}
