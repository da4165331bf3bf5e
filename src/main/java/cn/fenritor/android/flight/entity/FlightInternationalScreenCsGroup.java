/*
 * Groups international listing entries under one city with its initial letter, together with two
 * display flags and a lowest-price entry.
 */
package cn.fenritor.android.flight.entity;

import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;

import java.util.List;

public class FlightInternationalScreenCsGroup {
    private String szm; // 首字母
    private String csmc; // 城市名称
    private List<FlightTicketListingInternationalInfo> wfhcjh; // 航程集合
    private boolean isExpand; // 是否展开
    private boolean iscanShowExpandMore; // 是否可以展开其它
    private FlightTicketListingInternationalInfo minpriceinfo;// 本组中最低价格

    public String getSzm() {
        return szm;
    }

    public void setSzm(String szm) {
        this.szm = szm;
    }

    public String getCsmc() {
        return csmc;
    }

    public void setCsmc(String csmc) {
        this.csmc = csmc;
    }

    /**
     * The list is returned as stored, so edits through it change this group.
     */
    public List<FlightTicketListingInternationalInfo> getWfhcjh() {
        return wfhcjh;
    }

    public void setWfhcjh(List<FlightTicketListingInternationalInfo> wfhcjh) {
        this.wfhcjh = wfhcjh;
    }

    /**
     * The lowest-price entry is not derived here from wfhcjh; it holds whatever was set, and
     * changing the list does not update it.
     */
    public FlightTicketListingInternationalInfo getMinpriceinfo() {
        return minpriceinfo;
    }

    public void setMinpriceinfo(FlightTicketListingInternationalInfo minpriceinfo) {
        this.minpriceinfo = minpriceinfo;
    }

    /**
     * Both booleans default to false, so a new group reports not expanded and not expandable until
     * the setters are called.
     */
    public boolean iscanShowExpandMore() {
        return iscanShowExpandMore;
    }

    public void setIscanShowExpandMore(boolean iscanShowExpandMore) {
        this.iscanShowExpandMore = iscanShowExpandMore;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }
}
