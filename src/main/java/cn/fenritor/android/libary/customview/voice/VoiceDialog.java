/*
 * Shows a full-screen voice dialog that records speech through the iFlytek SpeechUnderstander,
 * parses the returned semantic JSON into a VoiceResult and hands it to the caller's
 * VoiceResultListener. The int type fixed at construction picks the hint text, the Gson response
 * class and the completeness check. Each press of the start button applies recognizer parameters
 * and toggles listening, and speech results go to parseData. When speech yields no semantic slots,
 * parseData appends a keyword and resubmits the text to the TextUnderstander, whose listener
 * repeats the checks. Incomplete results append example phrases to scroll_line instead of
 * reporting, and showVoiceDialog must be called to display the dialog.
 */
package cn.fenritor.android.libary.customview.voice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.NetWorkUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.voice.entity.VoiceData;
import cn.fenritor.android.libary.customview.voice.entity.VoiceResult;
import cn.fenritor.android.libary.customview.voice.response.FlightVoiceResponse;
import cn.fenritor.android.libary.customview.voice.response.HotelVoiceResponse;
import cn.fenritor.android.libary.customview.voice.response.TrainVoiceResponse;
import cn.fenritor.vip.ui.gzby.R;

import com.google.gson.Gson;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.TextUnderstander;
import com.iflytek.cloud.TextUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 语音输入界面
 */
public class VoiceDialog extends Dialog {
    /**
     * Holds the last startUnderstanding return code. It starts at -1, and the text listener
     * accepts results only while it is 0, so a text result after a failed start is treated as a
     * failure.
     */
    int ret = -1;// 函数调用返回值

    private ImageView voice_start_anim_iv;
    /**
     * Taken from the background of voice_start_anim_iv in init; it is started and stopped together
     * with that view's visibility to show that listening is in progress.
     */
    private AnimationDrawable anim;
    /**
     * 语音识别对象
     */
    private SpeechUnderstander mSpeechUnderstander;
    /**
     * 语义理解对象（文本到语义）。
     */
    private TextUnderstander mTextUnderstander;

    Button start;
    ImageView voice_cancel, btn_help_left;
    LinearLayout scroll_line;


