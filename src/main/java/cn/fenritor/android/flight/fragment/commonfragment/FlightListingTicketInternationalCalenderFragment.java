/*
 * Shows a date bar above a flight listing and lets the user move or re-pick the search dates held
 * in CacheFlightCommonData.goSearchRequest. When flighttravle_type is 1, the side buttons step the
 * departure date by one day inside the allowed window, and the middle button opens
 * CalendarActivity. Otherwise the three buttons open CalendarActivity for the departure date, for
 * both dates, or for the return date. Picked dates come back through onActivityResult and are
 * written to the request's top-level date fields and to its hcjh segment list. The display is then
 * refreshed and the listing callback is asked to search again, so setListingInterface must be
 * called before any date can change.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.FlightSearchHdInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightListingTicketInternationalCalenderFragment extends BaseFragment {
	/**
	 * 日期选控件
	 * 
	 */
	@ViewInject(R.id.fragment_myairticketlisting_beforedayreal)
	RelativeLayout beforedayreal;
	@ViewInject(R.id.fragment_myairticketlisting_claenderviewreal)
	RelativeLayout claenderviewreal;
	@ViewInject(R.id.fragment_myairticketlisting_nextdayreal)
	RelativeLayout nextdayreal;

	@ViewInject(R.id.fragment_myairticketlisting_beforedaytv)
	TextView beforedaytv;
	@ViewInject(R.id.fragment_myairticketlisting_timenowdaytv)
	TextView timenowdaytv;
	@ViewInject(R.id.fragment_myairticketlisting_nextdaytv)
	TextView nextdaytv;

	/**
	 * Bounds of the selectable window, read once from the cache in onViewCreated.
	 */
	private String minDateShort;
	private String maxDateShort;
	private FlightTicketListingInterface listingInterface;
	/**
	 * Offset of maxDateShort from minDateShort. Dates are checked as offsets from minDateShort, so
	 * the valid offsets run from 0 to maxdays.
	 */
	private int maxdays;
	/**
	 * Extra keys under which CalendarActivity's result is read back.
	 */
	private static final String CHOOSE_DATE = "CHOOSE_DATE";
	private static final String CHOOSE_DATES = "CHOOSE_DATES";
	/**
	 * Request codes, one per picker mode, matched in onActivityResult.
	 */
	protected static final int SINGLETICKETTIME = 123;
	protected static final int BACKTICKETTIME = 124;
	protected static final int SINGLEANDBACK = 125;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightlistingticketcalender_internationalfragment, container, false);
		// Fills the @ViewInject fields from the inflated view; initView relies on them being set.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		minDateShort = CacheFlightCommonData.getCanChooseMinDate();
		maxDateShort = CacheFlightCommonData.getCanChooseMaxDate();
		maxdays = (int) VeDate.getDays(maxDateShort, minDateShort);
		initView();
	}

	private void initView() {
		beforedayreal.setOnClickListener(viewclicklistener);
		claenderviewreal.setOnClickListener(viewclicklistener);
		nextdayreal.setOnClickListener(viewclicklistener);
		refreshTimeShow();
	}

	View.OnClickListener viewclicklistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.fragment_myairticketlisting_beforedayreal:// 前一天
				// Type 1 is the one-way case, matching the one-way note in refreshTimeShow.
				if (CacheFlightCommonData.flighttravle_type == 1) {
					String day = VeDate.getNextDay(getgoDepartDate(), "-1");
					// A negative offset means the new date falls before the minimum, so the old
					// date is kept and only a toast is shown.
					if (VeDate.getDays(day, minDateShort) <= -1) {
						ToastUtils.Toast_default("已经最小时间了!");
					} else {
						setgodepartDate(day);
						listingInterface.changeSearchFlightDate();
					}
					refreshTimeShow();
				} else {
					// On a round trip the left button reopens the departure picker, capped at the
					// current return date so departure cannot pass return.
					Intent cfintent = new Intent(v.getContext(), CalendarActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("DATE", CacheFlightCommonData.goSearchRequest.getCfrq());
					bundle.putString("TITEL_VALUE", "出发日期");
					bundle.putString("minDate", minDateShort);
					bundle.putString("maxDate", CacheFlightCommonData.goSearchRequest.getFhrq());
					bundle.putBoolean("IS_CON_END", true);
					cfintent.putExtras(bundle);
					FlightListingTicketInternationalCalenderFragment.this.startActivityForResult(cfintent, SINGLETICKETTIME);

				}
				break;
			case R.id.fragment_myairticketlisting_claenderviewreal:
				if (CacheFlightCommonData.flighttravle_type == 1) {
					Intent cfintent = new Intent(v.getContext(), CalendarActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("DATE", CacheFlightCommonData.goSearchRequest.getCfrq());
					bundle.putString("TITEL_VALUE", "出发日期");
					bundle.putString("minDate", minDateShort);
					bundle.putString("maxDate", maxDateShort);
					bundle.putBoolean("IS_CON_END", true);
					cfintent.putExtras(bundle);
					FlightListingTicketInternationalCalenderFragment.this.startActivityForResult(cfintent, SINGLETICKETTIME);
				} else {
					Intent cfintent = new Intent(v.getContext(), CalendarActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("TITEL_VALUE", "出发返回日期");
					bundle.putString("minDate", minDateShort);
					bundle.putString("maxDate", maxDateShort);
					bundle.putBoolean("IS_CON_END", true);
					// MODEL 5 with a two-item DATES list seeds a range pick. If goSearchRequest is
					// null, both calendars stay at the current time.
					bundle.putInt("MODEL", 5);
					ArrayList<Calendar> calendaars = new ArrayList<Calendar>();
					Calendar cfcalender = Calendar.getInstance();
					Calendar ddcalender = Calendar.getInstance();
					if (CacheFlightCommonData.goSearchRequest != null) {
						cfcalender.setTime(VeDate.strToDate(CacheFlightCommonData.goSearchRequest.getCfrq()));
						ddcalender.setTime(VeDate.strToDate(CacheFlightCommonData.goSearchRequest.getFhrq()));
					}
					calendaars.add(cfcalender);
					calendaars.add(ddcalender);
					bundle.putSerializable("DATES", calendaars);
					cfintent.putExtras(bundle);
					FlightListingTicketInternationalCalenderFragment.this.startActivityForResult(cfintent, SINGLEANDBACK);
				}
				break;
			case R.id.fragment_myairticketlisting_nextdayreal:
				if (CacheFlightCommonData.flighttravle_type == 1) {
					String day = VeDate.getNextDay(getgoDepartDate(), "1");
					long days = VeDate.getDays(day, minDateShort);
					// An offset of maxdays + 1 is past the window. For example, with maxdays 30,
					// stepping forward from offset 30 gives 31, which is rejected.
					if (days > maxdays) {
						ToastUtils.Toast_default("超过卖票最大时间啦!");
					} else {
						setgodepartDate(day);
						listingInterface.changeSearchFlightDate();
						refreshTimeShow();
					}
				} else {
					Intent cfintent = new Intent(v.getContext(), CalendarActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("DATE", CacheFlightCommonData.goSearchRequest.getFhrq());
					bundle.putString("TITEL_VALUE", "返回日期");
					// The return picker cannot go earlier than the current departure date.
					bundle.putString("minDate", CacheFlightCommonData.goSearchRequest.getCfrq());
					bundle.putString("maxDate", maxDateShort);
					bundle.putBoolean("IS_CON_END", true);
					cfintent.putExtras(bundle);
					FlightListingTicketInternationalCalenderFragment.this.startActivityForResult(cfintent, BACKTICKETTIME);
				}
				break;
			}

		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result skips both the date update and the new search.
		if (null != data) {
			// This is read for every request code, though only the two single-date pickers use it.
			String departdate = data.getExtras().getString(CHOOSE_DATE);
			switch (requestCode) {
			case SINGLETICKETTIME:
				setgodepartDate(departdate);
				break;
			case BACKTICKETTIME:
				setbackdepartDate(departdate);
				break;
			case SINGLEANDBACK:
				// The range picker returns DayData items: index 0 is departure and index 1 is
				// return. Each is converted to a string before it is stored.
				ArrayList<DayData> calendars = (ArrayList<DayData>) data.getExtras().getSerializable(CHOOSE_DATES);
				DayData dayData = calendars.get(0);
				setgodepartDate(VeDate.dateToStr(dayData.getDate()));
				DayData dayData1 = calendars.get(1);
				setbackdepartDate(VeDate.dateToStr(dayData1.getDate()));

				break;
			default:
				break;
			}
			// The refresh runs before the search so the bar already shows the new dates.
			refreshTimeShow();
			listingInterface.changeSearchFlightDate();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 刷新日期显示
	 */
	private void refreshTimeShow() {
		// Both labels are first reset to white so that a label greyed on an earlier refresh
		// recovers once the date moves off the edge.
		if (CacheFlightCommonData.flighttravle_type == 1) {
			// 单程
			beforedaytv.setTextColor(getResources().getColor(R.color.white));
			nextdaytv.setTextColor(getResources().getColor(R.color.white));
			SetViewUtils.setView(timenowdaytv, VeDate.getCalenderDate(getgoDepartDate(), false));
			String getgoDepartDate = getgoDepartDate();
			long days = VeDate.getDays(getgoDepartDate, minDateShort);
			// Offset 0 greys the previous-day label and offset maxdays greys the next-day label,
			// the same limits onClick enforces.
			if (days == 0) {
				beforedaytv.setTextColor(getResources().getColor(R.color.text_light_pale_dark_gray));
			}
			if (days == maxdays) {
				nextdaytv.setTextColor(getResources().getColor(R.color.text_light_pale_dark_gray));
			}
		} else {

			// In the round-trip case the middle label becomes a prompt, and the side labels show
			// the outbound and return dates.
			SetViewUtils.setView(timenowdaytv, "重选日期");
			SetViewUtils.setView(beforedaytv, "去 " + VeDate.getHotelDate(getgoDepartDate(), false, false, false));
			SetViewUtils.setView(nextdaytv, "回 " + VeDate.getHotelDate(getbackDepartDate(), false, false, false));
		}
	}

	/**
	 * get单程的时间
	 */
	private String getgoDepartDate() {
		// Reads the first hcjh segment rather than the top-level cfrq; setgodepartDate keeps the
		// two in step.
		return CacheFlightCommonData.goSearchRequest.getHcjh().get(0).getCfrq();
	}

	/**
	 * get返程时间
	 */
	private String getbackDepartDate() {
		// Needs at least two segments in hcjh.
		return CacheFlightCommonData.goSearchRequest.getHcjh().get(1).getCfrq();
	}

	/**
	 * 修改单程的时间
	 * @param departdate
	 *            修改过的时间
	 */
	private void setgodepartDate(String departdate) {
		// Both the top-level field and the first segment are written so readers of either agree.
		// The segment write is skipped when hcjh is null or empty.
		CacheFlightCommonData.goSearchRequest.setCfrq(departdate);
		List<FlightSearchHdInfo> hcjh = CacheFlightCommonData.goSearchRequest.getHcjh();
		if (null != hcjh && !hcjh.isEmpty()) {
			hcjh.get(0).setCfrq(departdate);
		}
	}

	/**
	 * 修改返程的时间
	 * @param departdate
	 *            修改过的时间
	 */
	private void setbackdepartDate(String departdate) {
		CacheFlightCommonData.goSearchRequest.setFhrq(departdate);
		List<FlightSearchHdInfo> hcjh = CacheFlightCommonData.goSearchRequest.getHcjh();
		// Only a list with a second segment gets its return date updated; the top-level return
		// field is always set.
		if (null != hcjh && !hcjh.isEmpty() && hcjh.size() > 1) {
			hcjh.get(1).setCfrq(departdate);
		}
	}

	/**
	 * Receives the callback that is told to search again after every date change.
	 */
	public void setListingInterface(FlightTicketListingInterface listingInterface) {
		this.listingInterface = listingInterface;
	}
}
