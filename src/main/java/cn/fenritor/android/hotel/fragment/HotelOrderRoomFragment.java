/*
 * Shows one hotel order's room details. onCreateView binds the views, applies the MODEL argument
 * and passes any serialized HotelOrderInfoResponse argument to refreshView. The host can also call
 * refreshView later with a new response. refreshView fills the text fields, picks the label and
 * dialog content for the rule link, and attaches a click listener that opens a PromotDialog.
 * refreshView uses the view fields, so it must only run after onCreateView has bound them.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

/**
 * 酒店订单房间信息fragment
 */
public class HotelOrderRoomFragment extends BaseFragment {

    /**
     * Bound in onCreateView and reused by every refreshView call, so each call overwrites what the
     * previous one set.
     */
    private TextView hotelName, details, name, meals, price, checkin, checkout, night, rule;
    private LinearLayout price_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_order_room_info_fragment, container, false);
        hotelName = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_hotel);
        details = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_details);
        name = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_name);
        meals = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_meals);
        price_layout = (LinearLayout) view.findViewById(R.id.hotel_order_roominfo_fragment_price_layout);
        price = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_price);
        checkin = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_checkin);
        checkout = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_checkout);
        night = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_night);
        rule = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_rule);
        if (getArguments() != null) {
            // MODEL defaults to 2 when absent. 1 shows hotelName and 2 hides it, both hide
            // details, and any other value leaves the layout's own visibility.
            int model = getArguments().getInt("MODEL", 2);
            if(1 == model){
                SetViewUtils.setVisible(hotelName, true);
                SetViewUtils.setVisible(details, false);
            }else if(2 == model){
                SetViewUtils.setVisible(hotelName, false);
                SetViewUtils.setVisible(details, false);
            }
            // When the key is missing or holds null, the views keep their layout defaults until
            // the host calls refreshView.
            HotelOrderInfoResponse hotelOrderInfoResponse = (HotelOrderInfoResponse) getArguments().getSerializable("HotelOrderInfoResponse");
            if(null != hotelOrderInfoResponse){
                refreshView(hotelOrderInfoResponse);
            }
        }
        return view;
    }

    public void refreshView(final HotelOrderInfoResponse hotelOrderInfoResponse){
        if(null != hotelOrderInfoResponse){
            SetViewUtils.setView(hotelName, hotelOrderInfoResponse.getJdmc());
            SetViewUtils.setView(checkin, hotelOrderInfoResponse.getRzrq());
            SetViewUtils.setView(checkout, hotelOrderInfoResponse.getLdrq());
            SetViewUtils.setView(name, hotelOrderInfoResponse.getFxmc());
            // Final so the click listener can capture it; it is filled only in the branches where
            // gngj is not "0", and the listener reads it at click time.
            final StringBuilder ruleSb = new StringBuilder();
            final String gngj = hotelOrderInfoResponse.getGngj();
            // With gngj "0" the rule link always shows; its dialog content comes from
            // getYdxzNoticeInfos instead of ruleSb.
            if("0".equals(gngj)){
                SetViewUtils.setVisible(rule, true);
                SetViewUtils.setView(rule, "销售说明");
            }else{
                // zflx "0" with sfdb "1", and zflx "1", both use qxgz as the dialog body but get
                // different labels; a blank qxgz leaves rule's visibility and text as they were;
                // any other zflx hides the link.
                if("0".equals(hotelOrderInfoResponse.getZflx()) && "1".equals(hotelOrderInfoResponse.getSfdb())){
                    if(StringUtils.isNotBlank(hotelOrderInfoResponse.getQxgz())){
                        SetViewUtils.setVisible(rule, true);
                        SetViewUtils.setView(rule, "担保规则");
                        ruleSb.append(hotelOrderInfoResponse.getQxgz());
                    }
                }else if("1".equals(hotelOrderInfoResponse.getZflx())){
                    if(StringUtils.isNotBlank(hotelOrderInfoResponse.getQxgz())){
                        SetViewUtils.setVisible(rule, true);
                        SetViewUtils.setView(rule, "取消规则");
                        ruleSb.append(hotelOrderInfoResponse.getQxgz());
                    }
                }else{
                    SetViewUtils.setVisible(rule, false);
                }
            }
            // The dialog title is the link's current text, read at click time; each refresh
            // replaces the previous listener, so the latest response and ruleSb win.
            rule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if("0".equals(gngj)){
                        new PromotDialog(getActivity()).showDialog(rule.getText().toString(), hotelOrderInfoResponse.getYdxzNoticeInfos());
                    }else{
                        new PromotDialog(getActivity()).showDialog(rule.getText().toString(), ruleSb.toString());
                    }
                }
            });
            // Only the first mrjgjh entry is shown, prefixed with the yen sign U+00A5, e.g. xsj
            // 388 gives "¥388"; a null or empty list, or a null first entry, leaves price
            // untouched.
            if(null != hotelOrderInfoResponse.getMrjgjh() && !hotelOrderInfoResponse.getMrjgjh().isEmpty()){
                RatePrice ratePrice = hotelOrderInfoResponse.getMrjgjh().get(0);
                if(null != ratePrice){
                    SetViewUtils.setView(price, "\u00A5"+ratePrice.getXsj());
                }
            }
            // Combines room count and room-night count, e.g. fjsl 2 and jys 4 give "2间房/4间夜".
            SetViewUtils.setView(night, hotelOrderInfoResponse.getFjsl()+"间房/"+hotelOrderInfoResponse.getJys()+"间夜");
            SetViewUtils.setView(meals, hotelOrderInfoResponse.getSfhz());
        }
    }

}
