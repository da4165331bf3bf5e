/*
 * Sends the two booking-range lookups to the server. Each method serializes its request with
 * toXML, builds the matching RequestForJson call for the app's travel type, and passes it with the
 * caller's callback to the startNetWork method of a new ProgressDialog. The caller's callback
 * receives the result.
 */
package cn.fenritor.android.commonly.logic.b2glogic;

import android.app.Activity;

import cn.fenritor.android.commonly.request.B2GRequest.BookRangeDeptRequest;
import cn.fenritor.android.commonly.request.B2GRequest.BookRangeRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

/**
 * 出行人
 */
public class ContactLogic {
    /**
     * 请求共用出行人
     *
     * @param activity
     * @param request
     */
    public static void getBookRangeData(Activity activity, BookRangeRequest request, ProgressDialog.HpptRequestCallBackImpl onRequestCallBack) {
        // Delegates with isShowProgress set to true, so this overload always shows the progress
        // dialog.
        getBookRangeData(activity,true,request,onRequestCallBack);
    }

    /**
     * The other two ProgressDialog constructor flags are fixed; only the first varies with
     * isShowProgress.
     */
    public static void getBookRangeData(Activity activity,boolean isShowProgress, BookRangeRequest request, ProgressDialog.HpptRequestCallBackImpl onRequestCallBack) {
        //启动进度条
        ProgressDialog progress = new ProgressDialog(activity, isShowProgress, true);
        //请求服务器
        progress.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getBookRange(request.toXML()), onRequestCallBack);
    }

    /**
     * 根据权限获取部门信息
     */
    public static void getDeptData(Activity activity, BookRangeDeptRequest request, ProgressDialog.HpptRequestCallBackImpl onRequestCallBack) {
        //启动进度条
        ProgressDialog progress = new ProgressDialog(activity, true, true);
        //请求服务器
        progress.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getBookRangeDept(request.toXML()), onRequestCallBack);
    }
}
