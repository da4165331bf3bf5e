/*
 * Shows the booking notes for a scenery detail page. xUtils injects the views in onCreateView,
 * then onViewCreated fills them from the static SceneryDetailsCacheUtils.response if one is
 * cached. refreshView renders two HTML strings: wxts goes into the tip text view and ydzc into the
 * policy panel. Tapping the policy row opens TicketDetailsOrderInfoActivity.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.activity.TicketDetailsOrderInfoActivity;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 预订信息
 */
public class TicketSceneryDetailsBookInfoFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_scenery_details_book_info_fragment,container,false);
        // Injection fills the @ViewInject fields, and onViewCreated needs them already set.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        policies_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TicketDetailsOrderInfoActivity.class);
                getActivity().startActivity(intent);
            }
        });

        // With no cached response the views keep their layout defaults until refreshView is called
        // from outside.
        if(SceneryDetailsCacheUtils.response!=null){
            refreshView(SceneryDetailsCacheUtils.response.getWxts(),SceneryDetailsCacheUtils.response.getYdzc());
        }

    }

    @ViewInject(R.id.details_good_tip_content_tv)
    TextView details_good_tip_content_tv;

    @ViewInject(R.id.details_preferential_policies_layout)
    RelativeLayout policies_layout;

    @ViewInject(R.id.details_preferential_policies)
    LinearLayout details_preferential_policies;

    @ViewInject(R.id.details_preferential_policies_content_tv)
    TextView policies_content_tv;

    /**
     * 刷新
     */
    public void refreshView(String wxts,String ydzc){
        // The two views are mutually exclusive and both depend on ydzc. The policy panel shows
        // when ydzc is non-blank, and the tip text only when it is blank. So wxts is visible only
        // if ydzc is blank; for example ydzc="" and wxts="<b>x</b>" shows a bold x.
        SetViewUtils.setVisible(details_preferential_policies,StringUtils.isNotBlank(ydzc));
        SetViewUtils.setVisible(details_good_tip_content_tv,StringUtils.isBlank(ydzc));

        // Blank strings leave the previous text in place rather than clearing it.
        if(StringUtils.isNotBlank(wxts)){
            details_good_tip_content_tv.setText(Html .fromHtml(wxts));
        }

        if(StringUtils.isNotBlank(ydzc)){
            policies_content_tv.setText(Html .fromHtml(ydzc));
        }

    }
}
