/*
 * A TextView that requests an SMS verification code and then shows a per-second countdown, during
 * which it cannot be clicked. A click checks the phone number in the EditText given through
 * setPhoneView. It then either runs a ValidateMethod, or runs the ClickInter and sends the
 * request, and a successful response starts the timer. The countdown lives in the
 * VerificationViewHelper singleton under verificationName, and the Handler built in init turns
 * each tick into the label text, so views sharing one name share one countdown. Hosts call
 * stopViewTimer when pausing, as the class comment asks.
 */
package cn.fenritor.android.commonly.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.commonly.request.B2CRequest.MobileValideCodeSendRequest;
import cn.fenritor.android.commonly.response.MobileValideCodeSendResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 功能: 发送验证码并倒计时的控件
 * 使用步骤:
 * 1,需要放到页面中的方法重写onPause(),stopViewTimer()用于停止计时器
 * 2,用setVerificationName(String verificationName)设置唯一的verificationName,结合Activity
 * 或者其他唯一标识
 */
public class VerificationView extends TextView {
    /**
     * 倒数的时间（默认60），如果要修改可以在xml中修改
     */
    private long coolingTime = 60;

    /**
     * 本控件的唯一名字：使用计时器的唯一id，如果同是使用多个就靠改参数进行区分
     */
    private String verificationName = "";

    /**
     * 发送验证码的手机号
     */
    private EditText phoneView;
    /**
     * 手机号校验通过后执行的回调方法（设置后不再发送验证码）
     */
    private ValidateMethod validateMethod;
    /**
     * Runs just before the code request, and only when no validateMethod is set.
     */
    private ClickInter clickInter;
    /**
     * Created in init on the constructing thread; the helper's timer delivers seconds-left ticks
     * to it as boxed Long values.
     */
    private Handler handler;
    /**
     * 验证码所属的功能
     */
    private String model;
    /**
     * 验证码所属的业务类型
     */
    private String type;


    public void setValidateMethod(ValidateMethod validateMethod) {
        this.validateMethod = validateMethod;
    }

    public void setClickInter(ClickInter clickInter) {
        this.clickInter = clickInter;
    }

    /**
     * Only the two attribute-set constructors call init, so a view built with just a Context has
     * no handler, no timer binding and no click listener.
     */
    public VerificationView(Context context) {
        super(context);
    }

    public VerificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VerificationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * 手机号校验通过后执行的回调接口
     */
    public interface ValidateMethod {
        void execute(Context context);
    }


    /**
     * 发送验证码前的点击回调接口
     */
    public interface ClickInter {
        void execute(Context context);
    }

