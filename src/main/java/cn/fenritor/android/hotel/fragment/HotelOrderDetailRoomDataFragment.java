/*
 * Lists each room of a hotel order with its guests, one inflated row per entry of the order's room
 * check-in list. onCreateView creates the shared checkout-detail dialog before refreshShow builds
 * the rows, so the dialog exists before any row can open it. refreshShow can be called again and
 * rebuilds the list from scratch.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.libary.customview.dialog.PriceInfoDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 详情中房间入住及退房信息
 */
public class HotelOrderDetailRoomDataFragment extends BaseFragment{

    private LinearLayout content_layout;
    private PriceInfoDialog priceInfoDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_order_detail_room_data_fragment_layout, container, false);
        content_layout = (LinearLayout) view.findViewById(R.id.hotel_order_detail_room_data_fragment_content_layout);
        // One dialog serves every row; each row's click fills it with that row's own data.
        priceInfoDialog = new PriceInfoDialog(getActivity());
        priceInfoDialog.setTitle("退房明细");
        if(getArguments() != null){
            HotelOrderInfoResponse response = (HotelOrderInfoResponse) getArguments().getSerializable("HotelOrderInfoResponse");
            if(null!=response){
                refreshShow(response);
            }
        }
        return view;
    }

    public void refreshShow(final HotelOrderInfoResponse response){
        if(null!=response){
            ArrayList<RoomCheckinInfo> fjjh = response.getRcis();
            // Old rows are removed first so repeated calls do not stack rows.
            content_layout.removeAllViews();
            for (int i = 0; i < fjjh.size(); i++) {
                View passview = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_order_detail_room_data_fragment_room_item, null);
                TextView room_num = (TextView) passview.findViewById(R.id.hotel_order_detail_room_data_fargment_room_item_roomnum);
                TextView  passage_name= (TextView) passview.findViewById(R.id.hotel_order_detail_room_data_fargment_room_item_passagename);
                // The divider shows on every row but the first; for example, rows 1 and 2 of a
                // three-room order. i < size always holds inside the loop.
                SetViewUtils.setVisible(passview.findViewById(R.id.hotel_order_detail_room_data_fargment_room_item_xian),i > 0 && i < fjjh.size());
                final RoomCheckinInfo item = fjjh.get(i);
                if(null!=item){
                    SetViewUtils.setView(room_num,"房间" + item.getFjh() );
                    StringBuilder passage = new StringBuilder();
                    passage.append(item.getNameList());
                    // A non-blank tfrq marks a room with a checkout. The marker is coloured from
                    // the end of the names to the end of the text; for example, names of length 2
                    // give a span from 2 to 7 for the five-character marker. Only such rows open
                    // the dialog.
                    if(StringUtils.isNotBlank(item.getTfrq())){
                        int startIndex = passage.length();
                        passage.append("(有退房)");
                        SpannableString spannableStringBuilder = new SpannableString(passage.toString());
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(
                                         getActivity().getResources().getColor(R.color.topview_bg_color))
                                , startIndex, passage.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        passage_name.setText(spannableStringBuilder);
                        passview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Detail lines come from formatRentDatas with fxmc and mrjgjh of
                                // the response passed to this call, captured as final.
                                priceInfoDialog.showDialog(item.formatRentDatas(response.getFxmc(),response.getMrjgjh()),false,true);

                            }
                        });
                    }else {
                        SetViewUtils.setView(passage_name,passage.toString());
                    }
                }
                // A null entry still adds a row, left with the layout's default text.
                content_layout.addView(passview);
            }
        }
    }
}
