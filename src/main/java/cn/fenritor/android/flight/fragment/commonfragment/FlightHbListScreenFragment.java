/*
 * Builds the filter list shown inside ScreenActivity and turns the user's choices back into filter
 * strings. onViewCreated takes the host's type and the "screenGroupJh" intent extra, and initData
 * marks domestic cabin choices and swaps in cached groups for the current leg before creating the
 * adapter. getScreenData joins each group's chosen values into one string, records cabin history,
 * and writes the working list back to CacheFlightCommonData so the next opening of the same leg
 * starts from it. restoreDefaults and getScreenData both use creenData and listScreenAdapter, so
 * they need onViewCreated to have run first.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.activity.ScreenActivity;
import cn.fenritor.android.flight.adapter.FlightHbListScreenAdapter;
import cn.fenritor.android.flight.entity.b2gentity.ScreenInfo;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightHbListScreenFragment extends BaseFragment {
	@ViewInject(R.id.flighthblistscreenfragment_expandlistview)
	ExpandableListView expandlistview;
	/**
	 * Copied from the host ScreenActivity in onViewCreated and handed to the adapter; it is not
	 * read anywhere else here.
	 */
	public int type;
	private ArrayList<SCreenGroupItem> creenData;
	private FlightHbListScreenAdapter listScreenAdapter;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cast means this fragment only works when hosted by ScreenActivity; any other host
		// throws ClassCastException here.
		apptraveltype = ((ScreenActivity) getActivity()).apptraveltype;
		View view = inflater.inflate(R.layout.flighthblistscreenfragment_layout, container, false);
		// The xUtils injection fills the @ViewInject fields, so expandlistview is null until this
		// line runs.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		type = ((ScreenActivity) getActivity()).type;
		// Unchecked cast of the serialized extra. It is the starting list whenever no cached
		// groups exist for the current leg.
		creenData = (ArrayList<SCreenGroupItem>) getActivity().getIntent().getSerializableExtra("screenGroupJh");
		initData();
		expandlistview.setOnGroupExpandListener(ongroupexpandListener);
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Gives accordion behaviour: expanding a group collapses every other group, so at most one
	 * group is open at a time.
	 */
	ExpandableListView.OnGroupExpandListener ongroupexpandListener = new ExpandableListView.OnGroupExpandListener() {

		@Override
		public void onGroupExpand(int groupPosition) {
			int count = expandlistview.getExpandableListAdapter().getGroupCount();
			for (int i = 0; i < count; i++) {
				if (groupPosition != i) {
					expandlistview.collapseGroup(i);
				}

			}

		}
	};


	/**
	 * The cabin marks are applied to the intent list first. If the cache for the current leg is
	 * non-empty, creenData is then replaced, so those marks only reach the adapter when no cached
	 * list exists.
	 */
	private void initData() {
		if (!CacheFlightCommonData.flightisinternational) {
			//国内机票
			List<ScreenInfo> screenCabinList = CacheFlightCommonData.screenCabinList;
			if (screenCabinList != null) {
				for (int i = 0; i < screenCabinList.size(); i++) {
					ScreenInfo screeninfo = screenCabinList.get(i);
					if (screeninfo.isIschoosed()) {
						//如果舱位选中了默认就不需要选中全部舱位了
						SCreenGroupItem groupitem = creenData.get(1);
						ArrayList<ScreenChildBase> childbase = groupitem.getChildata();
						for (int j = 0; j < childbase.size(); j++) {
							ScreenChildBase chidbase = childbase.get(j);
							if (screeninfo.getName().equals(chidbase.getShowValue())) {
								childbase.get(0).setChoose(false);
								chidbase.setChoose(true);
							}
						}
					}
				}
			}

		}

		// The leg value picks the cache: 1 uses screenData, anything else uses backscreenData. A
		// null or empty cache keeps the list read from the intent.
		if (CacheFlightCommonData.getSearchTravle() == 1) {
			ArrayList<SCreenGroupItem> cachecreenData = null;
			if (CacheFlightCommonData.screenData != null && CacheFlightCommonData.screenData.size() > 0) {
				cachecreenData = CacheFlightCommonData.screenData;
				creenData = new ArrayList<SCreenGroupItem>();
				for (int i = 0; i < cachecreenData.size(); i++) {
					SCreenGroupItem sCreenGroupItem = cachecreenData.get(i);
					// Each cached group is passed through getnewGroupItem, and the results fill a
					// new ArrayList in the same order.
					SCreenGroupItem sCreenGroupItem1 = sCreenGroupItem.getnewGroupItem();
					creenData.add(sCreenGroupItem1);
				}
			}

		} else {
			ArrayList<SCreenGroupItem> cachecreenData = null;
			if (CacheFlightCommonData.backscreenData != null && CacheFlightCommonData.backscreenData.size() > 0) {
				cachecreenData = CacheFlightCommonData.backscreenData;
				creenData = new ArrayList<SCreenGroupItem>();
				for (int i = 0; i < cachecreenData.size(); i++) {
					SCreenGroupItem sCreenGroupItem = cachecreenData.get(i);
					SCreenGroupItem sCreenGroupItem1 = sCreenGroupItem.getnewGroupItem();
					creenData.add(sCreenGroupItem1);
				}
			}
		}

		listScreenAdapter = new FlightHbListScreenAdapter(type, creenData, getActivity());
		expandlistview.setAdapter(listScreenAdapter);
	}

	/**
	 * Resets every group so that only its first child is chosen, then redraws. A group with no
	 * children is left unchanged.
	 */
	public void restoreDefaults() {
		for (int i = 0; i < creenData.size(); i++) {
			ArrayList<ScreenChildBase> childata = creenData.get(i).getChildata();
			for (int j = 0; j < childata.size(); j++) {
				ScreenChildBase screenChildBase = childata.get(j);
				if (j == 0) {
					screenChildBase.setChoose(true);
				} else {
					screenChildBase.setChoose(false);
				}
			}
		}
		listScreenAdapter.notifyDataSetChanged();
	}

	/**
	 * Returns one string per group, in group order. An empty string stands in for a group with
	 * nothing chosen, so index i always matches group i.
	 */
	public List<String> getScreenData() {
		int size = creenData.size();
		List<String> scrrendata = new ArrayList<String>();
		for (int i = 0; i < size; i++) {
			SCreenGroupItem sCreenGroupItem = creenData.get(i);
			// Only entries from getChooseData that report isChoose() are joined; null or empty
			// values are skipped.
			ArrayList<ScreenChildBase> chooseData = sCreenGroupItem.getChooseData();
			StringBuffer timebuffer = new StringBuffer();
			for (int j = 0; j < chooseData.size(); j++) {
				ScreenChildBase base = chooseData.get(j);
				if (base.isChoose()) {
					String showValue = base.getShowValue();
					String code = base.getCode();
					// International searches always use the code. Domestic searches use the
					// display value for group 0 and the code for every later group.
					if (CacheFlightCommonData.flightisinternational) {
						//说明是国际机票
						if (!TextUtils.isEmpty(code)) {
							timebuffer.append(code);
							timebuffer.append(",");
						}

					} else {
						if (i == 0) {
							if (!TextUtils.isEmpty(showValue)) {
								timebuffer.append(showValue);
								timebuffer.append(",");
							}
						} else {
							if (!TextUtils.isEmpty(code)) {
								timebuffer.append(code);
								timebuffer.append(",");
							}
						}
					}

				}
			}
			// Drops the trailing comma: "A,B," becomes "A,B". Any non-empty append is at least two
			// characters, so a length of 1 or less means nothing was chosen.
			if (timebuffer.length() > 1) {
				String timescreencode = timebuffer.substring(0, timebuffer.length() - 1);
				scrrendata.add(timescreencode);
			} else {
				String string = timebuffer.append("").toString();
				scrrendata.add(string);
			}

		}

		//舱位部分
		StringBuffer cabinbuffercode = new StringBuffer();
		// Chosen cabin codes from initscreenCabinList are joined the same way. If none is chosen,
		// substring stays "".
		for (int i = 0; i < CacheFlightCommonData.initscreenCabinList.size(); i++) {
			ScreenInfo screenInfo = CacheFlightCommonData.initscreenCabinList.get(i);
			if (screenInfo.isIschoosed()) {
				cabinbuffercode.append(screenInfo.getCode());
				cabinbuffercode.append(",");
			}
		}
		String cabinbuffercode1 = cabinbuffercode.toString();
		String substring = "";
		if (cabinbuffercode1.length() > 1) {
			substring = cabinbuffercode1.substring(0, cabinbuffercode1.length() - 1);
		}
		//缓存筛选结果
		//去程，第一段
		if (CacheFlightCommonData.getSearchTravle() == 1) {
			if (CacheFlightCommonData.golastScreenResaultList == null) {
				CacheFlightCommonData.golastScreenResaultList = substring;
				CacheFlightCommonData.gonowScreenResaultList = scrrendata.get(1);
			} else {
				CacheFlightCommonData.golastScreenResaultList = CacheFlightCommonData.gonowScreenResaultList;
				CacheFlightCommonData.gonowScreenResaultList = scrrendata.get(1);
			}
		} else {
			if (CacheFlightCommonData.backlastScreenResaultList == null) {
				CacheFlightCommonData.backlastScreenResaultList = substring;
				CacheFlightCommonData.backnowScreenResaultList = scrrendata.get(1);
			} else {
				CacheFlightCommonData.backlastScreenResaultList = CacheFlightCommonData.backnowScreenResaultList;
				CacheFlightCommonData.backnowScreenResaultList = scrrendata.get(1);
			}
		}

		// The list object itself is stored, so the next initData for this leg rebuilds from these
		// choices.
		if (CacheFlightCommonData.getSearchTravle() == 1) {
			CacheFlightCommonData.screenData = creenData;
		} else {
			CacheFlightCommonData.backscreenData = creenData;
		}
		return scrrendata;
	}
}
