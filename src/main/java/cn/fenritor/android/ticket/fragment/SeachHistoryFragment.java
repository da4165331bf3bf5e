/*
 * Shows the saved ticket search history, read from a local xUtils database, and lets the user
 * clear it after confirming in a dialog. onActivityCreated finds the views inside the layout kept
 * from onCreateView. It then runs initData, which creates the adapter and loads the rows, and
 * initEvent, which wires the clear button. getHistoryData rebuilds the list from the database,
 * shows the clear button and title only when rows exist, and hands the list to the adapter. The
 * clear callback calls it again after deleting.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.ticket.adapter.TicketSearchHistoryAdapter;
import cn.fenritor.android.ticket.entity.TicketSearchHistory;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;

public class SeachHistoryFragment extends BaseFragment {
	TicketSearchHistoryAdapter adapter;
	LinearLayout delete_layout;
	ListViewForScrollView listView;
	/**
	 * Holds the rows from the latest getHistoryData call; the clear callback uses its size to
	 * decide how many deletes to run.
	 */
	ArrayList<TicketSearchHistory> list;
	View view;
	TextView title_tv;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_search_history, null);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		delete_layout = (LinearLayout) view.findViewById(R.id.fragment_search_history_delete_layout);
		listView = (ListViewForScrollView) view.findViewById(R.id.fragment_search_history_horizontal_list_view);
		title_tv=(TextView) view.findViewById(R.id.fragment_search_histor_title_tv);
		// initData must run after the lookups above, because getHistoryData changes delete_layout
		// and title_tv and needs the adapter that initData creates.
		initData();
		initEvent();
	}
	private void initData(){
		adapter=new TicketSearchHistoryAdapter(getActivity());
		listView.setAdapter(adapter);
		getHistoryData();
	}
	private void initEvent(){
		/**
		 * 删除按钮
		 */
		delete_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TrainLogic.TextDialog(getActivity(), "", "是否清空历史记录？", new DialogInterface() {
					@Override
					public void execute() {
						// A null or empty list makes the confirmation do nothing, so no database
						// call and no reload happen.
						if(list!=null&&!list.isEmpty()){
							for (int i = 0; i < list.size(); i++) {
								// Runs one delete call for each row loaded last time.
								VeDbUtils.deleteCityHisory(TicketSearchHistory.class, 0);
							}
							// Reloads so the list and the button visibility match what remains in
							// the database.
							getHistoryData();
						}
					}
				});
			}
		});
	}
	private void getHistoryData(){
		DbManager xDbManager = VeApplication.getXDbManager(2);
		list=new ArrayList<TicketSearchHistory>();
		try {
			Selector<TicketSearchHistory> s=xDbManager.selector(TicketSearchHistory.class);
			// With desc set to true, xUtils sorts by createDate newest first. The dates are stored
			// as millisecond strings, so this string order follows time order while the digit
			// counts are equal.
			s.orderBy("createDate", true);
			// A null result leaves the list empty rather than adding null.
			if(s.findAll()!=null){
			   list.addAll(s.findAll());
			  }
		}catch (DbException e){
			e.printStackTrace();
		}
		SetViewUtils.setVisible(delete_layout, !list.isEmpty());
		SetViewUtils.setVisible(title_tv, !list.isEmpty());
		adapter.refreshAdapter(list);
	}
}
