/*
 * Combines a spinning loading dialog with xUtils POST requests. Constructing it may show the
 * dialog at once, and the startNetWork methods send a request, keep its Cancelable and pass the
 * response to one of three callback interfaces. Each callback's onSuccess returns an error
 * message: a blank one means success, while a non-blank one is shown in the dialog or as a toast
 * and, for two of the interfaces, also sent back through onFailure. Request failures go through
 * progressError, which closes the dialog and reports a connection or no-network message. The back
 * key can cancel the most recent request and can also finish the hosting activity.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.NetWorkUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.activity.MemberCentAccountManageActivity;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.List;

/**
 * Note: Manifest.permission#INTERNET
 */
public class ProgressDialog extends Dialog {

    /**
     * Rotation animator on the loading image. It is null when the dialog was never shown, hence
     * the null checks before ob.end().
     */
    private ObjectAnimator ob;
    /**
     * True by default. When false, the constructors never show the dialog, and a success is still
     * delivered after the activity starts finishing.
     */
    private boolean isShwoDialog = true;
    TextView showValue;
    LinearLayout loading_layout;
    TextView account_layout;
    private Context context;

    public ProgressDialog(Context context) {
        super(context, R.style.ProgressDialog);
        this.context = context;
        createView();
    }

    public ProgressDialog(Context context, boolean isShwoDialog) {
        super(context, R.style.ProgressDialog);
        this.isShwoDialog = isShwoDialog;
        this.context = context;
        createView();
    }

    /**
     * With isbackCancleRequest true, pressing back cancels the pending request. The listener
     * returns false, so the dialog's own back handling still runs afterwards.
     */
    public ProgressDialog(Context context, boolean isShwoDialog, final boolean isbackCancleRequest) {
        super(context, R.style.ProgressDialog);
        this.isShwoDialog = isShwoDialog;
        this.context = context;
        createView();
        if (context != null && isbackCancleRequest) {
            setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (cancelable != null) {
                            cancelable.cancel();
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Either flag installs the back listener. Finishing the activity needs the context to be an
     * Activity, and unlike the three-argument constructor there is no null check on context here.
     */
    public ProgressDialog(final Context context, boolean isShwoDialog, final boolean isbackCancleRequest,
                          final boolean isbackFinishActivity) {
        super(context, R.style.ProgressDialog);
        this.isShwoDialog = isShwoDialog;
        this.context = context;
        createView();
        if (isbackCancleRequest || isbackFinishActivity) {
            setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the key-down of back acts, so one press cancels the request once rather
                    // than again on key-up.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (isbackCancleRequest && cancelable != null) {
                            cancelable.cancel();
                        }

                        if (isbackFinishActivity && context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                    return false;
                }
            });
        }
    }

    public boolean isShwoDialog() {
        return isShwoDialog;
    }

    /**
     * The dialog is shown before its content is set, and only for a live Activity with
     * isShwoDialog true. In every other case showValue, loading_layout and account_layout stay
     * null.
     */
    private void createView() {
        if (context != null) {
            setCanceledOnTouchOutside(false);
            if (isShwoDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
                show();
                View view = getLayoutInflater().inflate(R.layout.progress_dialog_layout, null);
                ImageView img = view.findViewById(R.id.loading_img);
                showValue = view.findViewById(R.id.loading_msg);
                loading_layout = view.findViewById(R.id.loading_layout);
                account_layout = view.findViewById(R.id.account_loading_layout);
                // The account management screen uses a separate loading view; the result and error
                // handlers below also treat that screen differently.
                if (context instanceof MemberCentAccountManageActivity) {
                    SetViewUtils.setVisible(loading_layout, false);
                    SetViewUtils.setVisible(account_layout, true);
                } else {
                    SetViewUtils.setVisible(loading_layout, true);
                    SetViewUtils.setVisible(account_layout, false);
                }
                startAnimator(img);
                setContentView(view);
            }
        }
    }

    /**
     * One full turn every 2000 ms, repeated until ob.end() is called on one of the dismiss paths.
     */
    @SuppressLint("NewApi")
    private void startAnimator(ImageView img) {
        //屏幕中心圆旋转动画
        ob = ObjectAnimator.ofFloat(img, "rotation", 0F, 360F);//让圆圈旋转起来
        ob.setRepeatCount(ObjectAnimator.INFINITE);
        ob.setInterpolator(new LinearInterpolator());//不停顿
        ob.setDuration(2000);
        ob.start();
    }

    /**
     * Uses a 60000 ms connect timeout.
     */
    public void startNetWork(RequestParams params, HpptRequestCallBackImpl callBack) {
        //默认超时时间
        int timeout = 60000;
        startNetWork(params, callBack, timeout);
    }

