/*
 * Holds approval, borrowing and reimbursement screen state in one process-wide object returned by
 * the lazily created getInstance singleton. Most state sits in public fields that callers read and
 * write directly, and the values stay until they are overwritten. Many list and object fields also
 * have accessors whose getters return a new empty ArrayList or a new object when the field is
 * null, so those getters do not return null. Changes made to such a fallback are not stored unless
 * it is passed back through the matching setter. getCxrjh and getResponse return their fields as
 * they are. endDate() derives a date from startDate and dateCount through VeDate.
 */
package cn.fenritor.android.cache.approvalcache;

import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDateRangeinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailinfosShdm;
import cn.fenritor.android.approval.entity.TravelAndApprovalShijianinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelIteminfos;
import cn.fenritor.android.approval.request.TravelAndApprovalAddApplyRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalBorrowDetailResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementSHDMResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalSupplyDetailResponse;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.VeDate;

import java.util.ArrayList;
import java.util.List;

public class ApprovalCache {
    /**
     * Both click arrays are allocated with two slots up front, so callers can write index 0 or 1
     * without a null check.
     */
    public int[]                                         clickPosition        = new int[2];
    public int[]                                         clickPosition2       = new int[2];
    public TravelAndApprovalBorrowDetailResponse         borrowDetailResponse;
    /**
     * These strings start null. The endDate field is separate from the endDate() method, which
     * neither reads nor writes it.
     */
    public String                                        startDate, endDate, dayStartDate, dayEndDate, travelStartDate, travelEndDate, priceDate;
    /**
     * Day offset used by endDate(). It starts at 1, so before any setDateCount call endDate() asks
     * VeDate for the day one after startDate.
     */
    public int                                           dateCount            = 1;
    public ArrayList<String>                             photos;
    public List<TravelAndApprovalGetReimburseListinfos> spendlist;
    public List<TravelAndApprovalGetReimburseListinfos> supplylist;
    public List<TravelAndApprovalDetailOrderinfos> applylist;
    /**
     * These private lists are read through getters that fall back to a new empty list, and they
     * change only through their setters.
     */
    private List<TravelAndApprovalDateRangeinfos> dateFragments;
    private List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh;
    private List<TravelAndApprovalAddApplyOtherinfos> qtxcjh;
    private List<TravelAndApprovalAddApplyLiveinfos> zsxcjh;
    private List<TravelAndApprovalAddApplyPeopleinfos> cxrjh;
    private TravelAndApprovalAddApplyRequest request;
    private TravelAndApprovalApplyDeatilResponse response;
    private List<Contact>                                applyContacts;
    /**
     * Public lists with no accessors, so they stay null until a caller assigns them.
     */
    public List<TravelAndApprovalReimburseDetailBodyinfos> qtBodyDetailsinfos, jtBodyDetailsinfos, zsBodyDetailsinfos;
    public List<TravelAndApprovalGetReimburseListinfos> selectList;
    public String                                        sqdh;
    private TravalAndApprovalAddApplyPriceTypeModel fydx;
    public List<String>                                  otherLeaveDate;                                                                                   //其他出行，选择多日期
    public List<CityContent> cityContents;
    public List<TravelAndApprovalAddpicinfos>            deletePics;
    public int adapterPosition;
    public boolean noEdit;
    public String cxridStr;//传递过来的参与人id，用逗号分隔
    public String cxrStr;//传递过来的参与人名字，用逗号分隔
    //共同信息
    public List<CityContent>                            citys;
    public List<TravelAndApprovalShijianinfos>          spendtypes;
    public List<TravelAndApprovalAddApplyTravelinfos>   xcjh, travelinfoses, xcdx;
    public List<TravelAndApprovalTravelIteminfos>       travelinfos;
    //申报单详情
    public List<TravelAndApprovalDetailOrderinfos>      sqdjh;
    //差旅管理信息
    public List<TravelAndApprovalShijianinfos>          jzsy;
    public int                                          tag;
    public String leaveDate;//离店日期
    public int cityPosition, costcentrePosition, trafficitem, resultCode, leaveDatePosition, detailPosition, liveCityPosition;
    public boolean isItem;
    public List<TravelAndApprovalAddApplyTravelinfos> newXcjh;
    public ArrayList<TravelAndApprovalAddApplyTravelinfos> requestTravels;
    public TravelAndApprovalReimbursementResponse        reimburseDetailData;
    public TravelAndApprovalReimbursementSHDMResponse reimburseDetailShdmData;
    public List<TravelAndApprovalReimburseDetailBodyinfos> zsBodyinfos;
    public List<TravelAndApprovalReimburseDetailBodyinfos> qtBodyinfos;
    public List<TravelAndApprovalReimburseDetailBodyinfos> jtBodyinfos;
    public List<TravelAndApprovalReimburseDetailBodyinfos> dailyBodyinfos;
    public List<TravelAndApprovalReimburseDeatilHeadinfos> dailyHeadinfoses;
    public List<TravelAndApprovalReimburseDetailinfosShdm> bodyinfosShdm;
    public List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfos;
    public List<TravelAndApprovalReimburseDeatilHeadinfos> headinfoses;
    public List<TravelAndApprovalReimburseDetailinfosShdm> zsBodyinfosShdm;
    public List<TravelAndApprovalReimburseDetailinfosShdm> qtBodyinfosShdm;
    public List<TravelAndApprovalReimburseDetailinfosShdm> jtBodyinfosShdm;

