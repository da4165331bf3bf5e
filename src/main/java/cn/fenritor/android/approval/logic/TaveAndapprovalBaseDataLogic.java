/*
 * Static helpers for a travel approval and reimbursement flow, in three kinds. Network helpers
 * send a request through ProgressDialog and RequestForJson, parse the JSON reply with PraseUtils,
 * and then either fill the ApprovalCache singleton or report back through the ApplyNumImpl,
 * ApplyImpl and ApplyDetailImpl callbacks. Conversion helpers reshape server entities into
 * TravelAndApprovalGetReimburseListinfos rows, or into per-day itinerary objects built by
 * getResTravels, which getApplyRequest calls. UI helpers show dialogs and use the stored company
 * id in isSHDMSpecial to choose between two sets of activity classes. The cache fields written
 * here stay in place until clearCache or clearCacheShdm empties the lists.
 */
package cn.fenritor.android.approval.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddExpenseShdmActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddLiveActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddOtherActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddTrafficActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalExpenseDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalExpenseDetailSHDMActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNWEAddExpenseActivity;
import cn.fenritor.android.approval.adapter.AddTypeDialogAdapter;
import cn.fenritor.android.approval.entity.AddReimburseShdmAllowanceDetailsInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmAllowanceInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmAllowanceResponseDetailsInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmAllowanceResponseInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmAttachmentInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmBorrowInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmTravelInfo;
import cn.fenritor.android.approval.entity.AddTypeDialogListinos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddFpurlinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailinfosShdm;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.approval.inter.ApplyDetailImpl;
import cn.fenritor.android.approval.inter.ApplyImpl;
import cn.fenritor.android.approval.inter.ApplyNumImpl;
import cn.fenritor.android.approval.request.TravalAndApprovalBorrowReimbursementRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalAddApplyRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalBaseDataRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalCancelApprovalRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalReimburseDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalAddApplyResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalBaseResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalReimburseDetailResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomApprovelDialog;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * Every member is static and the class keeps no instance state, so the only state these helpers
 * share lives in the ApprovalCache singleton and the login cache.
 */
public class TaveAndapprovalBaseDataLogic {
    /**
     * These three arrays run in parallel: one index picks a code, its matching value in
     * taveAndapprovaccplx and its display label in taveAndapprovaname. getResTravels reads index 4
     * of the code array to decide which "other" itinerary entries become traffic entries, so
     * reordering the arrays changes that behaviour.
     */
    public static String[] taveAndapprovacode = {"31201160401", "31201160402", "31201160405", "31201160403", "31201160404", "31201160406"};
    public static String[] taveAndapprovaccplx = {"1", "2", "3", "4", "5", "6"};
    public static String[] taveAndapprovaname = {"机票", "住宿", "火车票", "招待费", "其他", "差补"};
    public static String applydeatil = "";

