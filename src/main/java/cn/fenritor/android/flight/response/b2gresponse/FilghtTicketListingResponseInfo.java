/*
 * Holds a flight listing result and turns its collections into filter options for a screening
 * view. Each getScreen builder returns a new list of ScreenChildBase entries, each pairing a code
 * with display text. Airline and airport options come from the server lists, aircraft-type and
 * cabin options come from CacheFlightB2GData arrays, and time and product options come from fixed
 * tables. The airline, airport, time and product lists also get a preselected 不限 entry at index 0.
 * getScreenGroupJh calls the builders in a fixed order and wraps each non-empty result in an
 * SCreenGroupItem. The builders read the fields at call time, so the setters must run before them.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import android.text.TextUtils;

import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.commonentity.FilghtTicketListingHkgsInfo;
import cn.fenritor.android.flight.entity.commonentity.FilghtTicketListingJcInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketListingJxInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketListingLjhxInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketListingZclxInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketListingZzxlInfo;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 机票列表响应entity
 */
public class FilghtTicketListingResponseInfo extends BaseResponse {
    private String sid;//请求唯一标识
    /**
     * Exposed through two getters, isIsscreenrequestdata and isscreenrequestdata, which both
     * return this same field.
     */
    private boolean isscreenrequestdata; //是否是列表返回数据
    private List<FilghtTicketListingHkgsInfo> hkgsjh; //航空公司集合
    private List<FilghtTicketListingInfo> hbjh;      //航班集合
    private List<FilghtTicketListingJcInfo> qfjcjh; //起飞机场集合
    private List<FilghtTicketListingJcInfo> ddjcjh;  //到达机场集合
    private List<FlightTicketListingJxInfo> jxjh;//机型集合
    private List<FlightTicketListingZclxInfo> zclxjh;//政策类型集合
    private List<FlightTicketListingZzxlInfo> zzxljh;//转机信息集合
    private List<FlightTicketListingLjhxInfo> ljhxjh;//联检信息集合

