/*
 * Displays stay details for an international booking from the HotelCache singleton: dates, night
 * count, adult, child and room counts, the first chosen rate plan's name and sfhz value, and a
 * local check-in/check-out time notice. With model 1 (the default) the fields are filled during
 * onCreateView. With any other model they stay at their layout text until the host calls
 * refreshViewOrderEdit. getrzldnotice hands the notice text back to the host, so it reflects
 * whatever the last refresh wrote.
 */
package cn.fenritor.android.hotel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.HotelChooseRzrCountModel;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.response.HotelInfoResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * 国际酒店信息说明
 */
@SuppressLint("ValidFragment")
public class HotelOrderInternationalInfoFragment extends BaseFragment {
    private TextView name;
    private TextView name_sfhz;
    private TextView nightcount;
    private TextView checkin;
    private TextView checkout;
    private TextView roomcount;
    private TextView adultcount;
    private TextView childrencount;
    /**
     * Overwritten from the cache on every refreshViewOrderEdit call.
     */
    private Hotel chooseHotel;
    /**
     * Only 1 triggers filling the fields when the view is created.
     */
    private int model = 1;
    private TextView rzldnotice;
    private HotelInter.HotelInflCallBack callBack;

    public HotelOrderInternationalInfoFragment() {

    }

    public HotelOrderInternationalInfoFragment(int model, HotelInter.HotelInflCallBack callBack) {
        this.model = model;
        this.callBack = callBack;
    }


    @SuppressLint({"NewApi", "ResourceAsColor"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_order_edit_internationalhotelinfo_fragment, container, false);
        name = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_name);
        nightcount = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_nightcount);
        checkin = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_checkin);
        checkout = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_checkout);
        roomcount = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_roomcount);
        adultcount = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_name_adultcount);
        childrencount = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_name_childrencount);
        name_sfhz = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_name_sfhz);
        rzldnotice = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_rzldnotice);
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
        // getCacheSearch() is dereferenced before the hotel null check, so the cached search must
        // exist whenever this method runs, even if no hotel is chosen.
        HotelChooseRzrCountModel rzrscountmodel = cacheData.getCacheSearch().getRzrscountmodel();
        if (chooseHotel != null) {
            SetViewUtils.setView(checkin, FormatUtils.formatDateShwo(cacheData.getCheckInDay(), false, true, false));
            SetViewUtils.setView(checkout, FormatUtils.formatDateShwo(cacheData.getCheckOutDay(), false, true, false));
            // Unlike the domestic screen, the getTwoDay result is shown bare, with no surrounding
            // words.
            SetViewUtils.setView(nightcount, VeDate.getTwoDay(cacheData.getCheckOutDay(), cacheData.getCheckInDay()));
            if (rzrscountmodel != null) {
                int peoplechooseCount = rzrscountmodel.getPeoplechooseCount();
                int choosecount = rzrscountmodel.getChoosecount();
                SetViewUtils.setView(adultcount, "成人" + peoplechooseCount + "人");
                // The child row's visibility is driven by the adult count, while its text shows
                // choosecount. For example, 2 adults and choosecount 1 show 成人2人 and 儿童1人, but 0
                // adults hide the child row whatever choosecount holds.
                if (peoplechooseCount > 0) {
                    childrencount.setVisibility(View.VISIBLE);
                    SetViewUtils.setView(childrencount, "儿童" + choosecount + "人");
                } else {
                    childrencount.setVisibility(View.GONE);
                }
                // The empty-string concatenation turns the int room count into text.
                SetViewUtils.setView(roomcount, rzrscountmodel.getRoomchooseCount() + "");
            }
            ArrayList<HotelRoom> chooseRms = chooseHotel.getChooseRms();
            if (chooseRms != null && !chooseRms.isEmpty()) {
                // 只显示第一个房间的价格计划
                HotelRoom hotelRoom = chooseRms.get(0);
                ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
                // The first room must have at least one chosen rate plan, because get(0) is called
                // without a size check.
                RoomRatePlan roomRatePlan = choosedRp.get(0);
                String sfhz = roomRatePlan.getSfhz();
                SetViewUtils.setView(name_sfhz, sfhz);
                SetViewUtils.setView(name, roomRatePlan.getJhmc());
            }
            HotelInfoResponse hotelinforesonse = chooseHotel.getHotelinforesonse();
            if (hotelinforesonse != null) {
                String rzsj;
                // Null or empty times are normalized to "" so the checks below only need
                // TextUtils.isEmpty.
                if(TextUtils.isEmpty(hotelinforesonse.getRzsj())){
                    rzsj="";
                }else{
                    rzsj=hotelinforesonse.getRzsj();
                }
                String tfsj;
                if(TextUtils.isEmpty(hotelinforesonse.getTfsj())){
                    tfsj="";
                }else{
                    tfsj=hotelinforesonse.getTfsj();
                }
                // The notice always starts with the fixed prefix, and each time is appended only
                // if present. For example, rzsj 14:00 and tfsj 12:00 give the prefix followed by
                // 14:00办理入住12:00办理离店.
                StringBuffer stringBufferbuild = new StringBuffer();
                stringBufferbuild.append("酒店入住/退房为当地:");
                if (!TextUtils.isEmpty(rzsj)) {
                    stringBufferbuild.append(rzsj+"办理入住");
                }
                if (!TextUtils.isEmpty(tfsj)) {
                    stringBufferbuild.append(tfsj + "办理离店");
                }
                String toString = stringBufferbuild.toString();
                // Because the prefix is always appended, the string is never empty here, so the
                // notice is written whenever hotel info exists, even when both times are missing.
                if (!TextUtils.isEmpty(toString))
                    SetViewUtils.setView(rzldnotice,
                            toString);
            }
        }
    }

    /**
     * 获取入住/离店提示
     */
    public String getrzldnotice() {
        // rzldnotice is bound in onCreateView, so this must be called after it. If no hotel info
        // was applied, the result is the layout's default text.
        return rzldnotice.getText().toString();
    }
}
