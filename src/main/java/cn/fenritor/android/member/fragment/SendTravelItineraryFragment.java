/*
 * Lets the logged-in member have a travel itinerary for a date range and travel type sent to an
 * email address. onCreateView binds the widgets. onActivityCreated then attaches listeners and
 * prefills the email from the cached member and the date range from VeDate's first and last day of
 * one month back. The start and end fields open a calendar for result, and the type field opens a
 * popup that writes its label back. The submit button checks the email format before request()
 * maps the label to a type code and posts the request.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.CalendarAtt;
import cn.fenritor.android.commonly.utils.InputCheck;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.EmailEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.b2g.SendTravelListServiceRequest;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;

public class SendTravelItineraryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Rebuilt on every request() call, so no value carries over between sends.
     */
    private SendTravelListServiceRequest request;
    /**
     * The two request codes tell onActivityResult which date field the picked day belongs in.
     */
    private static final int REQUEST_CODE_START_TIME = 18;
    private static final int REQUEST_CODE_END_TIME = 19;
    private SubmitButton send_sub;
    private TextView send_travel_type;
    private TextView tv_start_tiem;
    private EmailEditText send_travel_email;
    private TextView tv_end_tiem;
    /**
     * Last date returned by the calendar, held only between reading the result and writing it into
     * a field.
     */
    private String requserttiem;
    /**
     * Type code sent with the request. As a field it keeps its last value, so a label matching
     * none of the four cases resends the previous code, or null on the first send.
     */
    private String searChType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_send_travel_fragment, container, false);
        send_travel_type = (TextView) view.findViewById(R.id.send_travel_type);
        tv_start_tiem = (TextView) view.findViewById(R.id.tv_start_tiem);
        tv_end_tiem = (TextView) view.findViewById(R.id.tv_endtravel_tiem);
        send_travel_email = (EmailEditText) view.findViewById(R.id.send_travel_email);
        send_sub = (SubmitButton) view.findViewById(R.id.send_sub);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        send_sub.setOnClickListener(this);
        send_travel_type.setOnClickListener(this);
        tv_start_tiem.setOnClickListener(this);
        tv_end_tiem.setOnClickListener(this);
        //设置邮箱
        SetViewUtils.setView(send_travel_email, CacheLoginMemberInfo.getVipMember().getEmail());
        // The default range is the first to last day of one month back as VeDate computes it;
        // either end can be replaced through the calendar pickers.
        SetViewUtils.setView(tv_start_tiem, VeDate.GetOneMonthAgoFirstDay());
        SetViewUtils.setView(tv_end_tiem, VeDate.GetOneMonthAgoLastDay());
    }

    public void request() {
        request = new SendTravelListServiceRequest();
        // Email and both dates are trimmed, and the dates go as the strings shown in the fields,
        // in whatever format the calendar and VeDate write.
        request.setEmailAddr(send_travel_email.getText().toString().trim());
        request.setStartDate(tv_start_tiem.getText().toString().trim());
        request.setEndDate(tv_end_tiem.getText().toString().trim());
        // Maps the visible label to the server's type code: "全部" becomes "1,2,3", and each single
        // label becomes one code, for example "酒店" becomes "2".
        if (send_travel_type.getText().equals("全部")) {
            searChType = "1,2,3";
        } else if (send_travel_type.getText().equals("机票")) {
            searChType = "1";
        } else if (send_travel_type.getText().equals("酒店")) {
            searChType = "2";
        } else if (send_travel_type.getText().equals("火车票")) {
            searChType = "3";
        }
        request.setSearchType(searChType);
        // Posted as XML through the "B2G" endpoint's sendTravelListService call; only a success
        // response shows the sent message, otherwise the server's text from getRtp is shown.
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson("B2G").sendTravelListService(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dd) {

            }

            @Override
            public String onSuccess(String result) {
                BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
                if (response.isSuccess()) {
                    ToastUtils.Toast_default("发送成功，请注意查收!");
                } else {
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_tiem:

                // Both date fields use the same calendar window. Today is the initial day, the
                // earliest day is 360 days before today via getNextDay with "-360", and the latest
                // day is today, so no future day can be picked.
                CalendarAtt calendarAtt = new CalendarAtt();
                calendarAtt.setTitel_value("选择日历");
                calendarAtt.setDate(VeDate.getStringDateShort());
                calendarAtt.setFrom("");
                calendarAtt.setMindate(VeDate.getNextDay(VeDate.getStringDateShort(), "-360"));
                calendarAtt.setMaxdate(VeDate.getStringDateShort());
                calendarAtt.setObj("");
                Intent i = new Intent(getActivity(), CalendarActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("DATE", VeDate.getStringDateShort());//初始时间
                bundle.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(), "-360"));//最早可选日期
                bundle.putString("maxDate", VeDate.getStringDateShort());//最晚可选日期
                // The same bounds travel twice, as bundle strings and inside the serialized
                // CalendarAtt under "ATT".
                bundle.putSerializable("ATT", calendarAtt);
                i.putExtras(bundle);
                // Only the request code differs from the end-date case, and that code is how the
                // result is routed to the right field.
                startActivityForResult(i, REQUEST_CODE_START_TIME);
                break;
            case R.id.tv_endtravel_tiem:

                CalendarAtt calendarAttr = new CalendarAtt();
                calendarAttr.setTitel_value("选择日历");
                calendarAttr.setDate(VeDate.getStringDateShort());
                calendarAttr.setFrom("");
                calendarAttr.setMindate(VeDate.getNextDay(VeDate.getStringDateShort(), "-360"));
                calendarAttr.setMaxdate(VeDate.getStringDateShort());
                calendarAttr.setObj("");
                Intent in = new Intent(getActivity(), CalendarActivity.class);
                Bundle bundler = new Bundle();
                bundler.putString("DATE", VeDate.getStringDateShort());//初始时间
                bundler.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(), "-360"));//最早可选日期
                bundler.putString("maxDate", VeDate.getStringDateShort());//最晚可选日期
                bundler.putSerializable("ATT", calendarAttr);
                in.putExtras(bundler);
                startActivityForResult(in, REQUEST_CODE_END_TIME);
                break;
            case R.id.send_travel_type:
                TravelDialog("");
                break;

            case R.id.send_sub:
                // The address is trimmed before checking, matching what request() sends; an
                // invalid one only shows a toast, and nothing is sent.
                if (InputCheck.checkEmail(send_travel_email.getText().toString().trim())) {
                    request();
                } else {
                    ToastUtils.Toast_default("邮箱格式有误，请重新输入！");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass runs first here. A result without an Intent leaves both dates as they
        // were; otherwise the date is read under "CHOOSE_DATE" before the request code picks the
        // field.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            requserttiem = data.getStringExtra("CHOOSE_DATE");//请求的时间
            switch (requestCode) {
                case REQUEST_CODE_START_TIME:
                    SetViewUtils.setView(tv_start_tiem, requserttiem);
                    break;
                case REQUEST_CODE_END_TIME:
                    SetViewUtils.setView(tv_end_tiem, requserttiem);
                    break;
                default:
                    break;
            }
        }
    }

    @SuppressWarnings("deprecation")
    public void TravelDialog(String type) {
        final LayoutInflater listViewFactory = LayoutInflater.from(getActivity());
        View view = listViewFactory.inflate(R.layout.view_send_travel, null);
        View viewdism = view.findViewById(R.id.mview_send);
        RelativeLayout sendall = (RelativeLayout) view.findViewById(R.id.send_all);
        RelativeLayout send_flight = (RelativeLayout) view.findViewById(R.id.send_flight);
        RelativeLayout send_hot = (RelativeLayout) view.findViewById(R.id.send_hot);
        RelativeLayout send_train = (RelativeLayout) view.findViewById(R.id.send_train);
        final PopupWindow mPopWin = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        mPopWin.setClippingEnabled(true);
        mPopWin.setFocusable(true);
        mPopWin.setOutsideTouchable(true);
        mPopWin.setContentView(view);

        mPopWin.showAtLocation(view, Gravity.BOTTOM,
                0, 0);
        viewdism.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Closes without touching the type field, so the previous selection stays.
                mPopWin.dismiss();

            }
        });
        sendall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWin.dismiss();
                // The labels written by these rows must match the strings compared in request(),
                // or the type code is not updated.
                SetViewUtils.setView(send_travel_type, "全部");
            }
        });
        send_flight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWin.dismiss();
                SetViewUtils.setView(send_travel_type, "机票");
            }
        });
        send_hot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWin.dismiss();
                SetViewUtils.setView(send_travel_type, "酒店");
            }
        });
        send_train.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWin.dismiss();
                SetViewUtils.setView(send_travel_type, "火车票");
            }
        });

    }
}
