/*
 * Lists scenic-spot results under a header row that offers to show every scenic spot for the
 * current query text. initData, run from onActivityCreated, builds the list, the header and the
 * ScenicAdapter. refreshView must be called after that with the query text; it reveals the header,
 * sets its text and installs its click handler. A tap on the header opens
 * TicketNearSceneryActivity for the query, saves the query as a search history row and closes the
 * host activity.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.adapter.ScenicAdapter;
import cn.fenritor.android.ticket.entity.TicketSearchHistory;
import cn.fenritor.vip.ui.gzby.R;

public class SeachScenicFragment extends BaseFragment{
	private View view;
	public ListViewForScrollView lv_scenic;
	public ScenicAdapter sAdapter;
	RelativeLayout footView;
	TextView query_province_tv;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_scenics, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}
	private void initData(){
		lv_scenic=(ListViewForScrollView) view.findViewById(R.id.lv_scenic);
		// Inflated with no parent, then attached as the list header. It is added before
		// setAdapter, which older ListView versions require.
		footView=(RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_province, null);
		query_province_tv=(TextView) footView.findViewById(R.id.fragment_search_province_query_province_tv);
		lv_scenic.addHeaderView(footView);
		sAdapter=new ScenicAdapter(getActivity());
		lv_scenic.setAdapter(sAdapter);
	}

	/**
	 * Needs initData to have run, or footView and query_province_tv are still null. The content
	 * parameter is final so the click listener can capture it.
	 */
	public void refreshView(final String content){
		SetViewUtils.setVisible(footView,true);
		// Wraps the query in quotes before the suffix, so content abc shows "abc"的全部景点.
		SetViewUtils.setView(query_province_tv, "\"" + content + "\"" + "的全部景点");
		footView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getActivity(),TicketNearSceneryActivity.class);
				intent.putExtra("Title",content);
				// Type 4 with Content asks the scenery screen to search by this text; the location
				// tap in SearchControlFragment uses type 0 with CityCode instead.
				intent.putExtra("type",4);
			    intent.putExtra("Content",content);
				getActivity().startActivity(intent);
				TicketSearchHistory h=new TicketSearchHistory();
				h.setName(content);
				h.setType("0");
				// Stores the time as a string of milliseconds; the history screen sorts on this
				// column.
				h.setCreateDate(String.valueOf(System.currentTimeMillis()));
				VeDbUtils.saveTicketSearchHistory(h);
				// Finishes the host activity after starting the new screen, so going back skips
				// the search page.
				getActivity().finish();
			}
		});
	}
}
