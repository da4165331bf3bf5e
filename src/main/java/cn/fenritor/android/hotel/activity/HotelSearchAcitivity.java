/*
 * Entry screen for hotel search, with three tabs: destination, surrounding and permanent hotels.
 * Setup clears HotelCache, loads base data, and fetches coupon data unless the caller turns it
 * off. The public sys* methods copy one change in shared search state into both the destination
 * and surrounding fragments. onNewIntent applies a picked keyword and, in B2G mode with JUMP_TYPE
 * 1, refreshes the VIP views. Leaving the screen clears the shared contact list.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.hotel.entity.KeyWord;
import cn.fenritor.android.hotel.fragment.HotelPermanentFragment;
import cn.fenritor.android.hotel.fragment.HotelSearchDestinationFragment;
import cn.fenritor.android.hotel.fragment.HotelSearchSurroundFragment;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_search_layout)
public class HotelSearchAcitivity extends BaseActivity {
	@ViewInject(R.id.hotel_search_topview)
	private TopView hotel_search_topview;

	@ViewInject(R.id.hotel_search_hstb)
	private HorizontalScrollToolButtom hotel_search_hstb;

	/**
	 * Request codes for pages opened from this search. Only 500 and 600 get their own handling in
	 * onActivityResult here.
	 */
	public final int JUMP_TO_CALENDAR = 100;
	public final int JUMP_TO_CITY = 200;
	public final int JUMP_TO_SCREEN = 300;
	public final int JUMP_TO_KEYWORD = 400;
	public final int JUMP_TO_HOTEL_LIST_BY_DES = 500;
	public final int JUMP_TO_HOTEL_LIST_BY_SURR = 600;
	public final int JUMP_TO_HOTEL_COUNTCHOOSE = 700;

	public HotelSearchDestinationFragment destinationFragment;
	private HotelSearchSurroundFragment surroundFragment;
	private HotelPermanentFragment permanentFragment;

	public RentCarTravelInfo travelInfo;

	@Override
	public void initWidget() {
		// All HotelCache data is cleared before the tabs are built, so each visit starts a new
		// search.
		HotelCache.getInstance().cleanAllData();
		initViewPager();

		hotel_search_topview.setRightButtonBg(R.mipmap.auvgo_icon_phone_blue);
		hotel_search_topview.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				AppInfoUtils.call(
						SharedPreferencesUtils.get(PropertiesUtil.PHONE),HotelSearchAcitivity.this);
			}
		});

		HotelLogic.getHotelBaseData(this, false);
		travelInfo = (RentCarTravelInfo) getIntent().getSerializableExtra("travelInfo");
		// Defaults to true, so the coupon dialog data is requested unless the caller passes false.
		boolean isShowCouponsDialog = getIntent().getBooleanExtra("isShowCouponsDialog", true);
		if(isShowCouponsDialog) CommonlyLogic.getCouponseDialogDatas(this, false, false, "", "0300", "2", null);
	}

	private void initViewPager() {
		// Titles and fragments are matched by index, so both lists must keep the same order.
		ArrayList<String> menus = new ArrayList<String>();
		menus.add("目的地酒店");
		menus.add("周边酒店");
		menus.add("常住酒店");

		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		destinationFragment = new HotelSearchDestinationFragment();
		surroundFragment = new HotelSearchSurroundFragment();
		permanentFragment = new HotelPermanentFragment();

		fragmentList.add(destinationFragment);
		fragmentList.add(surroundFragment);
		fragmentList.add(permanentFragment);

		hotel_search_hstb.setNoScrollAdapger(menus,
				new CommonFragmentAdapter(getSupportFragmentManager(),
						fragmentList));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The intent is replaced first, so the getIntent call below reads the new JUMP_TYPE.
		setIntent(intent);
		if (intent != null) {
			KeyWord keyWord = (KeyWord) intent.getSerializableExtra("KeyWord");
			// A picked keyword clears the cached poi before the destination tab shows the
			// keyword's display value.
			if (keyWord != null && destinationFragment != null) {
				HotelCache.getInstance().getCacheSearch().setPoi(null);
				destinationFragment.refreshKeyWordShow(keyWord.getShowValue());
			}

			int jumpType = getIntent().getIntExtra("JUMP_TYPE", 0);
			if (1 == jumpType) {
				if ("B2G".equals(VeApplication.getAppTravelType())) {
					refreshVipView();
				}
			}

		}
	}

	/**
	 * These sync methods use fragments that are created in initViewPager during initWidget.
	 * Calling them before setup would throw a NullPointerException.
	 */
	public void sysTravelPerson() {
		destinationFragment.refreshTravelPerson();
		surroundFragment.refreshTravelPerson();
	}

	public void sysNightScreen() {
		surroundFragment.refreshCheckIn();
		destinationFragment.refreshCheckIn();
	}

	public void sysScreen() {
		surroundFragment.refreshScreen();
		destinationFragment.refreshScreen();
	}

	/**
	 * Both tabs get the same count model from the cached search, shown by each tab's own
	 * screenFragment.
	 */
	public void sysCountChoose() {
		destinationFragment.screenFragment
				.refreshCountChooseShow(HotelCache.getInstance()
						.getCacheSearch().getRzrscountmodel());
		surroundFragment.screenFragment
				.refreshCountChooseShow(HotelCache.getInstance()
						.getCacheSearch().getRzrscountmodel());
	}

	public void sysTravelDate(String rqs, String rqz) {
		destinationFragment.refreshTravelApporDate(rqs, rqz);
		surroundFragment.refreshTravelApporDate(rqs, rqz);
	}

	/**
	 * Model 1 refreshes the destination tab, model 2 refreshes the surrounding tab, and any other
	 * value refreshes neither. cllx is still set every time: "1" for public, "2" otherwise.
	 */
	public void sysTravel(int model, boolean isPublic) {
		if (1 == model) {
			destinationFragment.refreshTravel(isPublic);
		} else if (2 == model) {
			surroundFragment.refreshTravel(isPublic);
		}
		HotelCache.getInstance().getHotelListRequest().setCllx(isPublic ? "1"
				: "2");
	}

	/**
	 * Both tabs are refreshed. clsx items are applied only when clsx is not blank.
	 */
	public void sysTravel(boolean isPublic, String clsx) {
		destinationFragment.refreshTravel(isPublic);
		if (StringUtils.isNotBlank(clsx)) {
			destinationFragment.refreshTravelItems(clsx);
		}
		surroundFragment.refreshTravel(isPublic);
		if (StringUtils.isNotBlank(clsx)) {
			surroundFragment.refreshTravelItems(clsx);
		}
		HotelCache.getInstance().getHotelListRequest().setCllx(isPublic ? "1"
				: "2");
	}

	public void refreshVipView() {
		destinationFragment.refreshVipView();
		surroundFragment.refreshVipView();
	}

	/**
	 * When the user returns from either hotel list, the filter display is synced again on both
	 * tabs.
	 */
	protected void onActivityResult(int requstCode, int arg1, Intent arg2) {
		super.onActivityResult(requstCode, arg1, arg2);
		if (JUMP_TO_HOTEL_LIST_BY_DES == requstCode
				|| JUMP_TO_HOTEL_LIST_BY_SURR == requstCode) {
			sysScreen();
		}

	}

	@Override
	protected void onDestroy() {
		// Empties the static contact list that HotelRoomListActivity reads to build its employee
		// ids.
		if(CacheData.Contacts!=null&&!CacheData.Contacts.isEmpty()){
			CacheData.Contacts.clear();
		}
		super.onDestroy();
	}
}