    /**
     * Loads six base-data categories and stores each list in ApprovalCache. It also derives the
     * consume-type filter arrays from the first list. Nothing is returned; callers read the cache
     * after the request finishes.
     */
    public static void getBaseData(Context context) {
        TravelAndApprovalBaseDataRequest dataRequest = new TravelAndApprovalBaseDataRequest();
        // The six comma-separated category codes set the order of the reply. The success branch
        // below reads lbjh strictly by position 0 to 5, so changing or reordering this list
        // requires matching changes to the indexes below.
        dataRequest.setLb("312011604,312011630,312011615,312011613,312011610,312011631");
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getBaseData(dataRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                TravelAndApprovalBaseResponse tveAndApprovalBaseResponse = PraseUtils.parseJson(json,
                        TravelAndApprovalBaseResponse.class);
                // If the reply is not successful, nothing in the cache is touched and no message
                // is shown.
                if (tveAndApprovalBaseResponse.isSuccess()) {
                    // Each cache field takes the group at a fixed position. The code assumes the
                    // server returns lbjh in the same order as the lb codes and with at least six
                    // groups.
                    ApprovalCache.getInstance().spendtypes = tveAndApprovalBaseResponse.getLbjh().get(0).getSjjh(); // 消费类别
                    ApprovalCache.getInstance().services = tveAndApprovalBaseResponse.getLbjh().get(1).getSjjh();// 服务提供商
                    ApprovalCache.getInstance().traveltype = tveAndApprovalBaseResponse.getLbjh().get(2).getSjjh();// 行程类型
                    ApprovalCache.getInstance().cityLevel = tveAndApprovalBaseResponse.getLbjh().get(3).getSjjh();// 目的地城市级别
                    ApprovalCache.getInstance().staffRank = tveAndApprovalBaseResponse.getLbjh().get(4).getSjjh();// 员工职级
                    ApprovalCache.getInstance().jzsy = tveAndApprovalBaseResponse.getLbjh().get(5).getSjjh();// 借支事由

                    // Both arrays have one extra slot so that slot 0 can hold a catch-all entry
                    // with an empty code. Slot j then maps to spendtypes entry j-1. For example,
                    // three spend types give arrays of length 4, where index 3 holds the third
                    // type's name and code.
                    String[] typeValues = new String[ApprovalCache.getInstance().spendtypes.size() + 1];
                    String[] typeCodes = new String[ApprovalCache.getInstance().spendtypes.size() + 1];
                    typeCodes[0] = "";
                    typeValues[0] = "全部";
                    for (int j = 1; j < typeValues.length; j++) {
                        typeValues[j] = ApprovalCache.getInstance().spendtypes.get(j - 1).getSjmc();
                        typeCodes[j] = ApprovalCache.getInstance().spendtypes.get(j - 1).getSjbh();
                    }
                    ApprovalCache.getInstance().supplyConsumeTypeValue = typeValues;
                    ApprovalCache.getInstance().supplyConsumeTypeCode = typeCodes;
                }
                return null;
            }

            // Network failures are ignored on purpose here. No toast appears, and the cache keeps
            // whatever values it held before.
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {

            }
        });


    }

    /**
     * 提交申请单，并在成功后回调getSqdh
     *
     * @param context
     * @param isModify
     * @param applyRequest
     * @param applyImpl
     */
    public static void doAddApplyTravelRequest(Context context, boolean isModify, TravelAndApprovalAddApplyRequest applyRequest, final ApplyNumImpl applyImpl) {
        // The operation type is set to "U" only for a modification. Otherwise the request goes out
        // with whatever operation type the caller already put on it.
        if (isModify) {
            applyRequest.setCzlx("U");
        }
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyCcsqd(applyRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                TravelAndApprovalAddApplyResponse response = PraseUtils.parseJson(json,
                        TravelAndApprovalAddApplyResponse.class);
                // The new or updated application number reaches the caller only on success. On a
                // failed save or a network error the callback is never called, and the user just
                // sees a toast.
                if (response.isSuccess()) {
                    ToastUtils.Toast_default("保存成功！");
                    applyImpl.getSqdh(response.getSqdh());
                } else {
                    ToastUtils.Toast_default("接口调用失败");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }


    /**
     * Sends a status-update request to stop an approval. The callback only ever receives true, and
     * only after a successful reply. Failures are shown as toasts and never reach the caller.
     */
    public static void doCancelApprovalRequest(Context context, TravelAndApprovalCancelApprovalRequest cancelApprovalRequest, final ApplyImpl applyImpl) {
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).updatedjzt(cancelApprovalRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                BaseResponse response = PraseUtils.parseJson(json,
                        BaseResponse.class);
                if (response.isSuccess()) {
                    applyImpl.isSuccess(true);
                } else {
                    // The server's own message from getRtp is preferred. A fixed fallback text is
                    // shown only when that message is null.
                    ToastUtils.Toast_default(response.getRtp() == null ? "终止审批失败！" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }


    /**
     * Turns a loaded application detail into a modification request, with the operation type "U"
     * and the same application number. As side effects it stores the traveller list and joined
     * name and id strings in ApprovalCache. A null detail gives a blank request with no fields
     * set.
     */
    public static TravelAndApprovalAddApplyRequest getApplyRequest(TravelAndApprovalApplyDeatilResponse applyDetailResponse) {
        TravelAndApprovalAddApplyRequest applyRequest = new TravelAndApprovalAddApplyRequest();
        if (applyDetailResponse != null) {
            applyRequest.setCzlx("U");
            applyRequest.setSqdh(applyDetailResponse.getSqdh());
            applyRequest.setCllx(applyDetailResponse.getCclx());
            applyRequest.setXmdh(applyDetailResponse.getXm());
            applyRequest.setClsx(applyDetailResponse.getCcsy());
            applyRequest.setCfd(applyDetailResponse.getCfd());
            applyRequest.setCfdid(applyDetailResponse.getCfdid());
            applyRequest.setMdd(applyDetailResponse.getMdd());
            applyRequest.setMddid(applyDetailResponse.getMddid());
            applyRequest.setCcrqs(applyDetailResponse.getCcrqs());
            applyRequest.setCcrqz(applyDetailResponse.getCcrqz());
            applyRequest.setFyyshj(applyDetailResponse.getYsfy());
            applyRequest.setSftssp(applyDetailResponse.getTsspbh());
            applyRequest.setCxrjh(applyDetailResponse.getCxrjh());
            // Besides going into the request, the traveller list is cached so other screens can
            // read the current travellers without the detail response.
            ApprovalCache.getInstance().setCxrjh(applyDetailResponse.getCxrjh());
            //处理出行人字符串
            StringBuffer sb = new StringBuffer();
            StringBuffer idsb = new StringBuffer();
            // Each name and id is followed by a comma, and the last comma is cut off below.
            // Travellers A and B give "A,B" for names, and their ids are joined the same way.
            for (int i = 0; i < applyDetailResponse.getCxrjh().size(); i++) {
                sb.append(applyDetailResponse.getCxrjh().get(i).getCxrxm() + ",");
                idsb.append(applyDetailResponse.getCxrjh().get(i).getCxrid() + ",");
            }
            ApprovalCache.getInstance().cxrStr = sb.substring(0, sb.length() - 1);
            ApprovalCache.getInstance().cxridStr = idsb.substring(0, idsb.length() - 1);
            // The server's itinerary list is regrouped into one entry per distinct date before it
            // is put on the request. See getResTravels for how the days are built.
            applyRequest.setXcjh(getResTravels(applyDetailResponse.getXcjh()));
        }
        return applyRequest;
    }

    //每天行程集合合并成一起
    public static ArrayList<TravelAndApprovalAddApplyTravelinfos> getResTravels(List<TravelAndApprovalAddApplyTravelinfos> xcjh) {
        //行程集合修改,先将所有时间放到一个集合
        ArrayList<TravelAndApprovalAddApplyTravelinfos> travelList = new ArrayList<TravelAndApprovalAddApplyTravelinfos>();
        // This is the result list, with one new entry per distinct date. It is separate from the
        // input list xcjh, whose entries are read and partly modified below.
        ArrayList<TravelAndApprovalAddApplyTravelinfos> xcjhcl = new ArrayList<>();
        // Holds the distinct dates, in the order they are first met across traffic, then
        // accommodation, then other entries of each input item.
        List<String> rqje = new ArrayList<String>();
        // With no input, an empty list is sorted and returned, so callers always get a non-null
        // list.
        if (xcjh == null || xcjh.isEmpty()) {
            SortUtils.applyTravelinfoList(xcjhcl, 1);
            return xcjhcl;
        }
        for (int i = 0; i < xcjh.size(); i++) {
            TravelAndApprovalAddApplyTravelinfos travelinfos = xcjh.get(i);
            //交通行程
            List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh = travelinfos.getJtxcjh();
            if (jtxcjh != null && !jtxcjh.isEmpty()) {
                for (int j = 0; j < jtxcjh.size(); j++) {
                    TravelAndApprovalAddApplyTrafficinfos trafficinfos = jtxcjh.get(j);
                    String cfrq = trafficinfos.getCfrq();
                    // Empty dates are skipped, and contains keeps each date once. If traffic has
                    // dates d1 and d2 and accommodation has d2 and d3, rqje becomes [d1, d2, d3].
                    if (!TextUtils.isEmpty(cfrq) && !rqje.contains(cfrq)) {
                        rqje.add(cfrq);
                    }
                }
            }
            //住宿行程
            List<TravelAndApprovalAddApplyLiveinfos> zsxcjh = travelinfos.getZsxcjh();
            if (zsxcjh != null && !zsxcjh.isEmpty()) {
                for (int j = 0; j < zsxcjh.size(); j++) {
                    TravelAndApprovalAddApplyLiveinfos liveinfos = zsxcjh.get(j);
                    String cfrq = liveinfos.getCfrq();
                    if (!TextUtils.isEmpty(cfrq) && !rqje.contains(cfrq)) {
                        rqje.add(cfrq);
                    }
                }
            }
            //其他行程
            List<TravelAndApprovalAddApplyOtherinfos> qtxcjh = travelinfos.getQtxcjh();
            if (qtxcjh != null && !qtxcjh.isEmpty()) {
                for (int j = 0; j < qtxcjh.size(); j++) {
                    TravelAndApprovalAddApplyOtherinfos otherinfos = qtxcjh.get(j);
                    String cfrq = otherinfos.getCfrq();
                    if (!TextUtils.isEmpty(cfrq) && !rqje.contains(cfrq)) {
                        rqje.add(cfrq);
                    }
                }
            }
        }
        // One result entry is created per collected date. The date itself goes into rcrq, and a
        // digits-only form goes into rcrqsort for the sort at the end.
        for (int i = 0; i < rqje.size(); i++) {
            String s = rqje.get(i);
            TravelAndApprovalAddApplyTravelinfos info = new TravelAndApprovalAddApplyTravelinfos();
            info.setRcrq(s);
            // Dashes, spaces and colons are removed. A value shaped like yyyy-MM-dd HH:mm becomes
            // yyyyMMddHHmm, so a plain string comparison then follows time order.
            String sortKey = s.replaceAll("-", "")
                    .replaceAll(" ", "").replaceAll(":", "");
            info.setRcrqsort(sortKey);
            xcjhcl.add(info);
        }
        //先将其他行程中对应费用类别的行程转移到交通行程中在进行以下处理
        if (xcjh != null && !xcjh.isEmpty()) {
            for (int j = 0; j < xcjh.size(); j++) {
                TravelAndApprovalAddApplyTravelinfos travelinfos = xcjh.get(j);
                List<TravelAndApprovalAddApplyOtherinfos> otherList = travelinfos.getQtxcjh();
                List<TravelAndApprovalAddApplyTrafficinfos> trafficList = travelinfos.getJtxcjh();
                // An item with no traffic list gets an empty one, which is also stored back on the
                // input item. That gives moved entries a place to go, and the input is left with a
                // non-null traffic list afterwards.
                if (trafficList == null) {
                    trafficList = new ArrayList<TravelAndApprovalAddApplyTrafficinfos>();
                    travelinfos.setJtxcjh(trafficList);
                }
                if (otherList != null && !otherList.isEmpty()) {
                    // The loop runs backwards so that remove(k) does not shift entries that are
                    // still to be checked.
                    for (int k = otherList.size() - 1; k >= 0; k--) {
                        TravelAndApprovalAddApplyOtherinfos otherinfos = otherList.get(k);
                        String fylb = otherinfos.getFylb(); // 费用类别区分各个不同的
                        if (taveAndapprovacode[4].equals(fylb)) {
                            TravelAndApprovalAddApplyTrafficinfos trafficinfos = otherinfos.formate().formateToTraffic();
                            trafficList.add(trafficinfos);
                            otherList.remove(k);
                        }
                    }
                }
            }
        }
        //将相同日期放到一起
        for (int i = 0; i < xcjhcl.size(); i++) {
            // For each date, every input item is scanned and each entry whose date matches exactly
            // is gathered. This is a nested pass, about days times entries. Each match goes into
            // the typed list and also, as a display row, into displayXcjh, in traffic,
            // accommodation, other order.
            TravelAndApprovalAddApplyTravelinfos newTravelinfos = xcjhcl.get(i);
            String rcrq = newTravelinfos.getRcrq();
            List<TravelAndApprovalAddApplyTrafficinfos> trafficList = new ArrayList<TravelAndApprovalAddApplyTrafficinfos>();
            List<TravelAndApprovalAddApplyLiveinfos> liveList = new ArrayList<TravelAndApprovalAddApplyLiveinfos>();
            List<TravelAndApprovalAddApplyOtherinfos> otherList = new ArrayList<TravelAndApprovalAddApplyOtherinfos>();
            //集合展示元素
            List<TravelAndApprovalTravelDisplayInfos> displayXcjh = new ArrayList<TravelAndApprovalTravelDisplayInfos>();
            if (xcjh != null && !xcjh.isEmpty()) {
                for (int j = 0; j < xcjh.size(); j++) {
                    TravelAndApprovalAddApplyTravelinfos travelinfos = xcjh.get(j);
                    //交通行程
                    List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh = travelinfos.getJtxcjh();
                    if (jtxcjh != null && !jtxcjh.isEmpty()) {
                        for (int k = 0; k < jtxcjh.size(); k++) {
                            TravelAndApprovalAddApplyTrafficinfos trafficinfos = jtxcjh.get(k);
                            String cfrq = trafficinfos.getCfrq();
                            // Dates must be equal as strings. Two spellings of the same day, for
                            // example with and without a time part, end up on separate days.
                            if (rcrq.equals(cfrq)) {
                                TravelAndApprovalTravelDisplayInfos displayInfo = trafficinfos.formate();
                                displayInfo.setTrafficinfos(trafficinfos);
                                displayXcjh.add(displayInfo);
                                trafficList.add(trafficinfos);
                                // The day takes its trip date range and trip id from the source
                                // item of the entry. When entries from several source items share
                                // a date, the last item scanned wins.
                                newTravelinfos.setXcrq(travelinfos.getXcrq());
                                newTravelinfos.setXcrqz(travelinfos.getXcrqz());
                                newTravelinfos.setXcid(travelinfos.getXcid());
                            }
                        }
                    }
                    //住宿行程
                    List<TravelAndApprovalAddApplyLiveinfos> zsxcjh = travelinfos.getZsxcjh();
                    if (zsxcjh != null && !zsxcjh.isEmpty()) {
                        for (int k = 0; k < zsxcjh.size(); k++) {
                            TravelAndApprovalAddApplyLiveinfos liveinfos = zsxcjh.get(k);
                            String cfrq = liveinfos.getCfrq();
                            if (rcrq.equals(cfrq)) {
                                TravelAndApprovalTravelDisplayInfos displayInfo = liveinfos.formate();
                                displayInfo.setLiveinfos(liveinfos);
                                displayXcjh.add(displayInfo);
                                liveList.add(liveinfos);
                                newTravelinfos.setXcrq(travelinfos.getXcrq());
                                newTravelinfos.setXcrqz(travelinfos.getXcrqz());
                                newTravelinfos.setXcid(travelinfos.getXcid());
                            }
                        }
                    }
                    //其他行程
                    List<TravelAndApprovalAddApplyOtherinfos> qtxcjh = travelinfos.getQtxcjh();
                    if (qtxcjh != null && !qtxcjh.isEmpty()) {
                        for (int k = 0; k < qtxcjh.size(); k++) {
                            TravelAndApprovalAddApplyOtherinfos otherinfos = qtxcjh.get(k);
                            String cfrq = otherinfos.getCfrq();
                            if (rcrq.equals(cfrq)) {
                                TravelAndApprovalTravelDisplayInfos displayInfo = otherinfos.formate();
                                displayInfo.setOtherinfos(otherinfos);
                                displayXcjh.add(displayInfo);
                                otherList.add(otherinfos);
                                newTravelinfos.setXcrq(travelinfos.getXcrq());
                                newTravelinfos.setXcrqz(travelinfos.getXcrqz());
                                newTravelinfos.setXcid(travelinfos.getXcid());
                            }
                        }
                    }
                }
            }
            // All four lists are always set, even when empty, so later code can read them without
            // null checks on days built here.
            newTravelinfos.setJtxcjh(trafficList);
            newTravelinfos.setZsxcjh(liveList);
            newTravelinfos.setQtxcjh(otherList);
            newTravelinfos.setDisplayXcjh(displayXcjh);
        }
        // The result is sorted through SortUtils with mode 1. The rcrqsort key set above is made
        // for this ordering.
        SortUtils.applyTravelinfoList(xcjhcl, 1);
        return xcjhcl;
    }

    /**
     * 删除集合中无用的行程
     */
    public static void deleteEmptyDisplayXcjh(List<TravelAndApprovalAddApplyTravelinfos> xcjh) {
        // Removes, in place, every day that has no display rows. This includes days whose
        // displayXcjh was never set.
        if (xcjh != null && !xcjh.isEmpty()) {
            // The loop runs backwards so that removing index i does not skip the entry that moves
            // into its place.
            for (int i = xcjh.size() - 1; i >= 0; i--) {
                TravelAndApprovalAddApplyTravelinfos travelinfos = xcjh.get(i);
                List<TravelAndApprovalTravelDisplayInfos> displayXcjh = travelinfos.getDisplayXcjh();
                if (displayXcjh == null || displayXcjh.isEmpty()) {
                    xcjh.remove(i);
                }
            }

        }
    }

    /**
     * 网络请求借（还）支 报销时间筛选
     *
     * @param context
     * @param requestBorrowReimbursement
     * @param hpptRequestCallBackImpl
     */
    public static void requestNet(Context context, TravalAndApprovalBorrowReimbursementRequest requestBorrowReimbursement, ProgressDialog.HpptRequestCallBackImpl hpptRequestCallBackImpl) {
        // This is a thin wrapper. The caller supplies the whole callback, so parsing and error
        // handling are the caller's job. It uses the two-argument ProgressDialog constructor,
        // unlike the other requests here.
        new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).bxjztzlb(requestBorrowReimbursement.toXML()), hpptRequestCallBackImpl);
    }

    /**
     * 获取报销列表信息
     *
     * @param context
     * @param request
     * @param applyDetail
     */
    public static void getApplyDetailRequest(Context context, TravelAndApprovalReimburseDetailRequest request, final ApplyDetailImpl applyDetail) {
        // Loads the reimbursable orders of an application. It flattens the reply's city to date to
        // order nesting into one list, in reply order, and passes that list to the callback.
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountCcsqd(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                TravelAndApprovalReimburseDetailResponse response = PraseUtils.parseJson(json, TravelAndApprovalReimburseDetailResponse.class);
                // An unsuccessful reply is dropped without a toast or a callback.
                if (response.isSuccess()) {
                    List<TravelAndApprovalDetailOrderinfos> orderinfoses = new ArrayList<>();
                    // Null or empty date groups and order groups are skipped while orders are
                    // gathered, so only real order entries reach the list.
                    if (response.getCityjh() != null && !response.getCityjh().isEmpty()) {
                        for (int i = 0; i < response.getCityjh().size(); i++) {
                            if (response.getCityjh().get(i).getSjrqjh() != null && !response.getCityjh().get(i).getSjrqjh().isEmpty()) {
                                for (int j = 0; j < response.getCityjh().get(i).getSjrqjh().size(); j++) {
                                    if (response.getCityjh().get(i).getSjrqjh().get(j).getDdjh() != null && !response.getCityjh().get(i).getSjrqjh().get(j).getDdjh().isEmpty()) {
                                        orderinfoses.addAll(response.getCityjh().get(i).getSjrqjh().get(j).getDdjh());
                                    }
                                }
                            }
                        }
                        // The callback runs whenever the city list is non-empty, even if no orders
                        // were found inside it. In that case it gets an empty list, not the toast
                        // below.
                        applyDetail.getApplyinfo(orderinfoses);
                    } else {
                        ToastUtils.Toast_default("该申请单无可报销单据");
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }

    /**
     * 详情内容list转报销单内部单据
     *
     * @param reimburseDetailBodyinfos
     * @return List<TravelAndApprovalGetReimburseListinfos>
     */
    public static List<TravelAndApprovalGetReimburseListinfos> bodyChangetoList(List<TravelAndApprovalReimburseDetailBodyinfos> reimburseDetailBodyinfos) {
        // Maps each reimbursement detail body to one row field by field, keeping input order. Null
        // or empty input gives an empty list.
        List<TravelAndApprovalGetReimburseListinfos> getReimburseListinfoses = new ArrayList<>();
        if (reimburseDetailBodyinfos == null || reimburseDetailBodyinfos.isEmpty()) {
            return getReimburseListinfoses;
        }
        for (int i = 0; i < reimburseDetailBodyinfos.size(); i++) {
            TravelAndApprovalReimburseDetailBodyinfos bodyinfos = reimburseDetailBodyinfos.get(i);
            TravelAndApprovalGetReimburseListinfos getReimburseListinfos = new TravelAndApprovalGetReimburseListinfos();
            getReimburseListinfos.setEditJe(bodyinfos.getBxje());//报销金额
            getReimburseListinfos.setMxid(bodyinfos.getTkno());//单据编号
            getReimburseListinfos.setNote(bodyinfos.getBz());//备注
            getReimburseListinfos.setBxfpjh(bodyinfos.getBxfpjh());//发票集合
            getReimburseListinfos.setCxr(bodyinfos.getCxr());//乘坐人
            // The row keeps two amounts from different fields: editJe holds the reimbursed amount,
            // and pj holds the expense amount.
            getReimburseListinfos.setPj(bodyinfos.getFyje());
            getReimburseListinfos.setXcxx(bodyinfos.getXcxx());
            getReimburseListinfos.setDdbh(bodyinfos.getYwdh());
            getReimburseListinfos.setCxrq(bodyinfos.getFyfsrq());//乘坐日期
            getReimburseListinfos.setDdlx(bodyinfos.getYelx());
            // cxms is filled from the same trip text as xcxx, so the two fields always match for
            // rows built here.
            getReimburseListinfos.setCxms(bodyinfos.getXcxx());
            getReimburseListinfos.setSpyj(bodyinfos.getSpyj());
            getReimburseListinfos.setSpfy(bodyinfos.getSpfy());
            getReimburseListinfos.setYwlx(bodyinfos.getYwlx());
            getReimburseListinfos.setCfd(bodyinfos.getCfd());
            getReimburseListinfos.setDdd(bodyinfos.getDdd());
            getReimburseListinfoses.add(getReimburseListinfos);
        }
        return getReimburseListinfoses;
    }

    /**
     * SHDM
     * 详情内容list转报销单内部单据
     *
     * @param
     * @return
     */
    public static List<TravelAndApprovalGetReimburseListinfos> bodyChangetoListShdm(List<TravelAndApprovalReimburseDetailinfosShdm> bodyinfos) {
        // Builds one row per SHDM-style entry. Trip details go into an order list, and allowances
        // into a nested allowance list. A row with no application number also takes its header
        // amounts and attachments from its first trip.
        List<TravelAndApprovalGetReimburseListinfos> getReimburseListinfoses = new ArrayList<>();//最终集合，内部多行程、报销单等
        if (bodyinfos == null || bodyinfos.isEmpty()) {
            return getReimburseListinfoses;
        }
        for (int i = 0; i < bodyinfos.size(); i++) {
            TravelAndApprovalReimburseDetailinfosShdm shdmInfo = bodyinfos.get(i);
            TravelAndApprovalGetReimburseListinfos getReimburseListinfos = new TravelAndApprovalGetReimburseListinfos();
            getReimburseListinfos.setDdbh(shdmInfo.getSqdh());//申请单号
            // A blank application number marks the row with strictAdd. The same blank check is
            // used just below to pull header data from the first trip.
            if (StringUtils.isBlank(shdmInfo.getSqdh())) {
                getReimburseListinfos.setStrictAdd(true);
            }
            // Every row built here starts in the checked state.
            getReimburseListinfos.setCheck(true);//默认选中
            //无申请单号时取第一条行程的信息
            if (StringUtils.isBlank(getReimburseListinfos.getDdbh()) && shdmInfo.getXcjh() != null && !shdmInfo.getXcjh().isEmpty()) {
                getReimburseListinfos.setEditJe(shdmInfo.getXcjh().get(0).getBxje());//报销金额
                getReimburseListinfos.setPj(shdmInfo.getXcjh().get(0).getFpje());
                // pj and fyys both take the first trip's invoice amount, while editJe takes its
                // reimbursed amount.
                getReimburseListinfos.setFyys(shdmInfo.getXcjh().get(0).getFpje());
                getReimburseListinfos.setXcxx(shdmInfo.getXcjh().get(0).getFysm());
                getReimburseListinfos.setSfgsyj(shdmInfo.getXcjh().get(0).getZffs());//是否个人垫付
                //发票集合
                if (shdmInfo.getXcjh().get(0).getFjjh() != null && !shdmInfo.getXcjh().get(0).getFjjh().isEmpty()) {
                    ArrayList<AddReimburseShdmAttachmentInfo> attachments = shdmInfo.getXcjh().get(0).getFjjh();
                    ArrayList<TravelAndApprovalAddFpurlinfos> infoses = new ArrayList<>();
                    if (attachments != null && !attachments.isEmpty()) {
                        for (int j = 0; j < attachments.size(); j++) {
                            TravelAndApprovalAddFpurlinfos advfpurlinfos = new TravelAndApprovalAddFpurlinfos();
                            advfpurlinfos.setUrl(attachments.get(j).getFjdz());
                            infoses.add(advfpurlinfos);
                        }
                    }
                    getReimburseListinfos.setBxfpjh(infoses);//发票集合
                }
            }
            //行程信息 多程添加到一个报销单，作为一条内容
            ArrayList<AddReimburseShdmTravelInfo> travelInfos = shdmInfo.getXcjh();//行程集合
            // Each trip becomes one order entry. Its description comes from bxsm, whereas the
            // header description above comes from fysm.
            List<TravelAndApprovalDetailOrderinfos> orderinfoses = new ArrayList<>();//报销单
            if (travelInfos != null && !travelInfos.isEmpty()) {
                for (int j = 0; j < travelInfos.size(); j++) {
                    AddReimburseShdmTravelInfo addReimburseShdmTravelInfo = travelInfos.get(j);
                    TravelAndApprovalDetailOrderinfos newinfos = new TravelAndApprovalDetailOrderinfos();
                    newinfos.setCxrq(addReimburseShdmTravelInfo.getBxrq());//日期
                    newinfos.setFyje(addReimburseShdmTravelInfo.getBxje());//报销金额
                    newinfos.setFpje(addReimburseShdmTravelInfo.getFpje());//发票金额
                    newinfos.setXcxx(addReimburseShdmTravelInfo.getBxsm());//备注
                    newinfos.setYwlx(addReimburseShdmTravelInfo.getYwlx());//业务类型
                    newinfos.setMxid(addReimburseShdmTravelInfo.getBxmxid());//明细id
                    newinfos.setSfgsyj(addReimburseShdmTravelInfo.getZffs());
                    List<TravelAndApprovalAddFpurlinfos> mlinfoses = new ArrayList<>();
                    //发票附件地址
                    ArrayList<AddReimburseShdmAttachmentInfo> shdmAttachments = addReimburseShdmTravelInfo.getFjjh();
                    if (shdmAttachments != null && !shdmAttachments.isEmpty()) {
                        for (int k = 0; k < shdmAttachments.size(); k++) {
                            TravelAndApprovalAddFpurlinfos infos = new TravelAndApprovalAddFpurlinfos();
                            infos.setUrl(shdmAttachments.get(k).getFjdz());
                            mlinfoses.add(infos);
                        }
                    }
                    newinfos.setBxfpjh(mlinfoses);//处理发票集合
                    orderinfoses.add(newinfos);//报销单
                }
                // The order list is set only when trips exist. Otherwise sqddjh keeps the row's
                // default value.
                getReimburseListinfos.setSqddjh(orderinfoses);
            }
            //添加补助信息
            ArrayList<AddReimburseShdmAllowanceInfo> bzxxjh = shdmInfo.getBzxxjh();
            // Each allowance date becomes one response entry with its amount and detail lines. The
            // list is set on the row only when the input has allowances.
            ArrayList<AddReimburseShdmAllowanceResponseInfo> responseInfos = new ArrayList<>();
            if (bzxxjh != null && !bzxxjh.isEmpty()) {
                for (int l = 0; l < bzxxjh.size(); l++) {
                    AddReimburseShdmAllowanceInfo allowanceInfo = bzxxjh.get(l);
                    AddReimburseShdmAllowanceResponseInfo responseInfo = new AddReimburseShdmAllowanceResponseInfo();
                    responseInfo.setBzrq(allowanceInfo.getBzrq());
                    responseInfo.setBzje(allowanceInfo.getBzje());
                    ArrayList<AddReimburseShdmAllowanceDetailsInfo> bzjh = allowanceInfo.getBzjh();
                    ArrayList<AddReimburseShdmAllowanceResponseDetailsInfo> DetailsInfos = new ArrayList<>();
                    if (bzjh != null && !bzjh.isEmpty()) {
                        for (int m = 0; m < bzjh.size(); m++) {
                            AddReimburseShdmAllowanceDetailsInfo detailsInfo = bzjh.get(m);
                            AddReimburseShdmAllowanceResponseDetailsInfo responseDetailsInfo = new AddReimburseShdmAllowanceResponseDetailsInfo();
                            responseDetailsInfo.setBzfy(detailsInfo.getBzfy());
                            responseDetailsInfo.setBzlx(detailsInfo.getBzlx());
                            responseDetailsInfo.setBzmxbh(detailsInfo.getBzmxbh());
                            DetailsInfos.add(responseDetailsInfo);
                        }
                        // Detail lines are set only when present, so an allowance date without
                        // details keeps bzjh at its default.
                        responseInfo.setBzjh(DetailsInfos);
                    }
                    responseInfos.add(responseInfo);
                }
                getReimburseListinfos.setBzxxjh(responseInfos);
            }
            //每一条内容
            getReimburseListinfoses.add(getReimburseListinfos);
        }
        return getReimburseListinfoses;
    }

    /**
     * 借款核销报销
     *
     * @param bxmxjh
     * @return
     */
    public static List<TravelAndApprovalGetReimburseListinfos> bodyChangetoBorrowListShdm(ArrayList<AddReimburseShdmBorrowInfo> bxmxjh) {
        // Maps each loan entry to one row for loan write-off, with the loan number, amount, date
        // and description.
        List<TravelAndApprovalGetReimburseListinfos> getReimburseListinfoses = new ArrayList<>();
        if (bxmxjh == null || bxmxjh.isEmpty()) {
            return getReimburseListinfoses;
        }
        for (int i = 0; i < bxmxjh.size(); i++) {
            AddReimburseShdmBorrowInfo borrowInfo = bxmxjh.get(i);
            TravelAndApprovalGetReimburseListinfos getReimburseListinfos = new TravelAndApprovalGetReimburseListinfos();
            getReimburseListinfos.setDdbh(borrowInfo.getJkdh());//借款单号
            getReimburseListinfos.setPj(borrowInfo.getJkje());//借款金额
            getReimburseListinfos.setCxrq(borrowInfo.getJkrq());//借款日期
            getReimburseListinfos.setFyys(borrowInfo.getJksm());//借款说明
            // The editable amount starts as the repayment amount, not the loan amount, which goes
            // to pj.
            getReimburseListinfos.setEditJe(borrowInfo.getHkje());//还款金额
            getReimburseListinfoses.add(getReimburseListinfos);
        }

        return getReimburseListinfoses;
    }

    /**
     * 审批详情List转化
     *
     * @param list
     * @param applyCode
     * @return
     */
    public static List<TravelAndApprovalGetReimburseListinfos> applyChangetoList(List<TravelAndApprovalDetailOrderinfos> list, String applyCode) {
        // Converts approval-detail orders into rows that all belong to the application applyCode.
        // Null or empty input gives an empty list.
        List<TravelAndApprovalGetReimburseListinfos> getReimburseListinfoses = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return getReimburseListinfoses;
        }
        for (int i = 0; i < list.size(); i++) {
            TravelAndApprovalDetailOrderinfos bodyinfos = list.get(i);
            TravelAndApprovalGetReimburseListinfos getReimburseListinfos = new TravelAndApprovalGetReimburseListinfos();
            getReimburseListinfos.setEditJe(bodyinfos.getFyje());
            // The traveller field gets the logged-in member's clkid, or null when no member is
            // cached. It is the same value for every row.
            String clkId = null;
            if (CacheLoginMemberInfo.getVipMember() != null) {
                clkId = CacheLoginMemberInfo.getVipMember().getClkid();
            }
            getReimburseListinfos.setCxr(clkId);
            getReimburseListinfos.setPj(bodyinfos.getFyje());
            getReimburseListinfos.setXcxx(bodyinfos.getXcxx());
            // Every row shares the caller's application number, and the order's own business type
            // goes into ddlx.
            getReimburseListinfos.setDdbh(applyCode);
            getReimburseListinfos.setCxrq(bodyinfos.getCxrq());
            getReimburseListinfos.setDdlx(bodyinfos.getYwlx());
            getReimburseListinfos.setYwlx("99001");//不带报销标签
            getReimburseListinfos.setCxms(bodyinfos.getXcxx());
            getReimburseListinfos.setZt(bodyinfos.getBxzt());//报销状态
            getReimburseListinfoses.add(getReimburseListinfos);
        }
        return getReimburseListinfoses;
    }

    /**
     * 申请单差旅数据处理完后清空缓存
     */
    public static void clearCache() {
        // The cached lists are emptied in place, not replaced, so any screen holding a reference
        // to one sees it become empty. Lists that are null are left null.
        if (ApprovalCache.getInstance().bodyinfos != null) {
            ApprovalCache.getInstance().bodyinfos.clear();
        }
        if (ApprovalCache.getInstance().selectList != null) {
            ApprovalCache.getInstance().selectList.clear();
        }
        if (ApprovalCache.getInstance().headinfoses != null) {
            ApprovalCache.getInstance().headinfoses.clear();
        }
        if (ApprovalCache.getInstance().jtBodyinfos != null) {
            ApprovalCache.getInstance().jtBodyinfos.clear();
        }
        if (ApprovalCache.getInstance().zsBodyinfos != null) {
            ApprovalCache.getInstance().zsBodyinfos.clear();
        }
        if (ApprovalCache.getInstance().qtBodyinfos != null) {
            ApprovalCache.getInstance().qtBodyinfos.clear();
        }
        if (ApprovalCache.getInstance().dailyBodyinfos != null) {
            ApprovalCache.getInstance().dailyBodyinfos.clear();
        }
        if (ApprovalCache.getInstance().dailyHeadinfoses != null) {
            ApprovalCache.getInstance().dailyHeadinfoses.clear();
        }
    }

    /**
     * Clears the SHDM-specific lists in the same in-place way. selectList is cleared here and also
     * in clearCache, so either call empties the shared selection.
     */
    public static void clearCacheShdm() {
        if (ApprovalCache.getInstance().selectList != null) {
            ApprovalCache.getInstance().selectList.clear();

        }
        if (ApprovalCache.getInstance().bodyinfosShdm != null) {
            ApprovalCache.getInstance().bodyinfosShdm.clear();

        }
        if (ApprovalCache.getInstance().jtBodyinfosShdm != null) {
            ApprovalCache.getInstance().jtBodyinfosShdm.clear();

        }
        if (ApprovalCache.getInstance().zsBodyinfosShdm != null) {
            ApprovalCache.getInstance().zsBodyinfosShdm.clear();

        }
        if (ApprovalCache.getInstance().qtBodyinfosShdm != null) {
            ApprovalCache.getInstance().qtBodyinfosShdm.clear();
        }
    }

    /**
     * 审批历史dialog
     *
     * @param context
     * @param approvaldetaillist
     */
    public static void getApprovalDialog(Context context, ArrayList<ArrayList<OrderApprovalInfo>> approvaldetaillist) {
        // Shows the approval history dialog built from the grouped approval records, with a close
        // icon.
        CustomApprovelDialog submitdialog = new CustomApprovelDialog(context, approvaldetaillist);
        submitdialog.setCloseIcon(R.mipmap.close);
        WindowManager.LayoutParams p = submitdialog.getWindow().getAttributes();//弹窗高度为屏幕高度的3/7
        // Screen height is multiplied by 3 before the integer division by 7, which loses less
        // precision. For a height of 1280, 1280 * 3 / 7 = 548, while 1280 / 7 * 3 would give 546.
        p.height = ScreenUtils.getScreenHeight(context) * 3 / 7;
        submitdialog.showDialog();
    }

    /**
     * Returns the index of the first group whose first record is still waiting for approval, or -1
     * when there is none or when the list is null.
     */
    public static int getPosition(ArrayList<ArrayList<OrderApprovalInfo>> approvaldetaillist) {
        ArrayList<ArrayList<OrderApprovalInfo>> infos = approvaldetaillist;
        int index = -1;
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                ArrayList<OrderApprovalInfo> groups = infos.get(i);
                // Only the first record of each group is examined. Null or empty groups and null
                // first records are skipped.
                if (groups != null && !groups.isEmpty()) {
                    OrderApprovalInfo item = groups.get(0);
                    if (item != null) {
                        String zt = item.getZt();
                        String ztmc = item.getZtmc();
                        // A group matches if either its status code is "1" or its status name
                        // equals the literal, so one of the two is enough.
                        if ("1".equals(zt) || "未审批".equals(ztmc)) {
                            return i;
                        }
                    }
                }
            }
        }
        return index;
    }

    /**
     * 添加多行程dialog
     *
     * @param context
     * @param xcjh
     * @param type
     */
    public static void showAddMoreTravelDialog(final Context context, final ArrayList<TravelAndApprovalAddApplyTravelinfos> xcjh, final int type) {
        // Shows a bottom dialog with three itinerary kinds. The tapped row opens the matching add
        // activity and passes along the current itinerary list and jump type.
        final CustomDialog dialog = new CustomDialog(context);
        View view = View.inflate(context, R.layout.newaddexpense_addtype_dialog, null);
        TextView title_tv = (TextView) view.findViewById(R.id.newaddexpense_addtype_title_tv);
        ListView order_layout = (ListView) view.findViewById(R.id.newaddexpense_addtype_listview);
        title_tv.setText("行程类别");
        // The order of these three items must match the position checks in the click listener: 0
        // opens traffic, 1 accommodation and 2 other.
        List<AddTypeDialogListinos> addTypeDialogListinoses = new ArrayList<>();
        addTypeDialogListinoses.add(new AddTypeDialogListinos("1", "交通", R.mipmap.icon_addtravel_plane));
        addTypeDialogListinoses.add(new AddTypeDialogListinos("2", "住宿", R.mipmap.icon_addtravel_hotel));
        addTypeDialogListinoses.add(new AddTypeDialogListinos("3", "其他", R.mipmap.qt));
        AddTypeDialogAdapter dialogAdapter = new AddTypeDialogAdapter(context, addTypeDialogListinoses);
        order_layout.setAdapter(dialogAdapter);
        order_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the activity starts. All three choices use request code
                // 102, so the result handler cannot tell them apart by code. The cast also
                // requires context to be an Activity.
                dialog.dismiss();
                if (position == 0) {//交通
                    Intent intent1 = new Intent(context, TravelAndApprovalAddTrafficActivity.class);
                    intent1.putExtra("xcjh", xcjh);
                    intent1.putExtra("jumptype", type);
                    ((Activity) context).startActivityForResult(intent1, 102);
                } else if (position == 1) {
                    Intent intent2 = new Intent(context, TravelAndApprovalAddLiveActivity.class);
                    intent2.putExtra("xcjh", xcjh);
                    intent2.putExtra("jumptype", type);
                    ((Activity) context).startActivityForResult(intent2, 102);
                } else if (position == 2) {
                    Intent intent3 = new Intent(context, TravelAndApprovalAddOtherActivity.class);
                    intent3.putExtra("xcjh", xcjh);
                    intent3.putExtra("jumptype", type);
                    ((Activity) context).startActivityForResult(intent3, 102);
                }

            }
        });
        dialog.setContentView(view);
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();//显示在底部
    }

    /**
     * 是否免审
     *
     * @return
     */
    public static boolean isMianShen() {
        // Returns true only when a member is logged in, the cached member is non-null, and its
        // sfymm value is exactly "0". Every other case returns false.
        if (CacheLoginMemberInfo.isLogin()) {
            LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
            if (loginResponse != null) {
                String sfymm = loginResponse.getSfymm();
                if ("0".equals(sfymm)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取对应的报销单Activity
     *
     * @return
     */
    public static Class<?> getAddExpenseActivity() {
        // Chooses the add-expense screen according to isSHDMSpecial, so callers start whichever
        // class this returns instead of naming one directly.
        return isSHDMSpecial() ? TravelAndApprovalAddExpenseShdmActivity.class : TravelAndApprovalNWEAddExpenseActivity.class;
    }

    /**
     * 获取对应的报销单详情Activity
     *
     * @return
     */
    public static Class<?> getExpenseDetailsActivity() {
        return isSHDMSpecial() ? TravelAndApprovalExpenseDetailSHDMActivity.class : TravelAndApprovalExpenseDetailActivity.class;
    }

    /**
     * 按企业编号判断是否使用特殊报销流程
     *
     * @return
     */
    public static boolean isSHDMSpecial() {
        // The company id comes from shared preferences, so the answer follows whatever id is
        // stored at the moment of the call.
        String compid = SharedPreferencesUtils.get(PropertiesUtil.COMPID);
        // Each comparison puts the literal first, so a missing, null id simply gives false. Only
        // these three ids switch to the special activities.
        return "SHDM".equals(compid) || "MXJR".equals(compid) || "XYJ".equals(compid);
    }
}