    public void setIsscreenrequestdata(boolean isscreenrequestdata) {
        this.isscreenrequestdata = isscreenrequestdata;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public boolean isIsscreenrequestdata() {
        return isscreenrequestdata;
    }

    public List<FilghtTicketListingHkgsInfo> getHkgsjh() {
        return hkgsjh;
    }

    public void setHkgsjh(List<FilghtTicketListingHkgsInfo> hkgsjh) {
        this.hkgsjh = hkgsjh;
    }

    public List<FilghtTicketListingInfo> getHbjh() {
        return hbjh;
    }

    public void setHbjh(List<FilghtTicketListingInfo> hbjh) {
        this.hbjh = hbjh;
    }

    public List<FilghtTicketListingJcInfo> getQfjcjh() {
        return qfjcjh;
    }

    public void setQfjcjh(List<FilghtTicketListingJcInfo> qfjcjh) {
        this.qfjcjh = qfjcjh;
    }

    public List<FilghtTicketListingJcInfo> getDdjcjh() {
        return ddjcjh;
    }

    public void setDdjcjh(List<FilghtTicketListingJcInfo> ddjcjh) {
        this.ddjcjh = ddjcjh;
    }

    public List<FlightTicketListingJxInfo> getJxjh() {
        return jxjh;
    }

    public void setJxjh(List<FlightTicketListingJxInfo> jxjh) {
        this.jxjh = jxjh;
    }

    public List<FlightTicketListingZclxInfo> getZclxjh() {
        return zclxjh;
    }

    public void setZclxjh(List<FlightTicketListingZclxInfo> zclxjh) {
        this.zclxjh = zclxjh;
    }

    public List<FlightTicketListingZzxlInfo> getZzxljh() {
        return zzxljh;
    }

    public void setZzxljh(List<FlightTicketListingZzxlInfo> zzxljh) {
        this.zzxljh = zzxljh;
    }

    public List<FlightTicketListingLjhxInfo> getLjhxjh() {
        return ljhxjh;
    }

    public void setLjhxjh(List<FlightTicketListingLjhxInfo> ljhxjh) {
        this.ljhxjh = ljhxjh;
    }

    public boolean isscreenrequestdata() {
        return isscreenrequestdata;
    }

    /**
     * 机票筛选数据
     */
    public ArrayList<ScreenChildBase> getScreenHkgsjh() {
        // Each airline whose ezm and hkgsjc are both non-empty becomes one option, with ezm as the
        // code and hkgsjc as the display text, kept in hkgsjh order. A null or empty hkgsjh, or
        // one where every entry is filtered out, yields only the 不限 entry.
        ArrayList<ScreenChildBase> childbaselist = new ArrayList<>();
        if (hkgsjh != null && !hkgsjh.isEmpty()) {
            for (int i = 0; i < hkgsjh.size(); i++) {
                FilghtTicketListingHkgsInfo filghtTicketListingHkgsInfo = hkgsjh.get(i);
                String ezm = filghtTicketListingHkgsInfo.getEzm();
                String hkgsjc = filghtTicketListingHkgsInfo.getHkgsjc();
                if (!TextUtils.isEmpty(ezm) && !TextUtils.isEmpty(hkgsjc)) {
                    ScreenChildBase childbase = new ScreenChildBase();
                    childbase.setCode(ezm);
                    childbase.setShowValue(hkgsjc);
                    childbaselist.add(childbase);
                }
            }
        }
        addBxChildBase(childbaselist);
        return childbaselist;
    }

    //该维度到第一位  代表不显示 不筛选
    private void addBxChildBase(ArrayList<ScreenChildBase> childbaselist) {
        // Builds the catch-all option with an empty code, marks it chosen, and inserts it at index
        // 0, which shifts the others right. For example, three airlines become four entries with
        // 不限 first. Because of this insert, no list passed through here can come back empty.
        ScreenChildBase childbase = new ScreenChildBase();
        childbase.setShowValue("不限");
        childbase.setCode("");
        childbase.setChoose(true);
        childbaselist.add(0, childbase);
    }

    /**
     * A flag of 0 reads departure airports (qfjcjh) and a flag of 1 reads arrival airports
     * (ddjcjh). Any other value reads neither, so the result holds only the 不限 entry.
     */
    public ArrayList<ScreenChildBase> getScreenjcjh(int flag) {
        ArrayList<ScreenChildBase> childbaselist = new ArrayList<>();
        if (flag == 0) {
            getjcjhChildBase(childbaselist, qfjcjh);
        } else if (flag == 1) {
            getjcjhChildBase(childbaselist, ddjcjh);
        }
        addBxChildBase(childbaselist);
        return childbaselist;
    }

    /**
     * Appends one option per airport whose szm and jcmc are both non-empty, using szm as the code
     * and jcmc as the display text. Null or empty input appends nothing and leaves childbaselist
     * untouched.
     */
    private void getjcjhChildBase(ArrayList<ScreenChildBase> childbaselist, List<FilghtTicketListingJcInfo> jcjh) {
        if (jcjh != null && !jcjh.isEmpty()) {
            for (int i = 0; i < jcjh.size(); i++) {
                FilghtTicketListingJcInfo filghtTicketListingJcInfo = jcjh.get(i);
                String szm = filghtTicketListingJcInfo.getSzm();
                String jcmc = filghtTicketListingJcInfo.getJcmc();
                if (!TextUtils.isEmpty(szm) && !TextUtils.isEmpty(jcmc)) {
                    ScreenChildBase childbase = new ScreenChildBase();
                    childbase.setCode(szm);
                    childbase.setShowValue(jcmc);
                    childbaselist.add(childbase);
                }
            }
        }
    }

    public ArrayList<ScreenChildBase> getScreenjxjh() {
        ArrayList<ScreenChildBase> childbaselist = new ArrayList<>();
        // Pairs flightType_key[i] with flightType[i] by index. The loop length comes from the key
        // array, so flightType must be at least as long, or an ArrayIndexOutOfBoundsException is
        // thrown. No 不限 entry is added, so an empty key array gives an empty list, which
        // getScreenGroupJh then skips.
        for (int i = 0; i < CacheFlightB2GData.flightType_key.length; i++) {
            ScreenChildBase childbase = new ScreenChildBase();
            childbase.setShowValue(CacheFlightB2GData.flightType[i]);
            childbase.setCode(CacheFlightB2GData.flightType_key[i]);
            childbaselist.add(childbase);
        }
        return childbaselist;
    }

    private boolean iscontainedCode(String jxzl, ArrayList<ScreenChildBase> childbaselist) {
        // Returns true at the first entry whose code equals jxzl, and false for a null or empty
        // list. Because equals is called on each entry's code, every entry must have a non-null
        // code. The 不限 entry's empty code matches only an empty jxzl.
        boolean result = false;
        if (childbaselist != null && !childbaselist.isEmpty()) {
            for (int i = 0; i < childbaselist.size(); i++) {
                ScreenChildBase screenChildBase = childbaselist.get(i);
                String code = screenChildBase.getCode();
                if (code.equals(jxzl)) {
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * 起飞时间选择默认的
     */
    public ArrayList<ScreenChildBase> getScreenTimejh() {
        // Four fixed departure-time ranges. Each string is split on '-', so 12:00-14:00 gives code
        // 12:00 and endCode 14:00, while the whole string is shown. The last range ends at 24:00,
        // not 00:00. After the loop, 不限 is inserted first, giving five entries in all.
        List<String> fotimelist = new ArrayList<>();
        fotimelist.add("00:00-12:00");
        fotimelist.add("12:00-14:00");
        fotimelist.add("14:00-18:00");
        fotimelist.add("18:00-24:00");
        ArrayList<ScreenChildBase> childbaselist = new ArrayList<>();
        for (int j = 0; j < fotimelist.size(); j++) {
            ScreenChildBase base = new ScreenChildBase();
            String[] toarrtime = fotimelist.get(j).split("-");
            base.setShowValue(fotimelist.get(j));
            base.setCode(toarrtime[0]);
            base.setEndCode(toarrtime[1]);
            childbaselist.add(base);
        }
        addBxChildBase(childbaselist);
        return childbaselist;
    }

    /**
     * 仓位选择
     */
    public ArrayList<ScreenChildBase> getScreenCabinjh() {
        ArrayList<ScreenChildBase> childbaselist = new ArrayList<>();
        // Same index pairing as the aircraft-type list, driven by cabinItems_key.length.
        // cabinItems must be at least as long, and no 不限 entry is added.
        for (int i = 0; i < CacheFlightB2GData.cabinItems_key.length; i++) {
            ScreenChildBase childbase = new ScreenChildBase();
            childbase.setShowValue(CacheFlightB2GData.cabinItems[i]);
            childbase.setCode(CacheFlightB2GData.cabinItems_key[i]);
            childbaselist.add(childbase);
        }
        return childbaselist;
    }

    /**
     * 仓位产品
     */
    public ArrayList<ScreenChildBase> getScreenCabinProductjh() {
        // Codes are assigned by position in the if-chain below, so the order of these five names
        // must match it. For example, index 0 普通 gets 01000101 and index 3 OTA gets 01000204.
        List<String> productchooselist = new ArrayList<>();
        productchooselist.add("普通");
        productchooselist.add("特价");
        productchooselist.add("官网");
        productchooselist.add("OTA");
        productchooselist.add("协议");
        ArrayList<ScreenChildBase> childbaselist = new ArrayList<>();
        for (int i = 0; i < productchooselist.size(); i++) {
            String product = productchooselist.get(i);
            ScreenChildBase childbase = new ScreenChildBase();
            childbase.setShowValue(product);
            // Only indices 0 to 4 have a branch, so a sixth product name would be added with no
            // code set.
            if (i == 0) {
                childbase.setCode("01000101");
            } else if (i == 1) {
                childbase.setCode("01000201");
            } else if (i == 2) {
                childbase.setCode("01000206");
            } else if (i == 3) {
                childbase.setCode("01000204");
            } else if (i == 4) {
                childbase.setCode("01000202");
            }
            childbaselist.add(childbase);
        }
        addBxChildBase(childbaselist);
        return childbaselist;
    }

    public ArrayList<SCreenGroupItem> getScreenGroupJh() {
        // Every group gets showgroup 不限 and its own group-type label. screenType is 3 for time, 4
        // for airline and empty for the rest. The group order seen by the caller is time, cabin,
        // airline, departure airport, arrival airport, aircraft type.
        ArrayList<SCreenGroupItem> groupitems = new ArrayList<>();

        ArrayList<ScreenChildBase> screenTimejh = getScreenTimejh();
        // This check and those on the airline and airport lists never fail, because addBxChildBase
        // always adds an entry. Only the cabin and aircraft-type groups can actually be skipped.
        if (!screenTimejh.isEmpty()) {
            SCreenGroupItem item = new SCreenGroupItem();
            item.setShowgroup("不限");
            item.setGroupType("时间选择");
            // Time options carry both code and endCode as a range, unlike the single-code options
            // in the other groups.
            item.setScreenType("3");
            item.setChildata(screenTimejh);
            groupitems.add(item);
        }

        ArrayList<ScreenChildBase> screenCabinjh = getScreenCabinjh();
        if (!screenCabinjh.isEmpty()) {
            SCreenGroupItem item = new SCreenGroupItem();
            item.setShowgroup("不限");
            item.setGroupType("舱位选择");
            item.setScreenType("");
            item.setChildata(screenCabinjh);
            groupitems.add(item);
        }

        ArrayList<ScreenChildBase> screenHkgsjh = getScreenHkgsjh();
        if (!screenHkgsjh.isEmpty()) {
            SCreenGroupItem item = new SCreenGroupItem();
            item.setShowgroup("不限");
            item.setGroupType("航空公司");
            item.setScreenType("4");
            item.setChildata(screenHkgsjh);
            groupitems.add(item);
        }
        ArrayList<ScreenChildBase> startscreenjcjh = getScreenjcjh(0);
        if (!startscreenjcjh.isEmpty()) {
            SCreenGroupItem item = new SCreenGroupItem();
            item.setShowgroup("不限");
            item.setGroupType("出发机场");
            item.setScreenType("");
            item.setChildata(startscreenjcjh);
            groupitems.add(item);
        }
        ArrayList<ScreenChildBase> arrivescreenjcjh = getScreenjcjh(1);
        if (!arrivescreenjcjh.isEmpty()) {
            SCreenGroupItem item = new SCreenGroupItem();
            item.setShowgroup("不限");
            item.setGroupType("抵达机场");
            item.setScreenType("");
            item.setChildata(arrivescreenjcjh);
            groupitems.add(item);
        }
        ArrayList<ScreenChildBase> screenjxjh = getScreenjxjh();
        if (!screenjxjh.isEmpty()) {
            SCreenGroupItem item = new SCreenGroupItem();
            item.setShowgroup("不限");
            item.setGroupType("机型选择");
            item.setScreenType("");
            item.setChildata(screenjxjh);
            groupitems.add(item);
        }

        return groupitems;
    }
}
