/*
 * Shows an order's guarantee or cancellation rule text. The view stays hidden until
 * refreshViewShow receives an order, and it hides again when that order has nothing to show.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 酒店预订规则
 */
public class HotelNoticeInformationFragment extends BaseFragment {
    private View allview;
    @ViewInject(R.id.hotelnoticeinformationfragment_layout_title)
    TextView fragment_layout_title;
    @ViewInject(R.id.hotelnoticeinformationfragment_layout_content)
    TextView layout_content;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.hotelnoticeinformationfragment_layout, container, false);
        x.view().inject(this, allview);
        // Kept hidden until refreshViewShow finds rule text for a matching payment case.
        allview.setVisibility(View.GONE);
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Requires onCreateView to have run, since it uses allview and the injected text views. Both
     * titles show the qxgz text. zflx 0 with sfdb 1 gives the guarantee title, and zflx 1 gives
     * the cancellation title. A blank qxgz or any other zflx hides the block, so zflx 0 with sfdb
     * 0 stays hidden even when qxgz has text.
     */
    public void refreshViewShow(HotelOrderInfoResponse ddxq) {
        allview.setVisibility(View.VISIBLE);
        if("0".equals(ddxq.getZflx())&&"1".equals(ddxq.getSfdb())){
            if(StringUtils.isNotBlank(ddxq.getQxgz())) {
                SetViewUtils.setView(fragment_layout_title, "担保规则");
                SetViewUtils.setView(layout_content, ddxq.getQxgz());
            }else{
                allview.setVisibility(View.GONE);
            }
        }else if("1".equals(ddxq.getZflx())){
            if(StringUtils.isNotBlank(ddxq.getQxgz())) {
                SetViewUtils.setView(fragment_layout_title, "取消规则");
                SetViewUtils.setView(layout_content, ddxq.getQxgz());
            }else {
                allview.setVisibility(View.GONE);
            }
        }else{
            allview.setVisibility(View.GONE);
        }


    }
}