    public List<TravelAndApprovalGetReimburseListinfos>  reimburseList;
    public List<TravelAndApprovalGetReimburseListinfos>  borrowListShdm;
    public List<Contact>                                 contacts;
    //共同行程信息
    public List<TravelAndApprovalAddpicinfos>            piclist;
    //国内机票差旅申请
    public CityContent                                   currentcity, inStartCity;
    /**
     * Unlike most lists here, these two start as empty ArrayLists, so callers can add cities
     * before any assignment.
     */
    public List<CityContent>                             startCitys           = new ArrayList<>(), endCitys = new ArrayList<>();
    public CityContent                                   startCity, endCity, liveCity, newliveCity;
    public int                                           currentPosition      = 0;                                                        //当前选中的是直飞还是联飞
    /**
     * Private, starts at 1, and is read and written only through getNightCount and setNightCount.
     */
    private int                                          nightCount           = 1;                                                        //住宿住几晚
    public int                                           currentTravel        = 0;                                                        //其他出行，默认选择第一次出行
    public List<TravelAndApprovalShijianinfos>           traveltype, staffRank, cityLevel, services;                                //其他出行的时间类型，人员级别，差旅城市等级,业务枢纽
    /**
     * The page, day and edit indexes all start at 0, which selects the first entry until a caller
     * changes them.
     */
    public int currentPage               = 0;                                                                                               //当前打开的费用明细页签
    public int currentDay                = 0;
    public int editPosition              = 0;
    public TravelAndApprovalSupplyDetailResponse supplyDetailResponse;
    /**
     * Both arrays are static, so they stay outside the singleton instance and are null until some
     * caller assigns them.
     */
    public static String[]                               supplyConsumeTypeValue;
    public static String[]                               supplyConsumeTypeCode;
    /**
     * Null until the first getInstance call creates it.
     */
    private static ApprovalCache                                               approvalCache;

    /**
     * Synchronized so that two threads hitting the first call together cannot each build an
     * instance; every later call returns the same object.
     */
    public static synchronized ApprovalCache getInstance() {
        if (approvalCache == null) {
            approvalCache = new ApprovalCache();
        }
        return approvalCache;
    }

    public List<TravelAndApprovalGetReimburseListinfos> getReimburseList() {
        // Returns a new empty list on each call while the field is null. For example, adding an
        // item to the result and calling again still gives an empty list until setReimburseList
        // stores one.
        return reimburseList == null ? new ArrayList<TravelAndApprovalGetReimburseListinfos>() : reimburseList;
    }

    public void setReimburseList(List<TravelAndApprovalGetReimburseListinfos> reimburseList) {
        this.reimburseList = reimburseList;
    }

    public List<TravelAndApprovalGetReimburseListinfos> getBorrowListShdm() {
        // Same fallback as the other list getters: a new empty list while borrowListShdm is null.
        return borrowListShdm == null ? new ArrayList<TravelAndApprovalGetReimburseListinfos>() : borrowListShdm;
    }

    public void setBorrowListShdm(List<TravelAndApprovalGetReimburseListinfos> borrowListShdm) {
        this.borrowListShdm = borrowListShdm;
    }

    public List<TravelAndApprovalGetReimburseListinfos> getSpendlist() {
        return spendlist == null ? new ArrayList<TravelAndApprovalGetReimburseListinfos>() : spendlist;
    }

    public void setSpendlist(List<TravelAndApprovalGetReimburseListinfos> spendlist) {
        this.spendlist = spendlist;
    }

    public List<TravelAndApprovalGetReimburseListinfos> getSupplylist() {
        return supplylist == null ? new ArrayList<TravelAndApprovalGetReimburseListinfos>() : supplylist;
    }

    public void setSupplylist(List<TravelAndApprovalGetReimburseListinfos> supplylist) {
        this.supplylist = supplylist;
    }

    public List<TravelAndApprovalDetailOrderinfos> getApplylist() {
        return applylist == null ? new ArrayList<TravelAndApprovalDetailOrderinfos>() : applylist;
    }

