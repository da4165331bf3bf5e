package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

/**
 * Deposit bill query with a default type of 1, all records, over the last 365 days.
 */
public  class ProDepositBillRequest extends BaseRequest{

    /**
     * 日志类型：1、全部 2、收入 3、支出
     */
    private String lx = "1";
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
     * True when the type is not 1 or either date is different from the default range.
     */
    public boolean existScreen(){
        if(!VeDate.getNextDay(VeDate.getStringDateShort(),"-365").equals(ksrq)
                || !VeDate.getStringDateShort().equals(jsrq)
                || !"1".equals(lx)){

            return true;
        }
        return false;
    }

    /**
     * Restores the defaults so that existScreen returns false.
     */
    public void clean_seccing(){
        lx = "1";
        ksrq = VeDate.getNextDay(VeDate.getStringDateShort(),"-365");
        jsrq = VeDate.getStringDateShort();
    }
}