    @SuppressLint({"Recycle", "HandlerLeak"})
    private void init(final Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerificationView);
        // The name is null when the attribute is missing, and the binding below then uses that
        // null as its HashMap key.
        verificationName = ta.getString(R.styleable.VerificationView_verificationName);
        coolingTime = ta.getInteger(R.styleable.VerificationView_coolingTime, 60);//获取xml值，默认60秒
        // Handler() binds to the current thread's Looper, so ticks posted from the Timer thread
        // are handled on the UI thread that inflated the view.
        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                // With coolingTime 60 the label goes from 剩余59秒 down to 剩余1秒, and then a 0 makes
                // the view clickable again and shows 重新获取.
                long time = (Long) msg.obj;
                if (time == 0) {
                    setText("重新获取");
                    setClickable(true);
                } else {
                    setClickable(false);
                    setText("剩余" + time + "秒");
                }
            }
        };
        // If a timer already exists under this name, only its handler is swapped, so this view's
        // coolingTime is ignored and a countdown still running from an earlier view now drives
        // this label.
        VerificationViewHelper.getInstence().bindViewTimer(verificationName, handler, coolingTime);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {//点击后先调用checkPhone()校验手机号，通过后执行验证方法或发送验证码
                if (checkPhone()) {
                    // A ValidateMethod takes over entirely: this branch requests no code and
                    // starts no countdown.
                    if (validateMethod != null) {
                        validateMethod.execute(context);
                    } else {
                        if (clickInter != null) {
                            clickInter.execute(context);
                        }
                        // model and type come from setPhoneView or setPayPhoneView and stay null
                        // if neither was called.
                        getYzm(context, model, type);
                    }
                }
            }
        });
    }

    /**
     * Set per instance after the TextView constructor returns and before init runs; the
     * four-argument setPhoneView can replace it.
     */
    String apptype = VeApplication.getAppTravelType();

    private void getYzm(Context context, String model, String type) {
        MobileValideCodeSendRequest request = new MobileValideCodeSendRequest();
        // Spaces are stripped, so "138 0000 0000" is sent as "13800000000".
        request.setSjh(phoneView.getText().toString().replaceAll(" ", "") + "");
        request.setYwlx(type);
        request.setCplx(model);
        // jylsh is attached only for business type COMM-0063, and only when setPayPhoneView
        // supplied a non-blank value.
        if ("COMM-0063".equals(type) && StringUtils.isNotBlank(jylsh)) {
            request.setJylsh(jylsh);
        }
        ProgressDialog d = new ProgressDialog(context, true, true);
        d.startNetWork(new RequestForJson(apptype).mobileValideCodeSend(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                MobileValideCodeSendResponse response = PraseUtils.parseJson(json, MobileValideCodeSendResponse.class);
                // On success the countdown starts and a toast shows the server's wxts text if it
                // is not blank, otherwise the default message; on a failed response the rtp text
                // is shown.
                if (response.isSuccess()) {
                    startViewTimer();
                    String showText = "验证码已经发送至" + phoneView.getText() + "请注意查收," +
                            "请在5分钟内填写";
                    if (StringUtils.isNotBlank(response.getWxts())) {
                        showText = response.getWxts();
                    }
                    ToastUtils.Toast_default(showText);
                } else {
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

            }
        });
    }

    /**
     * 功能：验证手机号码
     */
    private boolean checkPhone() {
        // Both failure branches show a toast and fall through to return false.
        if (phoneView != null) {
            // Spaces are removed before the format check, matching the number getYzm sends.
            String phone = String.valueOf(phoneView.getText()).replaceAll(" ", "");
            if (CheckColumn.isMobileNO(phone)) {//电话格式正确时开始调用验证码
                return true;
            } else {
                ToastUtils.Toast_default("手机号码格式错误！");
            }
        } else {
            ToastUtils.Toast_default("未设置手机号码控件！");
        }
        return false;
    }

    /**
     * 功能：验证验证码
     */
    public boolean checkValideCode(String valideCode) {
        // The helper returns false when the saved code is stale, the phone differs, the code
        // differs or nothing was saved under this name.
        boolean boo = VerificationViewHelper.getInstence().checkValideCode(verificationName, String.valueOf(phoneView.getText()), valideCode);
        if (!boo) {
            ToastUtils.Toast_default("验证码输入错误！");
        }
        return boo;
    }

    /**
     * 功能：初始化校验名称
     */
    public void setVerificationName(String verificationName) {
        this.verificationName = verificationName;
        // A blank name skips rebinding and leaves the timer bound in init in place.
        if (StringUtils.isNotBlank(verificationName)) {
            VerificationViewHelper.getInstence().bindViewTimer(verificationName, handler, coolingTime);
        }
    }

    public boolean startViewTimer() {
        // The result is false when no timer is bound under the name or the timer is already
        // running.
        setClickable(false);
        return VerificationViewHelper.getInstence().startViewTimer(verificationName);
    }

    public void stopViewTimer() {
        // Label and clickability are reset here because a cancelled task sends no further ticks.
        setClickable(true);
        setText("重新获取");
        VerificationViewHelper.getInstence().stopViewTimer(verificationName);
    }

    /**
     * 功能：设置手机号控件、功能和业务类型
     *
     * @param phoneView
     * @param model
     * @param type
     */
    public void setPhoneView(EditText phoneView, String model, String type) {
        this.phoneView = phoneView;
        this.model = model;
        this.type = type;
    }

    private String jylsh;

    /**
     * Same as setPhoneView, plus the jylsh that goes into COMM-0063 requests.
     */
    public void setPayPhoneView(EditText phoneView, String model, String type, String jylsh) {
        this.phoneView = phoneView;
        this.model = model;
        this.type = type;
        this.jylsh = jylsh;
    }

    /**
     * This overload also replaces apptype, which selects the RequestForJson that getYzm uses.
     */
    public void setPhoneView(EditText phoneView, String model, String type, String apptype) {
        this.phoneView = phoneView;
        this.model = model;
        this.type = type;
        this.apptype = apptype;
    }
}
