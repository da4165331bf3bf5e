/*
 * Describes one international cabin option as a Serializable bean: cabin and policy codes,
 * insurance settings, age and headcount bounds, travel info, a FlightInternationalTgqResponse and
 * two lists. Most accessors just store and return values. Two getters are derived: getXsj prefers
 * the type-"1" price from jgjh over the stored xsj, and getMaxPassengerCount folds the seat counts
 * of the cwxxjh entries into one bound. isbookverysuccess starts as true and changes only through
 * its setter.
 */
package cn.fenritor.android.flight.entity;

import android.text.TextUtils;

import cn.fenritor.android.flight.entity.international.FlightTicketInternationalDangeCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketInternationalXsjCabinInfo;
import cn.fenritor.android.flight.response.FlightInternationalTgqResponse;

import java.io.Serializable;
import java.util.List;

public class FlightTicketInternationalCabinInfo implements Serializable {
    private String cwid;
    //舱位销售分类
    private String cwxsfl;
    //舱位等级
    private String cwdj;
    //舱位标识
    private String cwbs;
    private String sfyzbmd;
    private String sfyzgwy;
    private String tssm;
    private String ydfs;
    private String ydsm;
    private String sycjrlx;
    //限制证件类型
    private String xzzjlx;
    //政策类型
    private String zclx;
    //政策编号
    private String zcid;
    //政策类型名称
    private String zclxmc;
    //舱位销售价
    private String xsj;
    /**
     * Each entry's getZws value feeds getMaxPassengerCount; the list order matters only because
     * the first entry seeds the running minimum.
     */
    private List<FlightTicketInternationalDangeCabinInfo> cwxxjh;
    private String bxcxfs;
    private int bxfs;
    //保险价格
    private double bxje;
    private String bxlx;
    private String sygj;
    private String bsygj;
    private String cjrmgl;
    private InternationalTravelInfo clxx;
    //最小年龄
    private String zxnl;
    //最大年龄
    private String zdnl;
    //最小人数
    private String zxrs;
    //最大人数
    private String zdrs;
    //机票价格结构
    private List<FlightTicketInternationalXsjCabinInfo> jgjh;
    private String rjhsj;
    private FlightInternationalTgqResponse flightInternationalTgqResponse;
    //是否能提交订单
    private boolean isbookverysuccess=true;

    public String getCwid() {
        return cwid;
    }

    public void setCwid(String cwid) {
        this.cwid = cwid;
    }

    public String getCwxsfl() {
        return cwxsfl;
    }

    public void setCwxsfl(String cwxsfl) {
        this.cwxsfl = cwxsfl;
    }

    public String getCwdj() {
        return cwdj;
    }

    public void setCwdj(String cwdj) {
        this.cwdj = cwdj;
    }

    public String getCwbs() {
        return cwbs;
    }

    public void setCwbs(String cwbs) {
        this.cwbs = cwbs;
    }

    public String getSfyzbmd() {
        return sfyzbmd;
    }

    public void setSfyzbmd(String sfyzbmd) {
        this.sfyzbmd = sfyzbmd;
    }

    public String getSfyzgwy() {
        return sfyzgwy;
    }

    public void setSfyzgwy(String sfyzgwy) {
        this.sfyzgwy = sfyzgwy;
    }

    public String getTssm() {
        return tssm;
    }

    public void setTssm(String tssm) {
        this.tssm = tssm;
    }

    public String getYdfs() {
        return ydfs;
    }

    public void setYdfs(String ydfs) {
        this.ydfs = ydfs;
    }

    public String getYdsm() {
        return ydsm;
    }

    public void setYdsm(String ydsm) {
        this.ydsm = ydsm;
    }

    public String getSycjrlx() {
        return sycjrlx;
    }

    public void setSycjrlx(String sycjrlx) {
        this.sycjrlx = sycjrlx;
    }

    public String getXzzjlx() {
        return xzzjlx;
    }

    public void setXzzjlx(String xzzjlx) {
        this.xzzjlx = xzzjlx;
    }

    public String getZclx() {
        return zclx;
    }

    public void setZclx(String zclx) {
        this.zclx = zclx;
    }

    public String getZcid() {
        return zcid;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }

    public String getZclxmc() {
        return zclxmc;
    }

    public void setZclxmc(String zclxmc) {
        this.zclxmc = zclxmc;
    }

    public List<FlightTicketInternationalXsjCabinInfo> getJgjh() {
        return jgjh;
    }

    public void setJgjh(List<FlightTicketInternationalXsjCabinInfo> jgjh) {
        this.jgjh = jgjh;
    }

    public List<FlightTicketInternationalDangeCabinInfo> getCwxxjh() {
        return cwxxjh;
    }

    public void setCwxxjh(List<FlightTicketInternationalDangeCabinInfo> cwxxjh) {
        this.cwxxjh = cwxxjh;
    }

    public String getBxcxfs() {
        return bxcxfs;
    }

    public void setBxcxfs(String bxcxfs) {
        this.bxcxfs = bxcxfs;
    }

    public int getBxfs() {
        return bxfs;
    }

    public void setBxfs(int bxfs) {
        this.bxfs = bxfs;
    }

