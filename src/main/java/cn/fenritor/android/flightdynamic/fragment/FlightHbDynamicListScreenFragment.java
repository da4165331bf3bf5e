/*
 * Builds the filter groups for the flight-status list screen, binds them to an expandable list,
 * and turns the user's choices back into filter strings. initData runs once per view and creates
 * the groups: a time-range group, an airline group filled from the "hkgslist" intent extra, and a
 * flight-status group. If CacheFlightCommonData holds a non-empty list from an earlier visit, that
 * list is shown in place of the new one. getScreenData reads the checked children, returns one
 * comma-joined string per group, and writes the groups back to that cache. restoreDefaults
 * re-checks the first "不限" child of every group.
 */
package cn.fenritor.android.flightdynamic.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.activity.ScreenActivity;
import cn.fenritor.android.flight.adapter.FlightHbListScreenAdapter;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 
 * @description：航班动态列表筛选
 */

public class FlightHbDynamicListScreenFragment extends BaseFragment {
	/**
	 * Group models bound to the adapter. They are either built fresh in initData or taken from
	 * CacheFlightCommonData, and restoreDefaults and getScreenData change them in place.
	 */
	private ArrayList<SCreenGroupItem> creenData;
	@ViewInject(R.id.flighthblistscreenfragment_expandlistview)
	ExpandableListView expandlistview;
	private FlightHbListScreenAdapter listScreenAdapter;
	/**
	 * Group titles. The array's length sets how many groups initData builds, and index i lines up
	 * with index i of the local screendata list.
	 */
	public String[] screengroupitemlistdata = null;
	private List<String> fotimelist = new ArrayList<>();
	/**
	 * Airline codes, replaced by a non-empty "hkgslist" extra. initData inserts "" at index 0 so
	 * that slot stands for "不限".
	 */
	private List<String> hkgslist = new ArrayList<>();
	/**
	 * Display names kept parallel to hkgslist, so index j of one matches index j of the other.
	 */
	private List<String> hkgslistname = new ArrayList<>();
	private List<String> hbstuts = new ArrayList<>();
	private String apptraveltype;
	/**
	 * Copied from ScreenActivity in onViewCreated and passed to the adapter.
	 */
	public int type;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read here because initData picks the group titles from it. The cast requires the host
		// activity to be a ScreenActivity.
		apptraveltype = ((ScreenActivity)getActivity()).apptraveltype;
		View view = inflater.inflate(R.layout.flighthblistscreenfragment_layout, container, false);
		x.view().inject(this, view);
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		type = ((ScreenActivity)getActivity()).type;
		// This local shadows the field. The field is only replaced when the extra is non-empty, so
		// the empty default list survives otherwise.
		ArrayList<String> hkgslist = getActivity().getIntent().getStringArrayListExtra("hkgslist");
		if(hkgslist != null && !hkgslist.isEmpty()){
			this.hkgslist = hkgslist;
		}
		// Runs after the airline list is settled and before the expand listener is attached, so
		// the adapter is already set.
		initData();
		expandlistview.setOnGroupExpandListener(ongroupexpandListener);
		super.onViewCreated(view, savedInstanceState);
	}
	/**
	 * @description:初始化数据
	 */
	private void initData() {
		fotimelist.add("不限");
		fotimelist.add("00:00-12:00");
		fotimelist.add("12:00-14:00");
		fotimelist.add("14:00-18:00");
		fotimelist.add("18:00-24:00");
		// For B2B this array stays null, and the loop below then builds no groups.
		if("B2B".equals(apptraveltype)){
			
		}else if("B2G".equals(apptraveltype)){
			screengroupitemlistdata = new String[] { "时间选择:", "航空公司:","航班状态:"};
		}else if("B2C".equals(apptraveltype)){
			screengroupitemlistdata = new String[] { "时间选择:", "航空公司:","航班状态:"};
		}
		// Both branches put the "" / "不限" pair at index 0, so the airline group always starts with
		// the unrestricted option.
		if(hkgslist != null && !hkgslist.isEmpty()){
			hkgslist.add(0,"");
			for (int i = 0; i < hkgslist.size(); i++) {
				if(i == 0){
					hkgslistname.add("不限");
				}else{
					// Each real code is turned into a display name through the airline cache, and
					// the raw code is kept as the child's code.
					String airComp = CacheFlightCityCompose.getInstance().getAirComp(hkgslist.get(i));
					hkgslistname.add(airComp);
				}
			}
		}else{
			hkgslist.add(0,"");
			hkgslistname.add("不限");
		}
		//初始化航班状态
		hbstuts.add("不限");
		hbstuts.add("未起飞");
		hbstuts.add("待起飞");
		hbstuts.add("飞行中");
		hbstuts.add("已降落");
		hbstuts.add("已取消");
		// Index 0 is never read from this list, because the time group is built separately. Index
		// 1 gives airline codes and index 2 gives status texts.
		List<List<String>> screendata = new ArrayList<>();//筛选选项
		screendata.add(fotimelist);
		screendata.add(hkgslist);
		screendata.add(hbstuts);
		creenData = new ArrayList<>();
		for (int i = 0; screengroupitemlistdata != null && i < screengroupitemlistdata.length; i++) {
			SCreenGroupItem screengroupitem = new SCreenGroupItem();
			screengroupitem.setGroupType(screengroupitemlistdata[i]);
			screengroupitem.setShowgroup("不限");
			ArrayList<ScreenChildBase> chilfotimedata = new ArrayList<>();
			// Time children get a start code and an end code by splitting on "-". For example,
			// "14:00-18:00" gives code "14:00" and endCode "18:00". "不限" gets no code and starts
			// checked.
			if(i == 0){
				screengroupitem.setScreenType("3");
				for (int j = 0; j < fotimelist.size(); j++) {
					ScreenChildBase screenchilfotime = new ScreenChildBase();
					String ttime = fotimelist.get(j);
					if (j != 0) {
						String[] toarrtime = ttime.split("-");
						screenchilfotime.setShowValue(fotimelist.get(j));
						screenchilfotime.setCode(toarrtime[0]);
						screenchilfotime.setEndCode(toarrtime[1]);
					} else {
						screenchilfotime.setShowValue(fotimelist.get(j));
						screenchilfotime.setChoose(true);
					}
					chilfotimedata.add(screenchilfotime);
				}
				screengroupitem.setChildata(chilfotimedata);
				creenData.add(screengroupitem);
			}else{
				List<String> list = screendata.get(i);
				for (int j = 0; j < list.size(); j++) {
					ScreenChildBase chiedate = new ScreenChildBase();
					// The first child of each group starts checked, which matches the unrestricted
					// entry at index 0.
					if(j == 0){
						chiedate.setChoose(true);
					}
					// Airline children show the looked-up name but keep the code. Status children
					// use their text for both, and getScreenData maps that text to a number later.
					if(i == 1){
						chiedate.setShowValue(hkgslistname.get(j));
						chiedate.setCode(list.get(j));
					}else{
						chiedate.setShowValue(list.get(j));
						chiedate.setCode(list.get(j));
					}
					chilfotimedata.add(chiedate);
				}
				screengroupitem.setChildata(chilfotimedata);
				creenData.add(screengroupitem);
			}
		}
		// Choices saved by an earlier getScreenData win over the fresh build, so the previous
		// selection reappears.
		if(CacheFlightCommonData.hbdynamicscreenData != null && !CacheFlightCommonData.hbdynamicscreenData.isEmpty()){
			creenData = CacheFlightCommonData.hbdynamicscreenData;
		}
		listScreenAdapter = new FlightHbListScreenAdapter(type,creenData, getActivity());
		expandlistview.setAdapter(listScreenAdapter);
	}
	/**
	 * @description:恢复默认
	 */
	public void restoreDefaults() {
		// Checks child 0 and unchecks the rest in every group. This relies on child 0 being the
		// "不限" entry.
		for (int i = 0; i < creenData.size(); i++) {
			SCreenGroupItem screengroupitem = creenData.get(i);
			ArrayList<ScreenChildBase> childata = screengroupitem.getChildata();
			for (int j = 0; j < childata.size(); j++) {
				ScreenChildBase screenChildBase = childata.get(j);
				if(j == 0){
					screenChildBase.setChoose(true);
				}else{
					screenChildBase.setChoose(false);
				}
			}
		}
		listScreenAdapter.notifyDataSetChanged();
	}
	/**
	 * @description:获取筛选条件
	 * @return
	 */
	public List<String> getScreenData() {
		List<String> scrrendata = new ArrayList<>();
		// Result positions follow group positions: 0 is time, 1 is airline, 2 is status.
		for (int i = 0; i < creenData.size(); i++) {
			SCreenGroupItem sCreenGroupItem = creenData.get(i);
			ArrayList<ScreenChildBase> chooseData = sCreenGroupItem.getChooseData();
			StringBuffer timebuffer = new StringBuffer();
			for (int j = 0; j < chooseData.size(); j++) {
				ScreenChildBase screenChildBase = chooseData.get(j);
				if(screenChildBase.isChoose()){
					String showValue = screenChildBase.getShowValue();
					if(i == 0){
						// Time filters send the range text itself. If "00:00-12:00" and
						// "12:00-14:00" are checked, the result is "00:00-12:00,12:00-14:00".
						String timeCode = getTimeCode(showValue);
						if(!TextUtils.isEmpty(timeCode)){
							timebuffer.append(timeCode);
							timebuffer.append(",");
						}
					}else if(i == 1){
						String code = screenChildBase.getCode();
						// The "不限" airline has code "", so it adds nothing.
						if(!TextUtils.isEmpty(code)){
							timebuffer.append(code);
							timebuffer.append(",");
						}	
					}else if(i == 2){
						// Status text becomes a digit, so checking "飞行中" and "已降落" gives "2,3".
						String hbStuts = getHbStuts(showValue);
						if(!TextUtils.isEmpty(hbStuts)){
							timebuffer.append(hbStuts);
							timebuffer.append(",");
						}
					}
				}
			}
			// Each appended value is non-empty and followed by a comma, so the buffer is either
			// empty or at least two characters long. That means this branch only strips the
			// trailing comma, and the else branch adds "" when nothing specific was chosen.
			if(timebuffer.length()>1){
				String timescreencode = timebuffer.substring(0, timebuffer.length() - 1);
				scrrendata.add(timescreencode);
			}else{
				String string = timebuffer.append("").toString();
				scrrendata.add(string);
			}
		}
		// Saves the groups so the next initData restores this selection.
		CacheFlightCommonData.hbdynamicscreenData = creenData;
		return scrrendata;
	}
	/**
	 * @description:获取产品编码
	 * @param showvalue 显示名称
	 * @return
	 */
	@SuppressWarnings("unused")
	private String getProductCode(String showvalue) {
		return "不限".equals(showvalue)?"":
				"普通".equals(showvalue)?"PTZC":
				"特惠".equals(showvalue)?"TSZC":
				"特价".equals(showvalue)?"ASMS_TJZC":
				"促销".equals(showvalue)?"CXZC":
				"尊享".equals(showvalue)?"CPS_JZYX":
				"官网".equals(showvalue)?"HSCZ":"";
	}
	/**
	 * @description:获取舱位编码
	 * @param showvalue 显示名称
	 * @return
	 */
	@SuppressWarnings("unused")
	private String getCabinCode(String showvalue) {
		return "不限".equals(showvalue)?"":
			"特惠舱".equals(showvalue)?" ":
			"特价舱".equals(showvalue)?" ":
			"经济舱".equals(showvalue)?"1":
			"明珠舱".equals(showvalue)?"2":
			"公务舱".equals(showvalue)?"3":
			"头等舱".equals(showvalue)?"4":
			"公务舱/头等舱/经济舱全价".equals(showvalue)?"2":"";
	}
	/**获取时间编码
	 * @param time
	 * @return
	 */
	public String getTimeCode(String time) {
		// Only "不限" maps to "", and any other text passes through unchanged.
		return "不限".equals(time)?"":time;
	}
	/**获取航班状态编码
	 * @param showvalue
	 * @return
	 */
	private String getHbStuts(String showvalue) {
		// Unknown texts fall through to "", the same result as "不限", so getScreenData drops them.
		return "不限".equals(showvalue)?"":
				"未起飞".equals(showvalue)?"0":
				"待起飞".equals(showvalue)?"1":
				"飞行中".equals(showvalue)?"2":
				"已降落".equals(showvalue)?"3":
				"已取消".equals(showvalue)?"4":"";
	}
	/**
	 * Collapses every other group when one expands, so at most one group is open after each
	 * expansion.
	 */
	ExpandableListView.OnGroupExpandListener ongroupexpandListener = new ExpandableListView.OnGroupExpandListener() {

		@Override
		public void onGroupExpand(int groupPosition) {
			int count = expandlistview.getExpandableListAdapter().getGroupCount();
			for (int i = 0; i < count; i++) {
				if(groupPosition != i){
					expandlistview.collapseGroup(i);
				}
			}
			
		}
	};
}