    /**
     * 初始化监听器。
     */
    private InitListener mSpeechUdrInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            LogUtils.d("speechUnderstanderListener init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                ToastUtils.Toast_default("初始化失败,错误码：" + code);
            }
        }
    };
    /**
     * 初始化监听器。
     */
    private InitListener mTextUdrInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                ToastUtils.Toast_default("初始化失败,错误码：" + code);
            }

        }
    };
    /**
     * 点击事件监听
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.voice_cancel:// 取消
                    dismiss();
                    break;
                case R.id.voice_start:// 开始语音识别
                    // When checkConnect returns false, the press does nothing.
                    if (NetWorkUtils.checkConnect(getContext())) {
                        // Runs on every press, so a change in setParam takes effect on the next
                        // start.
                        setParam();
                        // The same button toggles: a press during understanding stops it and
                        // restores the gray idle button, otherwise listening starts.
                        if (mSpeechUnderstander.isUnderstanding()) {// 开始前检查状态
                            mSpeechUnderstander.stopUnderstanding();
                            anim.stop();
                            voice_start_anim_iv.setVisibility(View.GONE);
                            start.setBackgroundResource(R.mipmap.voice_btn_gray);
                        } else {
                            anim.start();
                            voice_start_anim_iv.setVisibility(View.VISIBLE);
                            start.setBackgroundResource(R.mipmap.voice_btn);
                            // The return code is kept in ret, which the text-understanding
                            // listener checks later.
                            ret = mSpeechUnderstander.startUnderstanding(mSpeechUnderstanderListener);
                            if (ret != 0) {
                                ToastUtils.Toast_default("语义理解失败,错误码:" + ret);
                            } else {
                                ToastUtils.Toast_default("开始");
                            }
                        }
                    }
                    break;
                case R.id.btn_help_left:// 帮助
                    // Each help press appends another hint bubble for the current type; nothing
                    // removes earlier ones.
                    addRule(type);
                    break;

                default:
                    break;
            }

        }

    };
    /**
     * 监听器
     */
    private SpeechUnderstanderListener mSpeechUnderstanderListener = new SpeechUnderstanderListener() {

        @Override
        public void onResult(final UnderstanderResult result) {
            // Any result ends the listening state in the UI before parsing, whatever the outcome.
            anim.stop();
            voice_start_anim_iv.setVisibility(View.GONE);
            start.setBackgroundResource(R.mipmap.voice_btn_gray);
            if (null != result) {
                String text = result.getResultString();
                if (!TextUtils.isEmpty(text)) {
                    try {
                        // With true, parseData may dismiss the dialog, send a text-understanding
                        // request or add a hint; in the last two cases the returned result carries
                        // no VoiceData list.
                        VoiceResult response = parseData(text, true);
                        if (response != null) {
                            // Types 1, 3 and 5 reach the listener only when the first VoiceData
                            // has departure, arrival and date; a hotel (2) once its data is parsed
                            // here, not handed to the text understander, and a plain text (4) always.
                            if (1 == type ||
                                    3 == type || 5 == type) {//起飞地，目的地，时间存在为空的情况视为失败
                                ArrayList<VoiceData> voiceDatas = response.getVoiceDatas();
                                // A missing list means parseData resubmitted the text or added a
                                // hint, so nothing is reported here; the text listener handles any
                                // later outcome.
                                if (voiceDatas != null && !voiceDatas.isEmpty()) {
                                    VoiceData data = voiceDatas.get(0);
                                    //判断数据是否完整
                                    if (StringUtils.isNotBlank(data.getDepCode())
                                            && StringUtils.isNotBlank(data.getArrCode())
                                            && StringUtils.isNotBlank(data.getDate())) {
                                        // Example: for type 1, a first VoiceData with departure
                                        // and arrival codes but a blank date goes to addRule(1),
                                        // and the listener is not called.
                                        if (listen != null) {
                                            listen.onSuccess(response);
                                        }
                                    } else {
                                        addRule(type);
                                    }
                                }
                            } else if (listen != null && (4 == type || response.getVoiceDatas() != null)) {
                                listen.onSuccess(response);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ToastUtils.Toast_default("识别结果不正确。");
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {// 音量变化回调
            // Only the audio buffer length is logged; the volume value is not used.
            LogUtils.d("" + data.length);
        }

        @Override
        public void onEndOfSpeech() {// 结束说话
            ToastUtils.Toast_default("结束说话");
            // Resets the UI to idle with the same three steps used in onResult and onError.
            anim.stop();
            voice_start_anim_iv.setVisibility(View.GONE);
            start.setBackgroundResource(R.mipmap.voice_btn_gray);
        }

        @Override
        public void onBeginOfSpeech() {// 开始说话
            ToastUtils.Toast_default("开始说话");
        }

        @Override
        public void onError(SpeechError error) {// 出错
            anim.stop();
            voice_start_anim_iv.setVisibility(View.GONE);
            start.setBackgroundResource(R.mipmap.voice_btn_gray);
            // The SDK's plain description of the error is shown as a toast; the dialog stays open.
            ToastUtils.Toast_default(error.getPlainDescription(true));
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {// 事件回调（预留）
        }
    };
    /**
     * 文本理解回调
     */
    private TextUnderstanderListener mTextUnderstanderListener = new TextUnderstanderListener() {

        @Override
        public void onResult(final UnderstanderResult result) {
            if (null != result) {
                String text = result.getResultString();
                // Requires non-empty text and a last startUnderstanding code of 0; otherwise the
                // hint for the type is added.
                if (!TextUtils.isEmpty(text) && ret == 0) {
                    // With false, parseData never resubmits. For types 1, 3 and 5 without slots it
                    // adds the hint itself; for type 2 it always formats the hotel data and
                    // dismisses.
                    VoiceResult response = parseData(text, false);
                    ArrayList<VoiceData> voiceDatas = response.getVoiceDatas();
                    // Types 1, 3 and 5 need departure, arrival and date in the first VoiceData, as
                    // in the speech listener. Type 2 is reported unchecked. A missing list falls
                    // through silently, because parseData already showed the hint.
                    if ((1 == type || 3 == type || 5 == type)
                            && voiceDatas != null && !voiceDatas.isEmpty()) {
                        VoiceData data = voiceDatas.get(0);
                        if (StringUtils.isNotBlank(data.getDepCode())
                                && StringUtils.isNotBlank(data.getArrCode())
                                && StringUtils.isNotBlank(data.getDate())) {
                            if (listen != null) {
                                listen.onSuccess(response);
                            }
                        } else {
                            addRule(type);
                        }
                    } else if (2 == type && listen != null) {
                        listen.onSuccess(response);
                    }
                } else {
                    addRule(type);
                }
            } else {
                ToastUtils.Toast_default("识别结果不正确。");
            }
        }

        @Override
        public void onError(SpeechError error) {
            ToastUtils.Toast_default("onError Code：" + error.getErrorCode());
        }
    };
    /**
     * Selects the use case: 1 flight, 2 hotel, 3 train, 4 plain text, 5 flight status. It is set
     * only in the constructor and read by the listeners, parseData and the help button.
     */
    int type;

    /**
     * Sets up the iFlytek utility and creates both understanders before init builds the views. The
     * listener may be null; results are then parsed but never delivered, because every call site
     * checks it.
     */
    public VoiceDialog(Context context, int type, VoiceResultListener<VoiceResult> listener) {
        super(context, R.style.CustomDialog);
        this.type = type;
        listen = listener;
        //加载讯飞语音，加载讯飞语义 重要!!!
        SpeechUtility.createUtility(context, "appid=YOUR_APP_ID");
        mSpeechUnderstander = SpeechUnderstander.createUnderstander(context, mSpeechUdrInitListener);
        mTextUnderstander = TextUnderstander.createTextUnderstander(context, mTextUdrInitListener);
        init(type);
    }

    /**
     * Inflates the layout, binds the views the listeners use and sets hint text for types 1, 2, 3
     * and 5; type 4 keeps the layout's own text. The animation view's background must be an
     * AnimationDrawable, or the cast fails.
     */
    private void init(int type) {
        View voiceView = getLayoutInflater().inflate(R.layout.voice_dialog_layout, null);
        voice_start_anim_iv = (ImageView) voiceView.findViewById(R.id.voice_start_anim_iv);
        start = (Button) voiceView.findViewById(R.id.voice_start);
        btn_help_left = (ImageView) voiceView.findViewById(R.id.btn_help_left);
        voice_cancel = (ImageView) voiceView.findViewById(R.id.voice_cancel);
        scroll_line = (LinearLayout) voiceView.findViewById(R.id.scroll_line);
        TextView msg = (TextView) voiceView.findViewById(R.id.voice_msg);
        // 不同语音框填充不同的提示内容
        if (1 == type) {
            SetViewUtils.setView(msg, "订机票?试试说：\n1.4月28号上海到南昌的机票\n\n" + "2.明天从北京飞上海的航班\n\n" + "*仅支持搜索国内单程机票");
        } else if (2 == type) {
            SetViewUtils.setView(msg, "订酒店?试试说：\n1.找一下我附近的宾馆\n\n" + "2.预订一间什刹海紫檀文化酒店的房间\n\n" + "*仅支持搜索国内酒店");
        } else if (3 == type) {
            SetViewUtils.setView(msg, "订火车票?试试说：\n1.合肥到上海动车余票");
        } else if (5 == type) {
            SetViewUtils.setView(msg, "航班动态?试试说：\n1.明天从北京飞上海的航班");
        }
        anim = (AnimationDrawable) voice_start_anim_iv.getBackground();

        // 事件注册
        start.setOnClickListener(onClickListener);
        // All three buttons share one click listener that switches on the view id.
        btn_help_left.setOnClickListener(onClickListener);
        voice_cancel.setOnClickListener(onClickListener);
        setContentView(voiceView);
        AnimatorUtils.rotationScaleXY(msg, 900);
    }

    /**
     * 参数设置
     */
    public void setParam() {
        // 设置语言
        mSpeechUnderstander.setParameter("language", "zh_cn");
        // 设置语言区域
        mSpeechUnderstander.setParameter("accent", "mandarin");
        //设置语音前端点
        mSpeechUnderstander.setParameter("vad_bos", "4000");
        //设置语音后端点
        mSpeechUnderstander.setParameter("vad_eos", "1000");
        //设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mSpeechUnderstander.setParameter("asr_ptt", "1");
        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mSpeechUnderstander.setParameter("audio_format","wav");
        // Every session writes its wav recording to this same path under the external storage
        // root.
        mSpeechUnderstander.setParameter("asr_audio_path",Environment.getExternalStorageDirectory()+"/msc/sud.wav");
    }

    /**
     * 添加提示语
     *
     * @param type
     */
    public void addRule(int type) {
        switch (type) {
            case 1:
                scroll_line.addView(addVoiceView("试试说：\n1.4月28号上海到南昌的机票\n2.明天从北京飞上海的航班\n*仅支持搜索国内单程机票", 0));
                break;
            case 2:
                scroll_line.addView(addVoiceView("试试说：\n1.找一下我附近的宾馆\n2.预订一间什刹海紫檀文化酒店的房间\n*仅支持搜索国内酒店", 0));
                break;
            case 3:
                scroll_line.addView(addVoiceView("试试说：\n1.合肥到上海的火车票", 0));
                break;
            case 4:
                scroll_line.addView(addVoiceView("请说出酒店名/目的地", 0));
                break;
            case 5:
                scroll_line.addView(addVoiceView("试试说：\n1.今天从北京飞上海的航班", 0));
                break;
        }

    }

    /**
     * 添加子项
     *
     * @param text
     * @param type 0显示为左 1 显示为右
     * @return
     */
    public View addVoiceView(String text, int type) {
        TextView tv = new TextView(getContext());
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, while the padding below is converted from 15dp through
        // ScreenUtils.
        para.setMargins(10, 10, 10, 10);
        if (type == 0) {
            tv.setTextColor(Color.WHITE);
            para.gravity = Gravity.LEFT;
        } else {
            tv.setTextColor(Color.BLACK);
            para.gravity = Gravity.RIGHT;

        }
        int dp_15 = ScreenUtils.dip2px(getContext(), 15);
        tv.setPadding(dp_15, dp_15, dp_15, dp_15);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText(text);
        tv.setLayoutParams(para);
        return tv;
    }

    /**
     * 语音输入界面
     */
    public void showVoiceDialog() {
        WindowManager.LayoutParams l = getWindow().getAttributes();
        l.width = WindowManager.LayoutParams.MATCH_PARENT;
        l.height = WindowManager.LayoutParams.MATCH_PARENT;
        l.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(l);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        show();
    }

    /**
     * 解析语音识别出来的字段
     *
     * @param text
     * @param isTextUnder
     * @return
     */
    private VoiceResult parseData(String text, boolean isTextUnder) {
        Gson gson = new Gson();
        VoiceResult voiceRes = new VoiceResult();
        LogUtils.e(text);
        //type 1: 机票  2： 酒店  3：火车票  4：返回text用于搜索  5：航班动态
        if (type == 1 || 5 == type) {
            FlightVoiceResponse response = gson.fromJson(text, FlightVoiceResponse.class);
            // Text is copied before the slot check, so a flight result without data still carries
            // the recognized text.
            voiceRes.setText(response.getText());
            if (response.getSemantic() != null && response.getSemantic().getSlots() != null) {
                voiceRes.setVoiceDatas(response.formatToVoiceData());
                dismiss();
            } else if (isTextUnder) {//如果没有语义返回，加上"的航班"再进行文本理解
                // The recognized text is resent with 的航班 appended, for example text X becomes
                // X的航班.
                StringBuilder sb = new StringBuilder(response.getText());
                sb.append("的航班");
                mTextUnderstander.understandText(sb.toString(), mTextUnderstanderListener);
            } else {
                addRule(type);
            }
        } else if (type == 2) {
            HotelVoiceResponse response = gson.fromJson(text, HotelVoiceResponse.class);
            // On the text-understanding pass isTextUnder is false, so hotel data is formatted and
            // the dialog dismissed even without slots, unlike types 1, 3 and 5.
            if (isTextUnder && (response.getSemantic() == null ||
                    response.getSemantic().getSlots() == null)) {
                StringBuilder sb = new StringBuilder(response.getText());
                sb.append("的酒店");
                mTextUnderstander.understandText(sb.toString(),
                        mTextUnderstanderListener);
            } else {
                voiceRes.setText(response.getText());
                voiceRes.setVoiceDatas(response.formatToVoiceData());
                dismiss();
            }
        } else if (type == 3) {// 火车票
            // Train results set text only when slots exist, so a result without slots carries
            // neither text nor data.
            TrainVoiceResponse response = gson.fromJson(text, TrainVoiceResponse.class);
            if (response.getSemantic() != null && response.getSemantic().getSlots() != null) {
                voiceRes.setText(response.getText());
                voiceRes.setVoiceDatas(response.formatToVoiceData());
                dismiss();
            } else if (isTextUnder) {//如果没有语义返回，加上"的火车"再进行文本理解
                StringBuilder sb = new StringBuilder(response.getText());
                sb.append("的火车");
                mTextUnderstander.understandText(sb.toString(), mTextUnderstanderListener);
            } else {
                addRule(type);
            }
        } else if (type == 4) {
            // Type 4 only copies the recognized text; it never resubmits or dismisses the dialog.
            HotelVoiceResponse response = gson.fromJson(text, HotelVoiceResponse.class);
            voiceRes.setText(response.getText());
        }

        return voiceRes;
    }


    /**
     * Called only after the type's completeness checks pass; failures show hints instead and never
     * call it.
     */
    public interface VoiceResultListener<T> {
        /**
         * 语音识别成功
         *
         * @param result
         */
        void onSuccess(T result);

    }

    /**
     * Optional; every call site checks it for null.
     */
    private VoiceResultListener<VoiceResult> listen;
}
