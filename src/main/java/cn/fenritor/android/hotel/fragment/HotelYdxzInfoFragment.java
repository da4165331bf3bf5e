/*
 * Shows a list of booking notes as title and value rows inside a linear layout, hiding the whole
 * fragment view when the list is null or empty. refreshViewShow stores the list before touching
 * views, so a call made before the view exists fails silently inside its try block and
 * onViewCreated later replays the stored list.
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
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HotelYdxzInfoFragment extends BaseFragment {
    @ViewInject(R.id.hotelydxzinfofragment_layout_ydtslineral)
    LinearLayout ydtslineral;
    private View allview;
    private List<FlightDialogNoticeInfo> noticeInfos;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.hotelydxzinfofragment_layout, container, false);
        x.view().inject(this, allview);
        return allview;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Replays data that arrived before the views were injected.
        if (noticeInfos!=null&&!noticeInfos.isEmpty()) {
            refreshViewShow(noticeInfos);
        }
        super.onViewCreated(view, savedInstanceState);
    }
    public void refreshViewShow(  List<FlightDialogNoticeInfo> data){
        this.noticeInfos =data;
        try {
            // Old rows are removed first so repeated calls replace the list rather than append to
            // it.
            ydtslineral.removeAllViews();
            if ((data!=null&&!data.isEmpty())) {
                allview.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.size(); i++) {
                    FlightDialogNoticeInfo flightDialogNoticeInfo = data.get(i);
                    addChildydxzView(flightDialogNoticeInfo.getTitle(),flightDialogNoticeInfo.getContent());
                }
            }else{
                allview.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }
    }
    private void addChildydxzView(String title, String value) {
        // Inflated without a parent, so the item root's layout attributes are dropped and the row
        // takes the linear layout's default parameters when added.
        View ydxzitemview =  LayoutInflater.from(getActivity()).inflate(R.layout.hotel_room_internationalinfo_dialog_ydxz_item, null);
        TextView ydxz_item_title = (TextView) ydxzitemview.findViewById(R.id.hotel_room_internationalinfo_dialog_ydxz_item_title);
        TextView ydxz_item_value = (TextView) ydxzitemview.findViewById(R.id.hotel_room_internationalinfo_dialog_ydxz_item_value);
        SetViewUtils.setView(ydxz_item_title, title);
        SetViewUtils.setView(ydxz_item_value, value);
        ydtslineral.addView(ydxzitemview);
    }

}
