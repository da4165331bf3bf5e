/*
 * Holds query filters that start at a default range: jsrq is today's short date string, and ksrq
 * is VeDate.getNextDay of it with the offset "-30". existScreen reports whether any filter has
 * moved off those defaults, and clean_seccing puts them back.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

public  class CashRegisterRequest extends BaseRequest {

    private String ksrq;  //开始日期
    private String jsrq;  //结束日期
    private String czzt;  //充值状态
    private String lsh;  //流水号

    public CashRegisterRequest(){
        this.ksrq = VeDate.getNextDay(VeDate.getStringDateShort(),"-30");
        this.jsrq = VeDate.getStringDateShort();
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

    public String getCzzt() {
        return czzt;
    }

    public void setCzzt(String czzt) {
        this.czzt = czzt;
    }

    public String getLsh() {
        return lsh;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    /**
     * The defaults are recomputed at call time, so the answer depends on the current date. czzt
     * counts only when it is not blank, so null, "" or spaces mean no filter. lsh is not checked.
     */
    public boolean existScreen(){
        if(!VeDate.getNextDay(VeDate.getStringDateShort(),"-30").equals(ksrq)
                || !VeDate.getStringDateShort().equals(jsrq)
                || StringUtils.isNotBlank(czzt)){

            return true;
        }
        return false;
    }

    public void clean_seccing(){
        ksrq = VeDate.getNextDay(VeDate.getStringDateShort(),"-30");
        jsrq = VeDate.getStringDateShort();
        czzt = "";
    }
}