    /**
     * Each call replaces cancelable, so a later back press cancels only the latest request. With
     * params null, an error is logged, nothing is sent and no callback runs.
     */
    public void startNetWork(final RequestParams params, final HpptRequestCallBackImpl callBack, int timeout) {
        if (params != null) {
            params.setConnectTimeout(timeout);
            addSslSocket(params);
            cancelable = x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    StringBuilder rz = getRequestBuilder(params);
                    rz.append(result);
                    LogUtils.e(rz);
                    // Once the activity is finishing, the result is dropped unless isShwoDialog is
                    // false. A context that is not an activity always gets the result.
                    if (context instanceof Activity) {
                        Activity activity = (Activity) ProgressDialog.this.context;
                        if (activity != null && !activity.isFinishing()) {
                            callBackData(result, callBack);
                        } else {
                            if (!isShwoDialog) {
                                callBackData(result, callBack);
                            }
                        }
                    } else {
                        callBackData(result, callBack);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtils.e(getRequestBuilder(params));
                    if (ex != null) {
                        LogUtils.e("请求异常" + ex.getMessage());
                    }
                    progressError(ex, callBack);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    LogUtils.e("request--------", "onCancelled");
                }

                @Override
                public void onFinished() {
                    LogUtils.e("request--------", "onFinished");
                }
            });
        } else {
            LogUtils.e("请求对象为null，请检查 RequestForJson 配置");
        }
    }

    /**
     * A custom SSL socket factory built from the bundled server certificate is attached only when
     * the stored company id matches; other ids keep the default SSL setup.
     */
    private void addSslSocket(RequestParams params) {
        String compid = SharedPreferencesUtils.get(PropertiesUtil.COMPID);
        if ("SZMGW".equals(compid)) {
            params.setSslSocketFactory(NetWorkUtils.getSSLContext(context, "server.crt").getSocketFactory());
        }
    }

    /**
     * Same flow as startNetWork, but a blank onSuccess result does not dismiss the dialog; the
     * callback receives the dialog so it can close it itself.
     */
    public void startNetWorkNoDis(RequestParams params, HpptRequestNoDisCallBackImpl callBack) {
        //默认超时时间
        int timeout = 60000;
        startNetWorkNoDis(params, callBack, timeout);
    }

    public void startNetWorkNoDis(final RequestParams params, final HpptRequestNoDisCallBackImpl callBack, int timeout) {
        if (params != null) {
            params.setConnectTimeout(timeout);
            addSslSocket(params);
            cancelable = x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    StringBuilder rz = getRequestBuilder(params);
                    rz.append(result);
                    LogUtils.e(rz);
                    if (context instanceof Activity) {
                        Activity activity = (Activity) ProgressDialog.this.context;
                        if (activity != null && !activity.isFinishing()) {
                            callBackData(result, callBack);
                        } else {
                            if (!isShwoDialog) {
                                callBackData(result, callBack);
                            }
                        }
                    } else {
                        callBackData(result, callBack);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtils.e(getRequestBuilder(params));
                    if (ex != null) {
                        LogUtils.e("请求异常" + ex.getMessage());
                    }
                    progressError(ex, callBack);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    LogUtils.e("request--------", "onCancelled");
                }

                @Override
                public void onFinished() {
                    LogUtils.e("request--------", "onFinished");
                }
            });
        } else {
            LogUtils.e("请求对象为null，请检查 RequestForJson 配置");
        }
    }

    @NonNull
    private StringBuilder getRequestBuilder(RequestParams params) {
        StringBuilder rz = new StringBuilder();
        List<KeyValue> bodyParams = params.getBodyParams();
        for (KeyValue item : bodyParams) {
            if ("service".equals(item.key)) {
                String ms = item.getValueStr() + ".txt";
            }
            rz.append(item.toString());

        }
        rz.append(params.getUri());
        return rz;
    }

    /**
     * onSuccess returns an error message, blank when the response is acceptable. onFailure then
     * receives a null exception and that message.
     */
    public interface HpptRequestCallBackImpl {

        String onSuccess(String result);

        void onFailure(HttpException ex, String msg, ProgressDialog progressdialog);

    }

    /**
     * With a non-blank return, the message takes the place of the loading view (or is hidden on
     * the account screen), the dialog stays open, and onFailure runs with that message. With a
     * blank return, the animation stops and the dialog closes if it is showing.
     */
    private void callBackData(String result, HpptRequestCallBackImpl callBack) {
        String ert = callBack.onSuccess(result);
        if (StringUtils.isNotBlank(ert)) {
            SetViewUtils.setView(showValue, ert);
            if (context instanceof MemberCentAccountManageActivity) {
                SetViewUtils.setVisible(showValue, false);
            } else {
                // On other screens the spinner is hidden and the message is made visible only when
                // isShwoDialog is true.
                SetViewUtils.setVisible(loading_layout, false);
                SetViewUtils.setVisible(showValue, isShwoDialog);
            }
            // The exception passed here is always null; the callback gets only the message.
            callBack.onFailure(null, ert, ProgressDialog.this);
        } else {
            if (isShowing()) {
                if (ob != null) {
                    ob.end();
                }
                ProgressDialog.this.dismiss();
            }
        }
    }

    /**
     * Variant whose onSuccess also receives the dialog; it is used by the startNetWorkNoDis
     * requests.
     */
    public interface HpptRequestNoDisCallBackImpl {

        String onSuccess(final ProgressDialog dialog, String result);

        void onFailure(HttpException ex, String msg, final ProgressDialog dialog);
    }

    /**
     * Same error path as the other callBackData, but a blank return leaves the dialog open and the
     * animation running.
     */
    private void callBackData(String result, HpptRequestNoDisCallBackImpl callBack) {
        String ert = callBack.onSuccess(ProgressDialog.this, result);
        if (StringUtils.isNotBlank(ert)) {
            SetViewUtils.setView(showValue, ert);
            if (context instanceof MemberCentAccountManageActivity) {
                SetViewUtils.setVisible(showValue, false);
            } else {
                SetViewUtils.setVisible(loading_layout, false);
                SetViewUtils.setVisible(showValue, isShwoDialog);
            }
            callBack.onFailure(null, ert, ProgressDialog.this);
        }
    }

    /**
     * callBack is checked against the three interfaces by type, and any other object gets no
     * callback. For a live activity, the dialog is dismissed first and then the message is chosen:
     * interneterror when a network is connected and no_net otherwise. A finishing activity gets
     * nothing. A context that is not an activity only has the dialog dismissed.
     */
    private void progressError(Throwable ex, Object callBack) {
        if (context instanceof Activity) {
            Activity activity = (Activity) ProgressDialog.this.context;
            if (activity != null && !activity.isFinishing()) {
                if (isShowing()) {
                    if (ob != null) {
                        ob.end();
                    }
                    ProgressDialog.this.dismiss();
                }
                if (context instanceof MemberCentAccountManageActivity) {
                    if (showValue != null) {
                        showValue.setVisibility(View.GONE);
                    }
                } else {
                    SetViewUtils.setVisible(loading_layout, false);
                    if (isShwoDialog) {
                        SetViewUtils.setVisible(showValue, true);
                    } else {
                        SetViewUtils.setVisible(showValue, false);
                    }
                }
                if (callBack instanceof HpptRequestCallBackImpl) {
                    HpptRequestCallBackImpl newcallBack = (HpptRequestCallBackImpl) callBack;

                    if (CommonlyLogic.isNetworkConnected(context)) {
                        newcallBack.onFailure(null, context.getResources().getString(R.string.interneterror), ProgressDialog.this);
                    } else {
                        newcallBack.onFailure(null, context.getResources().getString(R.string.no_net), ProgressDialog.this);
                    }
                } else if (callBack instanceof HpptRequestNoDisCallBackImpl) {
                    HpptRequestNoDisCallBackImpl newcallBack = (HpptRequestNoDisCallBackImpl) callBack;

                    if (CommonlyLogic.isNetworkConnected(context)) {
                        newcallBack.onFailure(null, context.getResources().getString(R.string.interneterror), ProgressDialog.this);
                    } else {
                        newcallBack.onFailure(null, context.getResources().getString(R.string.no_net), ProgressDialog.this);
                    }
                } else if (callBack instanceof HpptRequestCallBack) {
                    HpptRequestCallBack newcallBack = (HpptRequestCallBack) callBack;
                    if (CommonlyLogic.isNetworkConnected(context)) {
                        newcallBack.onFailure(null, context.getResources().getString(R.string.interneterror), ProgressDialog.this);
                    } else {
                        newcallBack.onFailure(null, context.getResources().getString(R.string.no_net), ProgressDialog.this);
                    }
                }
            }
        } else {
            ProgressDialog.this.dismiss();
        }
    }

    /**
     * Unlike the other startNetWork overloads, this one sets no connect timeout, does not check
     * params for null or the activity state, and never dismisses the dialog on success. The
     * response is parsed into responseClass and passed along with the dialog.
     */
    public <T> void startNetWork(final RequestParams params, final Class<T> responseClass,
                                 final HpptRequestCallBack<T> callBack) {
        long start = System.currentTimeMillis();
        addSslSocket(params);
        cancelable = x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                StringBuilder rz = getRequestBuilder(params);
                rz.append(result);
                LogUtils.e(rz);
                String ert = callBack.onSuccess(PraseUtils.parseJson(result, responseClass), ProgressDialog.this);
                if (StringUtils.isNotBlank(ert)) {
                    // A non-blank message from this callback type is shown as a toast, not in the
                    // dialog, and onFailure is not called.
                    ToastUtils.Toast_default(ert);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progressError(ex, callBack);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                LogUtils.e("request--------", "onCancelled");
            }

            @Override
            public void onFinished() {
                LogUtils.e("request--------", "onFinished");
            }

        });
    }

    /**
     * Typed callback: onSuccess returns a message to toast, or a blank one for none.
     */
    public interface HpptRequestCallBack<T> {
        String onSuccess(T result, ProgressDialog progressdialog);

        void onFailure(HttpException ex, String msg, ProgressDialog progressdialog);
    }

    /**
     * Handle to the most recent request, read by the back-key listeners; it is null until a
     * request starts.
     */
    private Callback.Cancelable cancelable;

}