    public void setApplylist(List<TravelAndApprovalDetailOrderinfos> applylist) {
        this.applylist = applylist;
    }

    /**
     * Passes dateCount as a string to VeDate.getNextDay. For example, with dateCount 3 the call is
     * getNextDay(startDate, "3"). The result is returned only and is not stored in the endDate
     * field.
     */
    public String endDate() {
        return VeDate.getNextDay(startDate, String.valueOf(dateCount));
    }

    public int getDateCount() {
        return dateCount;
    }

    /**
     * Takes any int with no range check, and the next endDate() call uses the new value.
     */
    public void setDateCount(int dateCount) {
        this.dateCount = dateCount;
    }

    public ArrayList<String> getPhotos() {
        // A null photos field yields a fresh empty list, so photos added to it are kept only after
        // setPhotos.
        return photos == null ? new ArrayList<String>() : photos;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }

    public List<TravelAndApprovalAddApplyTravelinfos> getXcdx() {
        return xcdx == null ? new ArrayList<TravelAndApprovalAddApplyTravelinfos>() : xcdx;
    }

    public void setXcdx(List<TravelAndApprovalAddApplyTravelinfos> xcdx) {
        this.xcdx = xcdx;
    }

    public List<TravelAndApprovalAddApplyTrafficinfos> getJtxcjh() {
        return jtxcjh == null ? new ArrayList<TravelAndApprovalAddApplyTrafficinfos>() : jtxcjh;
    }

    public void setJtxcjh(List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh) {
        this.jtxcjh = jtxcjh;
    }

    public List<TravelAndApprovalAddApplyLiveinfos> getZsxcjh() {
        return zsxcjh == null ? new ArrayList<TravelAndApprovalAddApplyLiveinfos>() : zsxcjh;
    }

    public void setZsxcjh(List<TravelAndApprovalAddApplyLiveinfos> zsxcjh) {
        this.zsxcjh = zsxcjh;
    }

    public List<TravelAndApprovalAddApplyOtherinfos> getQtxcjh() {
        return qtxcjh == null ? new ArrayList<TravelAndApprovalAddApplyOtherinfos>() : qtxcjh;
    }

    public void setQtxcjh(List<TravelAndApprovalAddApplyOtherinfos> qtxcjh) {
        this.qtxcjh = qtxcjh;
    }

    /**
     * Returns 1 until setNightCount is called, because that is the field's starting value.
     */
    public int getNightCount() {
        return nightCount;
    }

    /**
     * No check is made, so zero or negative counts are stored as given.
     */
    public void setNightCount(int nightCount) {
        this.nightCount = nightCount;
    }

    public List<TravelAndApprovalDateRangeinfos> getDateFragments() {
        // Falls back to a new empty list while dateFragments is null, and that list is not stored.
        return dateFragments == null ? new ArrayList<TravelAndApprovalDateRangeinfos>() : dateFragments;
    }

    public void setDateFragments(List<TravelAndApprovalDateRangeinfos> dateFragments) {
        this.dateFragments = dateFragments;
    }

    public TravelAndApprovalAddApplyRequest getRequest() {
        // While the field is null, each call builds a new request object, so values set on one
        // result are lost unless setRequest stores that object.
        return request == null ? new TravelAndApprovalAddApplyRequest() : request;
    }

    public void setRequest(TravelAndApprovalAddApplyRequest request) {
        this.request = request;
    }

    public TravalAndApprovalAddApplyPriceTypeModel getFydx() {
        // Returns a new fydx model while the field is null, and that model is not kept.
        return fydx == null ? new TravalAndApprovalAddApplyPriceTypeModel() : fydx;
    }

    public void setFydx(TravalAndApprovalAddApplyPriceTypeModel fydx) {
        this.fydx = fydx;
    }

    public List<TravelAndApprovalAddApplyPeopleinfos> getCxrjh() {
        // Unlike the neighbouring list getters, this one has no fallback and returns null until
        // setCxrjh assigns a list.
        return cxrjh;
    }

    public void setCxrjh(List<TravelAndApprovalAddApplyPeopleinfos> cxrjh) {
        this.cxrjh = cxrjh;
    }

    public TravelAndApprovalApplyDeatilResponse getResponse() {
        // Returns null until setResponse stores a detail response.
        return response;
    }

    public void setResponse(TravelAndApprovalApplyDeatilResponse response) {
        this.response = response;
    }

    public List<Contact> getApplyContacts() {
        // Falls back to a new empty list while applyContacts is null. The public contacts field is
        // a separate list and is not touched here.
        return applyContacts == null ? new ArrayList<Contact>() : applyContacts;
    }

    public void setApplyContacts(List<Contact> applyContacts) {
        this.applyContacts = applyContacts;
    }

}
