/*
 * Flight filter screen that hosts one of two filter fragments, chosen by the "type" extra: 0 for
 * the flight list and 1 for flight dynamics. The restore-defaults text forwards to that fragment's
 * restoreDefaults. The title-bar confirm button collects the fragment's strings and decides
 * whether the caller should show its sort marker image. It then returns both with result code 300
 * and finishes. type must be read in initData before the fragment is chosen or either button is
 * used.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.flight.fragment.commonfragment.FlightHbListScreenFragment;
import cn.fenritor.android.flightdynamic.fragment.FlightHbDynamicListScreenFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 航班列表筛选
 */
@ContentView(R.layout.flight_ticklistingscreen_layout)
public class ScreenActivity extends BaseActivity {
	@ViewInject(R.id.flight_ticketlistingscreen_restoredefaults)
	TextView restoredefaults;// 恢复默认
	public int type;
	@ViewInject(R.id.flight_ticketlistingscreen_topview)
	TopView screen_topview;
	@ViewInject(R.id.flight_ticketlistingscreen_screenlineral)
	LinearLayout screenlineral;
	public FlightHbListScreenFragment hbListScreenFragment = new FlightHbListScreenFragment();
	public FlightHbDynamicListScreenFragment hbdynamicScreenFragment = new FlightHbDynamicListScreenFragment();
	private FragmentManager supportFragmentManager;

	@Override
	public void initWidget() {
		initData();
		initView();
		supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
		// Clears any views in the container before the fragment replaces it. With a type other
		// than 0 or 1, an empty transaction is committed and no fragment is shown.
		if (type == 0) {
			if (!hbListScreenFragment.isAdded()) {
				if (screenlineral.getChildCount() > 0) {
					screenlineral.removeAllViews();
				}
				beginTransaction.replace(R.id.flight_ticketlistingscreen_screenlineral, hbListScreenFragment);
			}
		} else if (type == 1) {
			if (!hbdynamicScreenFragment.isAdded()) {
				if (screenlineral.getChildCount() > 0) {
					screenlineral.removeAllViews();
				}
				beginTransaction.replace(R.id.flight_ticketlistingscreen_screenlineral, hbdynamicScreenFragment);
			}
		}
		beginTransaction.commit();
	}

	private void initView() {
		restoredefaults.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (type == 0) {
					hbListScreenFragment.restoreDefaults();
				} else if (type == 1) {
					hbdynamicScreenFragment.restoreDefaults();
				}
			}

		});
		screen_topview.setRightButtontext("确定");
		screen_topview.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				List<String> screenData = null;
				if (type == 0) {
					screenData = hbListScreenFragment.getScreenData();
				} else if (type == 1) {
					screenData = hbdynamicScreenFragment.getScreenData();
				}
				// The marker flag is true when any filter string is non-empty. Otherwise, for an
				// international search, it is true only if the cached request's Cwdjsxtj is
				// non-empty; domestic searches get false.
				boolean isShowSortImg = ishowSortScreenImg(screenData);
				Intent intent = new Intent();
				if (isShowSortImg) {
					intent.putExtra("screenresaultisshowsortimg", true);
				} else {
					if (CacheFlightCommonData.flightisinternational) {
						// 如果是国际
						if (!TextUtils.isEmpty(CacheFlightCommonData.goSearchRequest.getCwdjsxtj())) {
							intent.putExtra("screenresaultisshowsortimg", true);
						} else {
							intent.putExtra("screenresaultisshowsortimg", false);
						}
					} else {
						intent.putExtra("screenresaultisshowsortimg", false);
					}
				}
				intent.putStringArrayListExtra("screenresault", (ArrayList<String>) screenData);
				setResult(300, intent);
				finish();
			}
		});
	}

	private void initData() {
		// A missing "type" extra defaults to 0, the flight-list fragment.
		type = getIntent().getIntExtra("type", 0);
		screen_topview.setTitle("航班筛选");
	}

	/**
	 * Returns true at the first non-empty entry: ["", null, "x"] gives true once it reaches "x". A
	 * null list, an empty list or a list of only empty and null strings gives false.
	 */
	public boolean ishowSortScreenImg(List<String> screenData) {
		boolean isshow = false;
		if (screenData != null && !screenData.isEmpty()) {
			for (int i = 0; i < screenData.size(); i++) {
				String currnttext = screenData.get(i);
				if (!TextUtils.isEmpty(currnttext)) {
					return true;
				}
			}
		}
		return isshow;
	}
}
