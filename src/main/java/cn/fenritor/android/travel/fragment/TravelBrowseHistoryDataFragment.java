/*
 * Shows browsing history for one product type, read from a local xUtils database. onCreateView
 * reads the type code CPLX from the host activity's intent. onViewCreated then loads every history
 * row, keeps those of that type, groups them by formatted ccsj and hands the map to the list
 * adapter.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.travel.adapter.TravelBrowseHitoryDataAdapter;
import cn.fenritor.android.travel.entity.TravelProductHistory;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelBrowseHistoryDataFragment extends BaseFragment {
	private String cplx;
	@ViewInject(R.id.travel_browse_history_data_listview)
	ListViewForScrollView listView;
	TravelBrowseHitoryDataAdapter adapter;
	HashMap<String, ArrayList<TravelProductHistory>> map;
	ArrayList<TravelProductHistory> productHistories;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_browse_history_data_fragment, container, false);
		x.view().inject(this, view);
		// Must run before onViewCreated, which filters on cplx; the host intent has to carry CPLX,
		// because cplx is dereferenced for every row.
		cplx = getActivity().getIntent().getStringExtra("CPLX");
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		assembleHistoryDatas(getProductTypeHistoryDatas(getProductHistory()));
		adapter = new TravelBrowseHitoryDataAdapter(getActivity(), map);
		listView.setAdapter(adapter);
		super.onViewCreated(view, savedInstanceState);
	}

	public ArrayList<TravelProductHistory> getProductHistory() {
		// Uses the database manager that VeApplication returns for 2.
		DbManager dbManager = VeApplication.getXDbManager(2);
		ArrayList<TravelProductHistory> productDatas = new ArrayList<TravelProductHistory>();
		try {
			// 根据参观时间排序
			Selector<TravelProductHistory> selector = dbManager.selector(TravelProductHistory.class);
			// The second argument marks the order as descending on ccsj.
			selector.orderBy("ccsj", true);
			// findAll runs the query once for the null check and again to fetch the rows.
			if (null != selector.findAll()) {
				productDatas.addAll(selector.findAll());
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return productDatas;
	}

	private ArrayList<TravelProductHistory> getProductTypeHistoryDatas(ArrayList<TravelProductHistory> histories) {
		ArrayList<TravelProductHistory> arr = new ArrayList<TravelProductHistory>();
		if (histories != null) {
			for (int i = 0; i < histories.size(); i++) {
				TravelProductHistory tph = histories.get(i);
				if (cplx.equals(tph.getCplx()))
					arr.add(tph);
			}
		}
		return arr;
	}

	private void assembleHistoryDatas(ArrayList<TravelProductHistory> histories) {
		map = new HashMap<String, ArrayList<TravelProductHistory>>();
		int size = histories.size();
		for (int i = 0; i < size; i++) {
			TravelProductHistory history = histories.get(i);
			// The entity's ccsj is overwritten with its formatted form, so rows whose formatted
			// values match share one list. Within a list, rows keep the query order, but the
			// HashMap does not keep key order.
			history.setCcsj(VeDate.format(history.getCcsj()));
			ArrayList<TravelProductHistory> list = map.get(history.getCcsj());
			if (list == null) {
				list = new ArrayList<TravelProductHistory>();
				list.add(history);
			} else {
				list.add(history);
			}
			// Put again on every row; for an existing key this stores the same list it already
			// holds.
			map.put(history.getCcsj(), list);
		}
	}

}