    public double getBxje() {
        return bxje;
    }

    public void setBxje(double bxje) {
        this.bxje = bxje;
    }

    public String getBxlx() {
        return bxlx;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }

    /**
     * Scans jgjh in order and returns getHszj of the first entry whose jglx is exactly "1", turned
     * into a string by the "" concatenation. Only when no such entry exists, or the list is null
     * or empty, does it fall back to the xsj field, so a value given to setXsj is hidden while a
     * matching price entry is present.
     */
    public String getXsj() {
        if (jgjh != null && !jgjh.isEmpty()) {
            for (int i = 0; i < jgjh.size(); i++) {
                FlightTicketInternationalXsjCabinInfo jg = jgjh.get(i);
                String jglx = jg.getJglx();//1：销售价
                if ("1".equals(jglx)) {
                    return "" + jg.getHszj();
                }
            }
        }
        return xsj;
    }

    /**
     * Returns the smallest seat count over all cwxxjh entries as a string, where "A" stands for
     * more than nine. For example, counts "A", "5", "3" give 10, then 5, then 3, so the result is
     * "3". Counts "A", "A" give 10, which is reported as "A". Counts "4", "0", "6" give "0",
     * because a zero is taken directly and 6 is not below 0. A null or empty list gives "0".
     */
    public String getMaxPassengerCount() {
        String passengerCount = "0";
        if (cwxxjh != null && !cwxxjh.isEmpty()) {
            for (int i = 0; i < cwxxjh.size(); i++) {
                FlightTicketInternationalDangeCabinInfo flightTicketInternationalDangeCabinInfo = cwxxjh.get(i);
                String zws = flightTicketInternationalDangeCabinInfo.getZws();
                // An empty or null count is treated as zero, which the later branches then handle
                // as a sold-out entry.
                if (TextUtils.isEmpty(zws)) {
                    zws = "0";
                }
                if (i == 0) {
                    passengerCount = zws;
                    // An "A" in the first entry becomes 10 so that Integer.parseInt can compare
                    // it; anything above 9 is mapped back to "A" at the end.
                    if ("A".equals(passengerCount)) {
                        passengerCount = "10";
                    }
                } else {
                    // An "A" in a later entry is never below the running minimum, so it leaves the
                    // minimum unchanged.
                    if (!"A".equals(zws)) {
                        if (!"0".equals(zws)) {
                            int count = Integer.parseInt(zws);
                            int passenger = Integer.parseInt(passengerCount);
                            if (count < passenger) {
                                passengerCount = "" + count;
                            }
                        } else {
                            // A zero is assigned without comparing, and no later count is below 0,
                            // so once a zero appears the result stays "0".
                            passengerCount = zws;
                        }

                    }
                }
            }
        }
        // Any count other than "A" or an empty value must be a decimal integer; any other text
        // makes Integer.parseInt throw NumberFormatException here or in the loop.
        int maxCount = Integer.parseInt(passengerCount);
        // A first entry such as "12" also passes through the loop unchanged and comes out as "A"
        // here, because every value above 9 is reported as "A".
        if(maxCount>9){
            return "A";
        }else{
            return ""+maxCount;
        }
    }

    /**
     * The stored value is returned by getXsj only when jgjh has no entry with jglx "1".
     */
    public void setXsj(String xsj) {
        this.xsj = xsj;
    }

    public InternationalTravelInfo getClxx() {
        return clxx;
    }

    public void setClxx(InternationalTravelInfo clxx) {
        this.clxx = clxx;
    }

    public String getZxnl() {
        return zxnl;
    }

    public void setZxnl(String zxnl) {
        this.zxnl = zxnl;
    }

    public String getZdnl() {
        return zdnl;
    }

    public void setZdnl(String zdnl) {
        this.zdnl = zdnl;
    }

    public String getZxrs() {
        return zxrs;
    }

    public void setZxrs(String zxrs) {
        this.zxrs = zxrs;
    }

    public String getZdrs() {
        return zdrs;
    }

    public void setZdrs(String zdrs) {
        this.zdrs = zdrs;
    }

    public String getSygj() {
        return sygj;
    }

    public void setSygj(String sygj) {
        this.sygj = sygj;
    }

    public String getBsygj() {
        return bsygj;
    }

    public void setBsygj(String bsygj) {
        this.bsygj = bsygj;
    }

    public String getCjrmgl() {
        return cjrmgl;
    }

    public void setCjrmgl(String cjrmgl) {
        this.cjrmgl = cjrmgl;
    }

    public String getRjhsj() {
        return rjhsj;
    }

    public void setRjhsj(String rjhsj) {
        this.rjhsj = rjhsj;
    }

    public FlightInternationalTgqResponse getFlightInternationalTgqResponse() {
        return flightInternationalTgqResponse;
    }

    public void setFlightInternationalTgqResponse(FlightInternationalTgqResponse flightInternationalTgqResponse) {
        this.flightInternationalTgqResponse = flightInternationalTgqResponse;
    }

	public boolean isbookverysuccess() {
		return isbookverysuccess;
	}

	public void setIsbookverysuccess(boolean isbookverysuccess) {
		this.isbookverysuccess = isbookverysuccess;
	}
}
