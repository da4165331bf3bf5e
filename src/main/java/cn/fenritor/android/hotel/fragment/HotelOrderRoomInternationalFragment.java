/*
 * Shows one hotel order's room details in a layout that differs by the response's gngj value.
 * onCreateView binds the views, applies the MODEL argument and passes a serialized
 * HotelOrderInfoResponse argument to refreshView. refreshView first toggles whole sections
 * depending on whether gngj is "0". It then fills the fields common to both cases: dates, counts,
 * meals and guest numbers. Besides the response, it reads the apptraveltype field and, when the
 * host is HotelInternationalOrderSuccessActivity, that activity's rzldnotice. refreshView uses the
 * bound views, so it must run after onCreateView.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelInternationalOrderSuccessActivity;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

/**
 * 酒店订单房间信息fragment
 */
public class HotelOrderRoomInternationalFragment extends BaseFragment {

    /**
     * Bound once in onCreateView; refreshView only shows, hides or sets these, so repeated calls
     * overwrite the previous state.
     */
    private TextView hotelName, checkin, checkout, meals,roomcount,adultcount,childrencount,nightcount;
    private TextView danbaonoticetv,rzldnoticetv,yforxftv,orderstatustv,gnddsjtv,fxmctv;
    private ImageView ygysimg;
    private LinearLayout meals_lineral, gnddsjlineral,gninfolineral,rzrslineral;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_order_room_info_internationalfragment, container, false);
        hotelName = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_hotel); // 酒店名称
        gninfolineral = (LinearLayout) view.findViewById(R.id.hotel_order_room_info_internationalfragment_gninfolineral); //国内住客信息
        meals_lineral = (LinearLayout) view.findViewById(R.id.hotel_order_roominfo_fragment_meals_lineral);
        meals = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_meals); // 是否含早
        danbaonoticetv = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_danbaonoticetv); // 担保提示
        yforxftv = (TextView) view.findViewById(R.id.hotel_order_room_info_internationalfragment_yforxftv); // 线上付
        orderstatustv = (TextView) view.findViewById(R.id.hotel_order_room_info_internationalfragment_orderstatus); // 订单状态
        ygysimg = (ImageView) view.findViewById(R.id.hotel_order_room_info_internationalfragment_ygysimg);
        gnddsjlineral = (LinearLayout) view.findViewById(R.id.hotel_order_room_info_internationalfragment_gnddsjlineral); // 国内到达时间
        gnddsjtv = (TextView) view.findViewById(R.id.hotel_order_room_info_internationalfragment_gnddsjtv); // 到达时间
        fxmctv  = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_fxmc); // 房型名称
        checkin = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_checkin);// 入住日期
        checkout = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_checkout); // 离店日期
        rzrslineral = (LinearLayout) view.findViewById(R.id.hotel_order_room_info_internationalfragment_rzrslineral); // 入住人数
        adultcount = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_name_adultcount);// 入住人数
        childrencount= (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_name_childrencount);// 入住人数
        nightcount = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_nightcount); //入住晚数
        roomcount = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_roomcount); // 房间数
        rzldnoticetv = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_rzldnotice); // 入住离店规则提示
        if (getArguments() != null) {
            // MODEL defaults to 2 when absent. 1 shows hotelName, 2 hides it, and any other value
            // keeps the layout's visibility.
            int model = getArguments().getInt("MODEL", 2);
            if(1 == model){ // 显示酒店名称
                SetViewUtils.setVisible(hotelName, true);
            }else if(2 == model){ // 隐藏酒店名称
                SetViewUtils.setVisible(hotelName, false);
            }
            // A missing or null response skips refreshView, leaving layout defaults.
            HotelOrderInfoResponse hotelOrderInfoResponse = (HotelOrderInfoResponse) getArguments().getSerializable("HotelOrderInfoResponse");
            if(null != hotelOrderInfoResponse){
                refreshView(hotelOrderInfoResponse);
            }
        }
        return view;
    }

    public void refreshView(final HotelOrderInfoResponse hotelOrderInfoResponse){
        // gngj "0" takes the first branch; any other value, including null, takes the second.
        String gngj = hotelOrderInfoResponse.getGngj();
        if("0".equals(gngj)){ //国内
            fxmctv.setVisibility(View.GONE);//房型名称
            rzrslineral.setVisibility(View.VISIBLE);//入住人数
            try{
                // The cast only succeeds when the host is HotelInternationalOrderSuccessActivity;
                // for any other host the exception is caught and rzldnoticetv keeps its current
                // text, as it also does when rzldnotice is empty.
                String rzldnotice = ((HotelInternationalOrderSuccessActivity)getActivity()).rzldnotice;//入住离店规则
                if(!TextUtils.isEmpty(rzldnotice)){ //有入住离店规则,在外边显示
                    SetViewUtils.setView(rzldnoticetv, rzldnotice);
                }
            }catch (Exception e){

            }
            gninfolineral.setVisibility(View.GONE); //国内住客信息
            gnddsjlineral.setVisibility(View.GONE);// 国内订单到达时间
        }else{// 不是国内
            rzrslineral.setVisibility(View.GONE);//入住人数
            fxmctv.setVisibility(View.VISIBLE);//房型名称
            SetViewUtils.setView(fxmctv,hotelOrderInfoResponse.getFxmc());
            rzldnoticetv.setVisibility(View.GONE); // 入住离店规则
            gninfolineral.setVisibility(View.VISIBLE); // 国内住客信息
            // zflx "0" selects the pay-at-hotel text; any other value, null included, selects the
            // online-payment text.
            if("0".equals(hotelOrderInfoResponse.getZflx())){
                SetViewUtils.setView(yforxftv,"到店付  到酒店前台支付。");
            }else{
                SetViewUtils.setView(yforxftv,"在线付  在线支付，支付后为您保留房间使用权。");
            }
            // Joins the two status names with a bar, e.g. ztmc "A" and vipztmc "B" give "A|B"; a
            // blank vipztmc leaves just ztmc.
            StringBuilder ztmc = new StringBuilder();
            ztmc.append(hotelOrderInfoResponse.getZtmc());
            if(StringUtils.isNotBlank(hotelOrderInfoResponse.getVipztmc())){
                ztmc.append("|");
                ztmc.append(hotelOrderInfoResponse.getVipztmc());
            }
            SetViewUtils.setView(orderstatustv,ztmc.toString()); // 订单状态
            // The status icon shows only when apptraveltype equals "B2G". cllx "1" sets yg and "2"
            // sets ys; any other cllx keeps whatever image the view already had but still makes it
            // visible.
            if("B2G".equals(apptraveltype)){ // 功能差异 B2G 有预估值，实时状态的图标显示
                String cllx = hotelOrderInfoResponse.getCllx();
                if("1".equals(cllx)){
                    ygysimg.setImageResource(R.mipmap.yg);
                }else if("2".equals(cllx)){
                    ygysimg.setImageResource(R.mipmap.ys);
                }
                ygysimg.setVisibility(View.VISIBLE);
            }else {
                ygysimg.setVisibility(View.GONE);
            }
            gnddsjlineral.setVisibility(View.VISIBLE);
            SetViewUtils.setView(gnddsjtv,hotelOrderInfoResponse.getArriveTime());
        }
        // Applies to both gngj branches; only sfdb "1" shows the guarantee notice.
        if("1".equals(hotelOrderInfoResponse.getSfdb())){// 是否担保
            danbaonoticetv.setVisibility(View.VISIBLE);
        }else{
            danbaonoticetv.setVisibility(View.GONE);
        }
        if(null != hotelOrderInfoResponse){
            // When gngj is "0", fxmctv is hidden above, so hotelName shows fxmc in its place;
            // otherwise hotelName shows jdmc and fxmctv shows fxmc.
            if("0".equals(gngj)){ // 国内
                SetViewUtils.setView(hotelName, hotelOrderInfoResponse.getFxmc());
            }else{ // 国际
                SetViewUtils.setView(hotelName, hotelOrderInfoResponse.getJdmc());
            }
            SetViewUtils.setView(checkin, hotelOrderInfoResponse.getRzrq());
            SetViewUtils.setView(checkout, hotelOrderInfoResponse.getLdrq());
            final StringBuilder ruleSb = new StringBuilder();
            if("0".equals(hotelOrderInfoResponse.getZflx()) && "1".equals(hotelOrderInfoResponse.getSfdb())){
                if(StringUtils.isNotBlank(hotelOrderInfoResponse.getQxgz())){
                    ruleSb.append(hotelOrderInfoResponse.getQxgz());
                }
            }else if("1".equals(hotelOrderInfoResponse.getZflx())){
                if(StringUtils.isNotBlank(hotelOrderInfoResponse.getQxgz())){
                    ruleSb.append(hotelOrderInfoResponse.getQxgz());
                }
            }
            if(StringUtils.isNotBlank(ruleSb.toString())){// 取消规则
            }
            if(null != hotelOrderInfoResponse.getMrjgjh() && !hotelOrderInfoResponse.getMrjgjh().isEmpty()){
                RatePrice ratePrice = hotelOrderInfoResponse.getMrjgjh().get(0);
            }
            // The night count comes from the two date strings via VeDate.getTwoDay, with the
            // checkout date passed first, not from jys.
            SetViewUtils.setView(nightcount, VeDate.getTwoDay(hotelOrderInfoResponse.getLdrq(), hotelOrderInfoResponse.getRzrq())); //入住晚数 (jys counts room-nights)
            // fjsl is shown as-is, without the unit text the other fragment adds.
            SetViewUtils.setView(roomcount, hotelOrderInfoResponse.getFjsl()); // 房间数量
            // TextUtils.isEmpty treats null as empty, so a missing sfhz hides the whole meals row
            // rather than showing a blank value.
            if(TextUtils.isEmpty(hotelOrderInfoResponse.getSfhz())){ // 是否含早
                SetViewUtils.setVisible(meals_lineral, false);
            }else{
                SetViewUtils.setVisible(meals_lineral, true);
                SetViewUtils.setView(meals, hotelOrderInfoResponse.getSfhz());
            }
            // A null or empty adult count falls back to "0", e.g. "2" shows "成人2人" and a missing
            // value shows "成人0人".
            String adultcountsstr ;
            if(TextUtils.isEmpty(hotelOrderInfoResponse.getAdult())){
                adultcountsstr = "0";
            }else{
                adultcountsstr = hotelOrderInfoResponse.getAdult();
            }
            SetViewUtils.setView(adultcount, "成人"+adultcountsstr+"人");// 成人
            String childrencountsstr ;
            // Same fallback for children: a null or empty child count shows "儿童0人".
            if(TextUtils.isEmpty(hotelOrderInfoResponse.getChild())){
                childrencountsstr = "0";
            }else{
                childrencountsstr = hotelOrderInfoResponse.getChild();
            }
            SetViewUtils.setView(childrencount, "儿童"+childrencountsstr+"人");// 儿童
        }
    }

}
