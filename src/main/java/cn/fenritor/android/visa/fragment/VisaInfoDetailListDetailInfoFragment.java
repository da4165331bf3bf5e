/*
 * Shows a grid of FlightDialogNoticeInfo entries on the visa detail screen and animates it in or
 * out. onViewCreated creates the adapter, refreshFragmentShow pushes new lists into it, and
 * setviewShow toggles visibility while recording the root's height once. infoadapter is null until
 * onViewCreated runs, so refreshFragmentShow must be called after it.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.visa.adapter.VisaInfoDetailListDetailInfoAdapter;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaInfoDetailListDetailInfoFragment extends BaseFragment {
    public List<FlightDialogNoticeInfo> detaiinfolist;
    @ViewInject(R.id.visainfodetaillistdetailinfofragment_gridview) ScrollViewForGridView gridview;
    private View allview;
    private boolean isfirst = true;
    /**
     * Public so the host can read the height captured on the first setviewShow call; it stays 0
     * until then.
     */
    public int allviewHeight;
    private VisaInfoDetailListDetailInfoAdapter infoadapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.visainfodetaillistdetailinfofragment, container, false);
        x.view().inject(this, allview);
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        infoadapter = new VisaInfoDetailListDetailInfoAdapter(getActivity());
        gridview.setAdapter(infoadapter);
        // Marks the fragment as shown as soon as the grid is ready; each setviewShow call then
        // keeps this flag in step with its animation.
        isshow = true;
        super.onViewCreated(view, savedInstanceState);
    }

    public void refreshFragmentShow(List<FlightDialogNoticeInfo> detaiinfolist) {
        this.detaiinfolist = detaiinfolist;
        infoadapter.updateData(detaiinfolist);
    }

    /**
     * 设置显示或隐藏
     */
    public void setviewShow(boolean viewshow) {
        // Only the first call records the height, so later calls keep that value even if the
        // content changes size.
        if (isfirst) {
            allviewHeight = allview.getHeight();
            LogUtils.e("allviewHeight",String.valueOf(allviewHeight));
            isfirst = false;
        }
        isshow = viewshow;
        if (viewshow) {
            AnimatorUtils.animateForVisableOrGone(allview, true, null);
        } else {
            AnimatorUtils.animateForVisableOrGone(allview, false, null);
        }
    }
}
