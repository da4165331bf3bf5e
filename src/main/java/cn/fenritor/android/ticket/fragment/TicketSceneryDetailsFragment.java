/*
 * Shows the ticket types as a fully expanded grouped list. initData configures the
 * ScrollViewForListView and attaches a new TicketSceneryDetailsAdapter. getData then passes the
 * response's pxjh list to the adapter and expands every group. getData is public but depends on
 * initData having created the adapter and on the injected list view.
 */
package cn.fenritor.android.ticket.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ScrollViewForListView;
import cn.fenritor.android.ticket.adapter.TicketSceneryDetailsAdapter;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 门票票型列表
 */
public class TicketSceneryDetailsFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_scenery_details_fragment,container,false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        getData( SceneryDetailsCacheUtils.response);

    }

    @ViewInject(R.id.ticket_scenery_details_fragment_expandable_listview)
    ScrollViewForListView listView;
    public TicketSceneryDetailsAdapter adapter;

    private void initData(){
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(null);
        listView.setGroupIndicator(null);
        // A fully transparent selector, colour 0, so tapped rows show no highlight.
        listView.setSelector(new ColorDrawable(0));
        adapter = new TicketSceneryDetailsAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    public void getData(SceneryDetailsResponse response) {
        if(response!=null){
            // The list is hidden when pxjh is null or empty, but the adapter is still refreshed
            // with that value.
            SetViewUtils.setVisible(listView,(response.getPxjh()!=null&&!response.getPxjh().isEmpty()));
            adapter.refreshView(response.getPxjh());
            // Every group is expanded after the refresh, so all ticket rows show without a tap. A
            // null response leaves the list untouched.
            int count = listView.getExpandableListAdapter().getGroupCount();
            for (int i = 0; i < count; i++) {
                listView.expandGroup(i);
            }

        }

    }
}
