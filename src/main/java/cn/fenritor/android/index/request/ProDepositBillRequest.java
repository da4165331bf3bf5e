/*
 * Holds a type filter and a date range that start at their defaults: lx is "", and the range runs
 * from VeDate.getNextDay(today, "-365") to today. existScreen reports whether any of them has
 * moved off those defaults, and clean_seccing puts all three back.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

/**
 * Deposit bill query with no type (all records, the filter's 全部), over the last 365 days.
 */
public  class ProDepositBillRequest extends BaseRequest{

    /**
     * 筛选（OrderLogic.preDepositBillTypeCode）：空 全部、0 未结清、1 已结清
     */
    private String lx = "";
    /**
     *开始日期
     */
    private String ksrq;
    /**
     * 结束日期
     */
    private String jsrq;

    public ProDepositBillRequest(){
        ksrq = VeDate.getNextDay(VeDate.getStringDateShort(),"-365");
        jsrq = VeDate.getStringDateShort();
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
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

    /**
     * The defaults are recomputed at call time. lx must equal "" exactly to count as unfiltered,
     * so after setLx(null) this returns true.
     */
    public boolean existScreen(){
        if(!VeDate.getNextDay(VeDate.getStringDateShort(),"-365").equals(ksrq)
                || !VeDate.getStringDateShort().equals(jsrq)
                || !"".equals(lx)){

            return true;
        }
        return false;
    }

    /**
     * Resets every field this class declares.
     */
    public void clean_seccing(){
        lx = "";
        ksrq = VeDate.getNextDay(VeDate.getStringDateShort(),"-365");
        jsrq = VeDate.getStringDateShort();
    }
}
