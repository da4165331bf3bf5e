/*
 * Shows the driver and order panel for a special-car order. onCreateView binds the views and click
 * handlers. resreshViewData stores the detail response and fills in the name, plate and model,
 * plus the price when the status is "105". refreshShowOrderType and refreshTophintText switch
 * buttons and the hint on their own. The message and phone buttons read the stored response, so
 * resreshViewData must run before the user can tap them. The look-order and cancel buttons forward
 * to the host only when the host is a RentCarReservedAvtivity.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;
import cn.fenritor.android.rentcar.response.CARB2CgetSpecialOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class RemntCatOwnerInfomactionFrangment extends Fragment implements View.OnClickListener {

    /**
     * Tracks whether the driver layout is visible. It starts true, so the first tap on the open
     * image hides the layout.
     */
    boolean isOpen = true;
    private TextView tv_owner_name;
    private TextView tv_license_plate;
    private TextView tv_models;
    private ImageView id_iamge;
    private TextView order_jump;
    private TextView order_cancel;
    private LinearLayout price_lly;
    private TextView price_tv;
    private TextView tophint;
    /**
     * Set only by resreshViewData. onClick reads it for the driver's contact number.
     */
    private CARB2CgetSpecialOrderDetailResponse response;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_owner_infomaction, container, false);
        id_iamge = (ImageView) view.findViewById(R.id.owner_information_fragment_portrait);
        tv_owner_name = (TextView) view.findViewById(R.id.owner_information_fragment_driver_name);
        tv_license_plate = (TextView) view.findViewById(R.id.owner_information_fragment_driver_plate);
        tv_models = (TextView) view.findViewById(R.id.owner_information_fragment_car_models);
        tophint = (TextView) view.findViewById(R.id.owner_information_fragment_promot);
        // The portrait is always the local driver icon; the response does not change it.
        id_iamge.setImageResource(R.mipmap.icon_driver);
        order_jump = (TextView) view.findViewById(R.id.owner_information_fragment_order_jump);
        order_cancel = (TextView) view.findViewById(R.id.owner_information_fragment_order_cancel);
        price_lly = (LinearLayout) view.findViewById(R.id.owner_information_fragment_price_lly);
        price_tv = (TextView) view.findViewById(R.id.owner_information_fragment_price_tv);
        view.findViewById(R.id.owner_information_fragment_more_layout).setOnClickListener(this);
        view.findViewById(R.id.owner_information_fragment_phone).setOnClickListener(this);
        view.findViewById(R.id.owner_information_fragment_message).setOnClickListener(this);
        order_jump.setOnClickListener(this);
        order_cancel.setOnClickListener(this);
        view.findViewById(R.id.owner_information_fragment_share).setOnClickListener(this);
        view.findViewById(R.id.owner_information_fragment_service).setOnClickListener(this);
        ImageView open_img = (ImageView) view.findViewById(R.id.owner_information_fragment_open_img);
        // Declared final so the anonymous click listener can capture it.
        final LinearLayout driver_layout = (LinearLayout) view.findViewById(R.id.owner_information_fragment_driver_layout);
        open_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    isOpen = false;
                    SetViewUtils.setVisible(driver_layout, false);
                } else {
                    isOpen = true;
                    SetViewUtils.setVisible(driver_layout, true);
                }

            }
        });

        return view;
    }

    public void resreshViewData(CARB2CgetSpecialOrderDetailResponse response) {
        this.response = response;
        // A null name becomes "", so the fixed rating and order-count suffix still appears. For
        // example, null gives "      4.9好评      543单".
        SetViewUtils.setView(tv_owner_name, (response.getSjxm() == null ? "" : response.getSjxm()) + "      4.9好评      543单");
        SetViewUtils.setView(tv_license_plate, response.getCph());
        // A blank or null model description gives an empty model text instead of the string
        // "null".
        StringBuffer sb = new StringBuffer();
        if (StringUtils.isNotBlank(response.getCxms())) {
            sb.append(response.getCxms());
        }
        SetViewUtils.setView(tv_models, sb.toString());
        // The price panel is only ever made visible here and is never hidden again. After one
        // "105" response it stays shown on later calls.
        if ("105".equals(response.getDdzt())){
            refreshPriceLayoutShow(response);
        }

    }

    private void refreshPriceLayoutShow(CARB2CgetSpecialOrderDetailResponse response) {
        SetViewUtils.setVisible(price_lly,true);
        SetViewUtils.setView(price_tv,response.getSfje());
    }

    /**
     * Blank or null text hides the hint; any other text shows it.
     */
    public void refreshTophintText(String text) {
        if (StringUtils.isNotBlank(text)){
            SetViewUtils.setVisible(tophint, true);
            SetViewUtils.setView(tophint,text);
        }else {
            SetViewUtils.setVisible(tophint,false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.owner_information_fragment_share:
                SharedUtils.shareimgwithCurrentImage(getActivity());
                break;
            case R.id.owner_information_fragment_service:
                // The service number comes from shared preferences under "PHONE". If it is blank,
                // the tap does nothing.
                String phone = SharedPreferencesUtils.get("PHONE");
                if (StringUtils.isNotBlank(phone)){
                    HotelLogic.callPhone(getActivity(),phone);
                }
                break;
            case R.id.owner_information_fragment_message:
                // A blank driver number means no message screen is opened.
                if (StringUtils.isNotBlank(response.getSjsj())) {
                    HotelLogic.callMessage(getActivity(), response.getSjsj(), "");
                }
                break;
            case R.id.owner_information_fragment_phone:
                if (StringUtils.isNotBlank(response.getSjsj())) {
                    HotelLogic.callPhone(getActivity(), response.getSjsj());
                }
                break;
            case R.id.owner_information_fragment_order_jump:
                // The instanceof check lets the fragment sit in other activities, where these two
                // buttons do nothing.
                if (getActivity() instanceof RentCarReservedAvtivity){
                    ((RentCarReservedAvtivity)getActivity()).LookOrder(v);
                }
                break;
            case R.id.owner_information_fragment_order_cancel:
                if (getActivity() instanceof RentCarReservedAvtivity){
                    ((RentCarReservedAvtivity)getActivity()).cancelOrder();
                }
                break;

        }
    }

    /**
     * Exactly one of the two buttons is visible. Status "105" or "107" shows the look-order
     * button; any other value, null included, shows the cancel button.
     */
    public void refreshShowOrderType(String ddzt) {
        SetViewUtils.setVisible(order_jump,"107".equals(ddzt) || "105".equals(ddzt));
        SetViewUtils.setVisible(order_cancel,!"107".equals(ddzt) && !"105".equals(ddzt));
    }
}
