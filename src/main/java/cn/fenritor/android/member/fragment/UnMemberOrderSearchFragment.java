/*
 * Lets a non-member look up orders by contact name and phone number after passing an SMS
 * verification code. The product kind comes from the launching intent's "model" extra (0 to 5),
 * which does three things: it preselects the spinner, picks the product code sent with both the
 * code request and the code check, and decides which order list opens on success. The spinner's
 * current position only controls whether the contact-name row is shown and whether check_input
 * demands a name. The submit handler validates input, posts the code check on the "B2C" channel,
 * then routes by model.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import cn.fenritor.android.checkin.activity.FlightCheckInListActivity;
import cn.fenritor.android.commonly.request.B2CRequest.CheckValidateCodeRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.InputCheck;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicDetailInfoActivity;
import cn.fenritor.android.hotel.activity.HotelOrderListActivity;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.visa.activity.VisaOrderListActivity;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 非会员订单查询
 */
public class UnMemberOrderSearchFragment extends Fragment {


    /**
     * Its selected position is read by check_input; positions 3 and 4 hide the contact row and
     * waive the name.
     */
    private Spinner ordertype;
    private LinearLayout contant_layout;
    private ClearEditText contant_et;
    private ClearEditText phone_number;
    private SubmitButton submit;
    /**
     * Sends the verification code to the number typed in phone_number, using the product code and
     * business type set in onCreateView.
     */
    private VerificationView yzm;
    /**
     * Holds the verification code the user typed; it is sent as yzm in the check request.
     */
    private ClearEditText yzf_et;
    //0代表机票 1代表火车 2代表酒店 3代表值机 4代表航班动态 5代表签证
    int model;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing extra defaults to 0, the flight-ticket case.
        model = getActivity().getIntent().getIntExtra("model", 0);
        View view = inflater.inflate(R.layout.unmember_order_fragement_layout, container, false);
        ordertype = (Spinner) view.findViewById(R.id.ummember_order_spinner_ordertype);
        contant_layout = (LinearLayout) view.findViewById(R.id.ummember_order_contant_layout);
        contant_et = (ClearEditText) view.findViewById(R.id.ummember_order_contant_et);
        phone_number = (ClearEditText) view.findViewById(R.id.ummember_order_phone_number);
        submit = (SubmitButton) view.findViewById(R.id.ummember_order_submit);
        yzm= (VerificationView) view.findViewById(R.id.ummember_order_yzm_submit);
        yzf_et= (ClearEditText) view.findViewById(R.id.ummember_order_yzf_et);
        // Business type "00004" must match the one sent with the code check below, so both the
        // send and the verify refer to the same kind of code.
        yzm.setPhoneView(phone_number, changeToModel(model), "00004");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No network call is made unless every input check passes; check_input has already
                // shown the reason when it fails.
                if (check_input()){
                    CheckValidateCodeRequest checkValidateCodeRequest=new CheckValidateCodeRequest();
                    checkValidateCodeRequest.setYzm(yzf_et.getText().toString());
                    checkValidateCodeRequest.setYwlx("00004");
                    checkValidateCodeRequest.setCplx(changeToModel(model));
                    checkValidateCodeRequest.setSjh(phone_number.getText().toString());
                    new ProgressDialog(getActivity(),true,true).startNetWork(new RequestForJson("B2C").checkValidateCode(checkValidateCodeRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                        @Override
                        public void onFailure(HttpException error, String result, ProgressDialog mDialog) {

                        }

                        @Override
                        public String onSuccess(String result) {
                            BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
                            // Routing goes by model from the intent, not by the spinner's current
                            // position, so changing the spinner affects only validation and the
                            // contact row.
                            if (response.isSuccess()) {
                                switch (model) {
                                    case 0:
                                        // The flight order list receives the trimmed phone number
                                        // and flag 1.
                                        Intent intent=new Intent(getActivity(), PlaneOrderListActivity.class);
                                        intent.putExtra("phonenumber",phone_number.getText().toString().trim());
                                        intent.putExtra("flag",1);
                                        startActivity(intent);
                                        getActivity().finish();
                                        break;
                                    case 1:
                                        // The train list also receives the trimmed contact name,
                                        // with type 1.
                                        Intent trainintent=new Intent(getActivity(), TrainOrderListActivity.class);
                                        trainintent.putExtra("phonenumber",phone_number.getText().toString().trim());
                                        trainintent.putExtra("contant_et",contant_et.getText().toString().trim());
                                        trainintent.putExtra("type",1);
                                        startActivity(trainintent);
                                        getActivity().finish();
                                        break;
                                    case 2:
                                        // The hotel list receives the untrimmed phone under
                                        // "PHONE" and type 2; unlike the other cases, this branch
                                        // does not finish the current activity.
                                        Intent hotelintent=new Intent(getActivity(), HotelOrderListActivity.class);
                                        hotelintent.putExtra("type",2);
                                        hotelintent.putExtra("PHONE", phone_number.getText().toString());
                                        startActivity(hotelintent);
                                        break;

                                    case 3:
                                        // Check-in and flight-dynamic lookups receive only the
                                        // phone number, matching the hidden contact row for those
                                        // kinds.
                                        Intent checkinintent = new Intent(getActivity(), FlightCheckInListActivity.class);
                                        checkinintent.putExtra("phonenumber",phone_number.getText().toString().trim());
                                        startActivity(checkinintent);
                                        getActivity().finish();

                                        break;
                                    case 4:
                                        Intent flightintent = new Intent(getActivity(), FlightDynamicDetailInfoActivity.class);
                                        flightintent.putExtra("phonenumber",phone_number.getText().toString().trim());
                                        startActivity(flightintent);
                                        getActivity().finish();
                                        break;
                                    case 5:
                                        // The visa list receives the contact under "lxr", the
                                        // phone, and tag 0.
                                        Intent visaintent = new Intent(getActivity(), VisaOrderListActivity.class);
                                        visaintent.putExtra("lxr",contant_et.getText().toString().trim());
                                        visaintent.putExtra("phonenumber",phone_number.getText().toString().trim());
                                        visaintent.putExtra("tag",0);
                                        startActivity(visaintent);
                                        getActivity().finish();
                                        break;

                                }
                                return null;
                            } else {
                                // On a failed check, the server's rtp text is returned to the
                                // dialog callback instead of null.
                                return response.getRtp();
                            }
                        }
                    });

                }

            }
        });
        // The spinner entries come from TrainLogic.orderTypeValueItems; their positions follow the
        // same 0 to 5 order as model.
        ordertype.setAdapter(TrainLogic.get_spinner_adatper(getActivity(), TrainLogic.orderTypeValueItems));
        ordertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 3 (check-in) and 4 (flight dynamic) hide the contact row; every other
                // position shows it.
                SetViewUtils.setVisible(contant_layout, !(position == 3 ||position==4));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The selection is set after the listener is attached, so the contact row's visibility
        // follows the preselected kind.
        ordertype.setSelection(model);
        return view;
    }

    /**
     * The checks run in order and stop at the first failure, which shows a toast and returns
     * false. For example, with position 3 and an empty name, the name check is skipped and the
     * phone is checked next.
     */
    public boolean check_input() {
        if (!(3 == ordertype.getSelectedItemPosition() || 4 == ordertype.getSelectedItemPosition())&&StringUtils.isBlank(contant_et.getText().toString())) {
            ToastUtils.Toast_default("请填写联系人姓名");
            return false;
        } else if (StringUtils.isBlank(phone_number.getText().toString())) {
            ToastUtils.Toast_default("请填写手机号码");
            return false;
        } else if (!InputCheck.checkPhone(phone_number.getText().toString())) {
            ToastUtils.Toast_default("您输入的手机号码有误");
            return false;
        }else if (StringUtils.isBlank(yzf_et.getText().toString())){
            ToastUtils.Toast_default("请填写验证码");
            return false;
        }
        return true;
    }

    /**
     * Maps model to the product code: 0, 3 and 4 give "JP", 1 gives "HCP", 2 gives "JD"; any other
     * value, such as 5 for visa, yields an empty string.
     */
    private String changeToModel(int model) {
        StringBuilder modelSb = new StringBuilder();
        if (model == 0 || 3 == model|| 4 == model) {
            modelSb.append("JP");
        } else if (model == 1) {
            modelSb.append("HCP");
        } else if (model == 2) {
            modelSb.append("JD");
        }
        return modelSb.toString();
    }
}
