/*
 * Shows the cancellation/change rule of the cached hotel's first chosen rate plan, or hides the
 * whole fragment view when there is no rule title. xUtils injects the two TextViews in
 * onCreateView, and onViewCreated then fills them from HotelCache. The title comes from
 * HotelLogic.getRoomGzShow on the plan's sfdb, and the body is chosen by the plan's zflx.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 国际酒店取消/变更规则
 */
public class HotelOrderInternationalNoticeInfoFragment extends BaseFragment {
    /**
     * The root view is kept so that the visibility of the entire fragment can be switched, not
     * just its text.
     */
    private View allview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.hotelorderinternationalnoticeinfofragment_layout, container, false);
        // Injection fills the annotated fields below, so it must run before onViewCreated reads
        // them.
        x.view().inject(this, allview);
        return allview;
    }

    @ViewInject(R.id.hotelorderinternationalnoticeinfofragment_layout_noticetitle)
    TextView layout_noticetitle;
    @ViewInject(R.id.hotelorderinternationalnoticeinfofragment_layout_noticecontent)
    TextView layout_noticecontent;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Any exception in the lookup, such as a null chosen hotel, is caught and ignored, which
        // leaves the layout as inflated.
        try {
            HotelCache cacheData = HotelCache.getInstance();
            Hotel chooseHotel = cacheData.getChooseHotelCache();
            ArrayList<HotelRoom> chooseRms = chooseHotel.getChooseRms();
            if (chooseRms != null && !chooseRms.isEmpty()) {
                HotelRoom hotelRoom = chooseRms.get(0);
                ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
                if (choosedRp != null && !choosedRp.isEmpty()) {
                    RoomRatePlan roomRatePlan = choosedRp.get(0);
                    String roomGzShow = HotelLogic.getRoomGzShow(roomRatePlan.getSfdb());
                    // An empty title means the plan has no rule to show, so the whole root view is
                    // hidden.
                    if (TextUtils.isEmpty(roomGzShow)) {
                        SetViewUtils.setVisible(allview, View.GONE);
                    } else {
                        SetViewUtils.setVisible(allview, true);
                        SetViewUtils.setView(layout_noticetitle, roomGzShow);
                        // A zflx of "1" shows qxgz. Any other value, including null (which
                        // "1".equals tolerates), shows dbgzms.
                        if ("1".equals(roomRatePlan.getZflx())) {
                            SetViewUtils.setView(layout_noticecontent, roomRatePlan.getQxgz());
                        } else {
                            SetViewUtils.setView(layout_noticecontent, roomRatePlan.getDbgzms());
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        super.onViewCreated(view, savedInstanceState);
    }
}
