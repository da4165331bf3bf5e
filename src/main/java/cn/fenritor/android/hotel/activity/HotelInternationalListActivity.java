/*
 * Hosts the international hotel list screen. initWidget hides the top filter strip, resets the
 * search type in the HotelCache singleton and attaches a list-data fragment, which receives the
 * MODEL extra, and a filter-toolbar fragment. A custom title bar offers keyword search, check-in
 * and check-out selection through CalendarActivity, and a map button. Query state lives in
 * HotelCache: this activity writes into the cached list request, then asks the data fragment to
 * reload with refreshHotelData(false, 0). Calendar and filter results return through
 * onActivityResult, and onDestroy clears the cached search key.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.fragment.HotelInternationalListDataFragment;
import cn.fenritor.android.hotel.fragment.HotelInternationalListFilterFragment;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_list_layout)
public class HotelInternationalListActivity extends BaseActivity {

	@ViewInject(R.id.hotel_list_topview)
	private TopView topview;
	@ViewInject(R.id.hotel_list_data_layout)
	public LinearLayout list_data_layout;
	@ViewInject(R.id.hotel_list_tool_layout)
	private LinearLayout tool_layout;

	@ViewInject(R.id.hotel_list_top_filter_layout)
	LinearLayout top_filter_layout;
	@ViewInject(R.id.hotel_list_hint)
	// 查询条件提示语
	private TextView hotel_list_hint;

	// 入住日期、离店日期显示
	private TextView layout_rzrq, layout_ldrq;

	private HotelInternationalListDataFragment hotelListFragent;
	private HotelInternationalListFilterFragment toolFragment;

	@Override
	public void initWidget() {
		top_filter_layout.setVisibility(View.GONE);
		initTopView();
		int model = getIntent().getIntExtra("MODEL", 0);
		// The search type is set before bindFragment creates the fragments.
		HotelCache.getInstance().setHotelSearchType(0);
		bindFragment(model);
	}

	private void initTopView() {
		// Inflated without a parent; it becomes part of the screen only when added to topview
		// below.
		View topviewlayout = LayoutInflater.from(this).inflate(R.layout.hotelsearchtopview_layout, null);
		// 入住日期、离店日期
		layout_rzrq = (TextView) topviewlayout.findViewById(R.id.hotelsearchtopview_layout_rzrq);
		layout_ldrq = (TextView) topviewlayout.findViewById(R.id.hotelsearchtopview_layout_ldrq);
		// 搜索输入框与搜索按钮
		final EditText searchedit = (EditText) topviewlayout.findViewById(R.id.hotelsearchtopview_layout_searchedit);
		TextView layout_searchbutton = (TextView) topviewlayout.findViewById(R.id.hotelsearchtopview_layout_searchbutton);
		layout_searchbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyword goes into the cache first, then formatKeyWorderRequest copies it
				// into the cached list request before the fragment reloads.
				HotelCache.getInstance().getCacheSearch().setSearchKey(searchedit.getText().toString());
				HotelSearchLogic.formatKeyWorderRequest(HotelCache.getInstance().getHotelListRequest(), HotelCache.getInstance().getCacheSearch());
				hotelListFragent.refreshHotelData(false, 0);
			}
		});
		// 入住日期、离店日期
		SetViewUtils.setView(layout_rzrq, VeDate.getFormatDatemonthandday("MM-dd", HotelCache.getInstance().getCheckInDay()));
		SetViewUtils.setView(layout_ldrq, VeDate.getFormatDatemonthandday("MM-dd", HotelCache.getInstance().getCheckOutDay()));
		LinearLayout rzldlineral = (LinearLayout) topviewlayout.findViewById(R.id.hotelsearchtopview_layout_rzldlineral);
		rzldlineral.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(HotelInternationalListActivity.this, CalendarActivity.class);
				// Preselects two dates in the calendar: check-in first, then check-out.
				ArrayList<Calendar> selectedDates = new ArrayList<Calendar>();
				Calendar calendar = Calendar.getInstance();
				HotelCache mHotelCache = HotelCache.getInstance();
				calendar.setTime(VeDate.strToDate(mHotelCache.getCheckInDay()));
				selectedDates.add(calendar);
				// A fresh instance is required; reusing the first Calendar would put the same
				// object in the list twice, with both entries holding the check-out date.
				calendar = Calendar.getInstance();
				calendar.setTime(VeDate.strToDate(mHotelCache.getCheckOutDay()));
				selectedDates.add(calendar);

				Bundle bundel = new Bundle();
				bundel.putSerializable("DATES", selectedDates);
				bundel.putInt("MODEL", 6);
				bundel.putString("TITEL_VALUE", "请选择入住日期");
				/**
				 * 按出行控制信息限定可选的入住日期范围
				 */
				TravelXckzInfo xckzInfo = CacheB2GData.getKzxcInfo();
				if (xckzInfo != null) {
					boolean kzrq = xckzInfo.isKzrq();
					//出行日期控制
					if (kzrq && StringUtils.isNotBlank(xckzInfo.getRqs()) && StringUtils.isNotBlank(xckzInfo.getRqz())) {
						String selectedDay;
						//出行日期起始时间是否小于当前日期
						boolean isBefore = Integer.parseInt(VeDate.getTwoDay(xckzInfo.getRqs(), VeDate.getStringDateShort())) < 0;
						if (isBefore) {
							selectedDay = VeDate.getStringDateShort();
						}else {
							selectedDay = xckzInfo.getRqs();
						}
						//判断当前是否为上午
						if (HotelLogic.isMorning()) {
							// In the morning the lower bound moves back one day, e.g. a bound of
							// today becomes yesterday.
							selectedDay = VeDate.getNextDay(selectedDay, "-1");
						}
						bundel.putBoolean("IS_CON_END", true);
						bundel.putString("minDate", selectedDay);
						bundel.putString("maxDate", xckzInfo.getRqz());
					}
				}else {
					//判断当前是否为上午
					if (HotelLogic.isMorning()) {
						String selectedDay = VeDate.getStringDateShort();
						selectedDay = VeDate.getNextDay(selectedDay, "-1");
						bundel.putString("minDate", selectedDay);
					}
				}
				intent.putExtras(bundel);
				// Uses 100, the same value as JUMP_IN_DATE, so onActivityResult treats the result
				// as a date choice.
				startActivityForResult(intent, 100);
			}
		});
		topview.addTitleView(topviewlayout);
		topview.setRighttext("地图");
		topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				jumpToMap();
			}
		});
	}

	private void bindFragment(int model) {
		hotelListFragent = new HotelInternationalListDataFragment();
		Bundle listBundle = new Bundle();
		listBundle.putInt("MODEL", model);
		hotelListFragent.setArguments(listBundle);

		toolFragment = new HotelInternationalListFilterFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.hotel_list_tool_layout, toolFragment).replace(R.id.hotel_list_data_layout, hotelListFragent).commit();
	}

	// 刷新头部信息
	public void refreshTopView(int count) {
		// Subtitle shows the hotel count, e.g. count 12 gives "共12家".
		topview.setTitleBelowText("共" + count + "家");
	}

	/**
	 * 修改筛选条件，刷新数据
	 * 
	 * @param isAdd
	 * @param positon
	 */
	public void refreshView(boolean isAdd, int positon) {
		hotelListFragent.refreshHotelData(isAdd, positon);
	}

	// 进入地图页
	public void jumpToMap() {
		Intent intent = new Intent(this, HotelMapActivity.class);
		Bundle bundle = new Bundle();
		// Copies the fragment's data and sends at most the first 50 hotels, so 120 loaded hotels
		// give 50 markers; with no hotels, neither TYPE nor Hts is set.
		ArrayList<Hotel> hts = new ArrayList<Hotel>(hotelListFragent.getData());
		if (!hts.isEmpty()) {
			int len = hts.size() <= 50 ? hts.size() : 50;
			ArrayList<Hotel> htsmpa = new ArrayList<Hotel>();
			for (int position = 0; position < len; position++) {
				htsmpa.add(hts.get(position));
			}
			bundle.putInt("TYPE", 1);
			bundle.putSerializable("Hts", htsmpa);
		}
		intent.putExtras(bundle);
		// JUMP_MAP shares the value 100 with JUMP_IN_DATE, so a map result that carries data
		// reaches the date branch, which acts only on a two-entry CHOOSE_DATES list.
		startActivityForResult(intent, JUMP_MAP);
	}

	public final int JUMP_IN_DATE = 100;
	public final int JUMP_MAP = 100;
	public final int JUMP_SCREEN = 200;

	@Override
	protected void onActivityResult(int requestCode, int arg1, Intent data) {
		super.onActivityResult(requestCode, arg1, data);
		// Any result without an Intent, such as a cancelled screen, is ignored whatever the
		// request code.
		if (data == null) {
			return;
		}
		if (JUMP_SCREEN == requestCode) {
			// Rebuilds the cached list request from the filter choices, reloads the list, then
			// updates the toolbar's filter markers.
			HotelSearchLogic.formatScreenRequest(2, HotelCache.getInstance());
			refreshView(false, 0);
			refreshScreenFlag();
		} else if (JUMP_IN_DATE == requestCode) {
			@SuppressWarnings("unchecked")
			ArrayList<DayData> chooseData = (ArrayList<DayData>) data.getSerializableExtra("CHOOSE_DATES");
			// Acts only when exactly two dates are chosen: index 0 is check-in and index 1 is
			// check-out.
			if (chooseData != null && chooseData.size() == 2) {
				HotelCache.getInstance().getHotelListRequest().setRzrq(VeDate.dateToStr(chooseData.get(0).getDate()));
				HotelCache.getInstance().getHotelListRequest().setLdrq(VeDate.dateToStr(chooseData.get(1).getDate()));
				hotelListFragent.refreshHotelData(false, 0);
				// Re-reads check-in and check-out from the cache for the title bar.
				refreshDateShow();// 顶部时间重新显示
			}
		}
	}

	private void refreshDateShow() {
		SetViewUtils.setView(layout_rzrq, VeDate.getFormatDatemonthandday("MM-dd", HotelCache.getInstance().getCheckInDay()));
		SetViewUtils.setView(layout_ldrq, VeDate.getFormatDatemonthandday("MM-dd", HotelCache.getInstance().getCheckOutDay()));
	}

	// 筛选后刷新
	public void refreshScreenFlag() {
		toolFragment.refreshScreen();
		toolFragment.refreshxjScreen();
	}

	// 滑动刷新
	public void scrollRefreshTool(boolean flag) {
		// True shows the filter toolbar and false hides it, with animation.
		SetViewUtils.setVisibleAnimal(tool_layout, flag);
	}

	@Override
	protected void onDestroy() {
		// The cache is a singleton, so the keyword is cleared here to keep it out of later
		// searches.
		HotelCache.getInstance().getCacheSearch().setSearchKey(null);
		super.onDestroy();
	}

	/**
	 * Runs the same steps as the JUMP_SCREEN result branch, for filter changes made without
	 * returning from another screen.
	 */
	public void doHotelrefreshScreen() {
		HotelSearchLogic.formatScreenRequest(2, HotelCache.getInstance());
		refreshView(false, 0);
		refreshScreenFlag();
	}

}
