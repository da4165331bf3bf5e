/*
 * Shows the outbound leg's baggageRule text as a notice that collapses to one line and expands
 * when its row is tapped. The whole view is hidden when there is no GO_FLIGHT_DATA cache entry or
 * the rule text is empty. A single isshowmore flag drives both the text line mode and the arrow
 * icon.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightOrderEditYdtsFragment extends BaseFragment implements View.OnClickListener {
    private View allview;
    @ViewInject(R.id.flightordereditydtsfragment_layout_noticetv)
    TextView layout_noticetv;
    @ViewInject(R.id.flightordereditydtsfragment_layout_expandimg)
    ImageView layout_expandimg;
    @ViewInject(R.id.flightordereditydtsfragment_layout_expandlineral)
    LinearLayout layout_expandlineral;


    /**
     * Defaults to false, so the notice first appears collapsed.
     */
    private boolean isshowmore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview=inflater.inflate(R.layout.flightordereditydtsfragment_layout,container,false);
        // xUtils injection fills the @ViewInject fields from allview; without it those fields stay
        // null when onViewCreated uses them.
        x.view().inject(this,allview);
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        FlightTicketOrderCache flightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
        // Only the cache entry is null-checked; its detail object is read directly.
        if(flightTicketOrderCache==null){
            allview.setVisibility(View.GONE);
        }else{
            FlightTicketDetailResInfo cachedetailres = flightTicketOrderCache.getCachedetailres();
            String baggageRule = cachedetailres.getBaggageRule();
            if(!TextUtils.isEmpty(baggageRule)){
                allview.setVisibility(View.VISIBLE);
                SetViewUtils.setView(layout_noticetv,baggageRule);
                // The click listener is attached only when there is text to expand.
                layout_expandlineral.setOnClickListener(this);
                refreshShowMoreView();
            }else{
                allview.setVisibility(View.GONE);
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Collapsed shows one line with arrow_down, and expanded shows all lines with arrow_top.
     */
    private void refreshShowMoreView() {
        if (isshowmore) {
            layout_noticetv.setSingleLine(false);
            layout_expandimg.setImageResource(R.mipmap.arrow_top);
        } else {
            layout_noticetv.setSingleLine(true);
            layout_expandimg.setImageResource(R.mipmap.arrow_down);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.flightordereditydtsfragment_layout_expandlineral:
                // Each tap flips the state and redraws immediately.
                isshowmore=!isshowmore;
                refreshShowMoreView();
                break;
        }
    }
}
