/*
 * Displays the chosen hotel's name, phone, stay dates and night count on an order screen, all read
 * from the HotelCache singleton. The model value from the two-argument constructor decides the
 * behaviour: model 1 (the default) fills the fields while the view is created and lets the phone
 * row dial the hotel, while model 2 shows the title row and a different label on the room-price
 * row. Tapping the room-price row calls the callBack's doSubmit when a callBack was given.
 * refreshViewOrderEdit can be called again after the cache changes, but only once onCreateView has
 * bound the TextViews.
 */
package cn.fenritor.android.hotel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.vip.ui.gzby.R;

@SuppressLint("ValidFragment")
public class HotelOrderInfoFragment extends BaseFragment {
    private TextView name;
    private TextView phone;
    private TextView nightcount;
    private TextView checkin;
    private TextView checkout;
    /**
     * Set only by refreshViewOrderEdit and null until then, so the phone row does nothing before a
     * hotel has been loaded.
     */
    private Hotel chooseHotel;
    @SuppressWarnings("rawtypes")
    private HotelInter.HotelInflCallBack callBack;
    private TextView type;
    /**
     * Only the values 1 and 2 are tested. Any other value gets the non-2 layout but skips both the
     * initial refresh and phone dialing.
     */
    private int model = 1;

    /**
     * Android recreates fragments through this constructor, so a recreated instance has model 1
     * and no callBack.
     */
    public HotelOrderInfoFragment() {

    }

    public HotelOrderInfoFragment(int model, @SuppressWarnings("rawtypes") HotelInter.HotelInflCallBack callBack) {
        this.model = model;
        this.callBack = callBack;
    }


    @SuppressLint({"NewApi", "ResourceAsColor"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_order_edit_hotelinfo_fragment, container, false);
        TextView hbdetaillineraltitle = (TextView) view.findViewById(R.id.hotelorderdetail_hbdetaillineraltitle);
        name = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_name);
        type = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_type);
        nightcount = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_nightcount);
        checkin = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_checkin);
        checkout = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_checkout);
        phone = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_phone);
        LinearLayout hotelinfo_lineral = (LinearLayout) view.findViewById(R.id.hotel_order_edit_hotelinfo_lineral);
        TextView hotelinfo_roomprice = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_roomprice);
        hotelinfo_lineral.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        view.findViewById(R.id.hotel_order_edit_hotelinfo_phone_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialing needs both model 1 and a hotel already found by refreshViewOrderEdit.
                // Without the null check, a tap before the cache held a hotel would dereference
                // null.
                if (1 == model && chooseHotel != null) {
                    HotelLogic.callPhone(getActivity(), chooseHotel.getJddh());
                }
            }
        });
        view.findViewById(R.id.hotel_order_edit_hotelinfo_roomprice).setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.doSubmit();
                }
            }
        });
        // Both branches clear the container's background, which replaces the white colour set just
        // above. Only the title row's visibility depends on the model.
        if (2 == model) {
            hbdetaillineraltitle.setVisibility(View.VISIBLE);
            hotelinfo_lineral.setBackground(null);
        } else {
            hbdetaillineraltitle.setVisibility(View.GONE);
            hotelinfo_lineral.setBackground(null);
        }
        // Model 2 gets the continue-booking label in topview_bg colour. Every other model gets the
        // daily room-rate label in price_color.
        SetViewUtils.setView(hotelinfo_roomprice, 2 == model ? "继续预订" : "每日房费明细");
        hotelinfo_roomprice.setTextColor(getActivity().getResources().getColor(2 == model ? R.color.topview_bg : R.color.price_color));
        // For other models the fields keep their layout text until the host calls
        // refreshViewOrderEdit.
        if (1 == model) {
            refreshViewOrderEdit();
        }
        return view;
    }

    /**
     * 支持刷新预订页面
     */
    public void refreshViewOrderEdit() {
        HotelCache cacheData = HotelCache.getInstance();
        chooseHotel = cacheData.getChooseHotelCache();
        // With no cached hotel nothing is touched, so the views keep whatever they showed before.
        if (chooseHotel != null) {
            SetViewUtils.setView(name, chooseHotel.getJdzwmc());
            SetViewUtils.setView(phone, chooseHotel.getJddh());
            SetViewUtils.setView(checkin, FormatUtils.formatDateShwo(cacheData.getCheckInDay(), false, true, false));
            SetViewUtils.setView(checkout, FormatUtils.formatDateShwo(cacheData.getCheckOutDay(), false, true, false));
            // The night count wraps the result of VeDate.getTwoDay(checkout, checkin) in the stay
            // wording. For example, a result of 3 displays as 住3晚.
            SetViewUtils.setView(nightcount, "住" + VeDate.getTwoDay(cacheData.getCheckOutDay(), cacheData.getCheckInDay()) + "晚");
        }

    }
}
