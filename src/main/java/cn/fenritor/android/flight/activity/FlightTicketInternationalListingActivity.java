/*
 * Shows the results of an international flight search. On the first resume it sets the title bar
 * from the city names in SharedPreferencesUtils and the travel type in CacheFlightCommonData. It
 * then sends the cached search request through a ProgressDialog and passes the parsed response to
 * the info and sort fragments. initWidget places three fragments into layout containers and gives
 * the calendar and info fragments one shared callback: a date change reruns the search, and a
 * result count updates the subtitle and failure view. The shared flight cache is cleared when the
 * activity is destroyed.
 */
package cn.fenritor.android.flight.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.fragment.commonfragment.FlightListingTicketInternationalCalenderFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightListingTicketInternationalSortFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightListinglTicketInternationalInfoFragment;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flight_ticketlistinginternational_layout)
public class FlightTicketInternationalListingActivity extends BaseActivity
{
	@ViewInject(R.id.flightticketlisting_international_topview)
	TopView topview;
	@ViewInject(R.id.flightticketlisting_calender_international_lineral)
	LinearLayout calender_lineral;
	@ViewInject(R.id.flightticketlisting_flightticketlisting_international_lineral)
	LinearLayout flightticketlisting_lineral;
	@ViewInject(R.id.flightticketlisting_international_sort_lineral)
	LinearLayout sort_lineral;
	private FragmentManager fragmentManager;
	/**
	 * The fragments are built once as fields, so initWidget places these same instances and the
	 * callback and request code act on them.
	 */
	private FlightListingTicketInternationalCalenderFragment calenderFragment = new FlightListingTicketInternationalCalenderFragment();
	public FlightListinglTicketInternationalInfoFragment infoFragment = new FlightListinglTicketInternationalInfoFragment();
	public FlightListingTicketInternationalSortFragment sortFragment = new FlightListingTicketInternationalSortFragment();
	/**
	 * Makes onResume start the first search only once, so later resumes keep the loaded list.
	 */
	private boolean isfirst = true;

	/**
	 * Shared callback handed to the calendar and info fragments; it routes their events back to
	 * this activity's search and title bar.
	 */
	FlightTicketListingInterface ListingInterface = new FlightTicketListingInterface()
	{

		@Override
		public void refreshFlightCabinData(Object listingresponsenew)
		{
		}

		@Override
		public void changeSearchFlightDate()
		{

			// A new date reruns a full first-page search from the cached request.
			dorequestData();
		}

		@Override
		public void refreshTitleHbCount(int conut)
		{
			if (conut == 0)
			{

				topview.setTitleBelowText("共0条");
				String departcityname = SharedPreferencesUtils.get("DepartCityNAME");
				String arrivelcityname = SharedPreferencesUtils.get("ArrivelCityNAME");
				// s is the indicator label of the current search type and others is the label of
				// the other one; the ternary picks the opposite index, so type 0 gives index 1 and
				// type 1 gives index 0.
				String s = infoFragment.indicators.get(infoFragment.getFlightinternationalsearchtype());
				String others = infoFragment.indicators.get(infoFragment.getFlightinternationalsearchtype() == 0 ? 1 : 0);
				String rtp;
				if (CacheFlightCommonData.flighttravle_type == 2)
				{
					rtp = "未查询到" + departcityname + "到" + arrivelcityname + "的往返" + s + "航班,请尝试切换到" + others + "或者更改查询条件重新查询";
					infoFragment.contralFailViewShow(rtp, 1);
				}
				else
				{
					rtp = "未查询到" + departcityname + "到" + arrivelcityname + "的" + s + "航班,请尝试切换到" + others + "或者更改查询条件重新查询";
					infoFragment.contralFailViewShow(rtp, 1);
				}
				
				// After a zero count from a first-page search on type 0, the list switches once to
				// type 1 and tells the sort fragment; clearing isfirstrequest stops a second zero
				// result from switching again.
				if (isfirstrequest)
				{
					if (infoFragment.getFlightinternationalsearchtype() == 0)
					{
						isfirstrequest = false;
						infoFragment.scrolltoolbuttom.setCurrentItem(infoFragment.getFlightinternationalsearchtype() == 0 ? 1 : 0);
						infoFragment.flightinternationalsearchtype = 1;
						sortFragment.refreshSearchType(infoFragment.flightinternationalsearchtype);
					}
				}

			}
			else
			{

				topview.setTitleBelowText("共" + conut + "条");
				
				infoFragment.contralSuccessViewShow();
			}
			// The notice title is refreshed for zero and non-zero counts alike.
			infoFragment.refreshNoticeHblvTitleViewShow(conut);
		}
	};
	/**
	 * Set by each first-page request in refreshFlightData and cleared when the automatic type
	 * switch runs.
	 */
	private boolean isfirstrequest = false;

	/**
	 * Refreshes the title and then starts a first-page search from
	 * CacheFlightCommonData.goSearchRequest.
	 */
	public void dorequestData()
	{
		refreshTopView();
		refreshFlightData(CacheFlightCommonData.goSearchRequest, true);
	}

	/**
	 * With isfirst true it resets paging: it clears the adapter and sid, starts at 0 with count
	 * 10000, and clears sfsx only while the sort fragment's screenflag is set. With isfirst false
	 * it reuses the previous response's sid and starts after the rows already held, so 25 wfhcjh
	 * entries give start 25.
	 */
	public void refreshFlightData(final FlightB2GSearchRequest searchrequest, final boolean isfirst)
	{
		// This parameter shadows the field of the same name; the field only controls onResume.
		if (isfirst)
		{
			searchrequest.setSfsccx("1");
			infoFragment.cleanadapter();

			searchrequest.setSid("");
			if (sortFragment.screenflag)
			{
				searchrequest.setSfsx("");
			}
			sortFragment.isfirst = true;
			isfirstrequest = true;
			searchrequest.setStart(0);
			searchrequest.setCount(10000);
		}
		else
		{
			searchrequest.setSfsccx("0");
			FlightTicketListingInternationalResponseInfo listingresponse = sortFragment.getListingresponse();
			// With no previous response, or an empty wfhcjh list, sid and start keep whatever
			// values the request already had.
			if (listingresponse != null)
			{
				searchrequest.setSid(listingresponse.getSid());
				List<FlightTicketListingInternationalInfo> wfhcjhinfos = listingresponse.getWfhcjh();
				if (wfhcjhinfos != null && !wfhcjhinfos.isEmpty())
				{
					searchrequest.setStart(wfhcjhinfos.size());
				}
			}
		}
		infoFragment.contralSuccessViewShow();
		// The request is sent as XML through RequestForJson for apptraveltype, wrapped in a
		// ProgressDialog that receives the isfirst flag.
		new ProgressDialog(FlightTicketInternationalListingActivity.this, isfirst, true, true).startNetWork(new RequestForJson(apptraveltype).International_searchTicket(searchrequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl()
				{
					@Override
					public String onSuccess(String json)
					{
						// Both pull-to-refresh lists are ended first, even if the activity is
						// finishing.
						infoFragment.ticketinfo_lv.onRefreshComplete();
						infoFragment.expandableListView.onRefreshComplete();
						if (FlightTicketInternationalListingActivity.this != null && !FlightTicketInternationalListingActivity.this.isFinishing())
						{
							FlightTicketListingInternationalResponseInfo filghtTicketListingResponseInfo = PraseUtils.parseJson(json,
									FlightTicketListingInternationalResponseInfo.class);
							// Only first-page responses update the fragments in this callback.
							if (isfirst)
							{
								// The same request object goes to both fragments, and the info
								// adapter reaches the sort fragment before data is set, so sorting
								// acts on the displayed list.
								if (filghtTicketListingResponseInfo.isSuccess())
								{
									infoFragment.contralSuccessViewShow();
									infoFragment.setRefeshSearchRequest(searchrequest);
									sortFragment.setRefreshSearchRequest(searchrequest);
									sortFragment.setadapter(infoFragment.getAdaper());
									infoFragment.setRefreshData(filghtTicketListingResponseInfo);
									sortFragment.setresponseData(filghtTicketListingResponseInfo);
									sortFragment.setRefreshViewShow();
								}
								else
								{
									sortFragment.setRefreshSearchRequest(searchrequest);
									sortFragment.setresponseData(filghtTicketListingResponseInfo);
									// An empty rtp falls back to a string resource. Mode 2 is used
									// here, while a zero count uses mode 1 and a network failure
									// uses mode 0.
									if (TextUtils.isEmpty(filghtTicketListingResponseInfo.getRtp()))
									{
										infoFragment.contralFailViewShow(getResources().getString(R.string.flight_internodata), 2);
									}
									else
									{
										infoFragment.contralFailViewShow(filghtTicketListingResponseInfo.getRtp(), 2);
									}
								}
								// While screening is active, the new response is filtered again
								// into the sort fragment's result list.
								if (sortFragment.screenflag)
								{
									FlightCommonLogic.screenInternationalHblistData(sortFragment.listingInterface, sortFragment.screenResaultList, filghtTicketListingResponseInfo);
								}
							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog)
					{
						infoFragment.ticketinfo_lv.onRefreshComplete();
						infoFragment.expandableListView.onRefreshComplete();
						// A network failure on a first page replaces the list with the failure
						// view; for a later page only a toast appears and the list stays.
						if (isfirst)
						{
							infoFragment.contralFailViewShow(getResources().getString(R.string.flight_interneterror), 0);
						}
						else
						{
							ToastUtils.Toast_default("暂时没有获取到更多数据!");
						}
					}
				});
	}

	/**
	 * The title joins the two city names, with a trailing ellipsis for travel type 3, and the
	 * right-hand text is set by travel type 2, 3 or any other value.
	 */
	private void refreshTopView()
	{
		String departcityname = SharedPreferencesUtils.get("DepartCityNAME");
		String arrivelcityname = SharedPreferencesUtils.get("ArrivelCityNAME");
		if (topview != null)
		{
			if (CacheFlightCommonData.flighttravle_type == 3)
			{
				topview.setTitle(departcityname + "-" + arrivelcityname + "...");
			}
			else
			{
				topview.setTitle(departcityname + "-" + arrivelcityname);
			}
			if (CacheFlightCommonData.flighttravle_type == 2)
			{
				topview.setRighttext("往返");
			}
			else if (CacheFlightCommonData.flighttravle_type == 3)
			{
				topview.setRighttext("多程");
			}
			else
			{
				topview.setRighttext("单程");
			}
		}
	}

	@Override
	public void initWidget()
	{
		// The calendar container is hidden for travel type 3, but its fragment is still placed in
		// it.
		if (CacheFlightCommonData.flighttravle_type == 3)
		{
			calender_lineral.setVisibility(android.view.View.GONE);
		}
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		// Each callback is set before the commit; the sort fragment gets none.
		calenderFragment.setListingInterface(ListingInterface);
		beginTransaction.replace(R.id.flightticketlisting_calender_international_lineral, calenderFragment);
		infoFragment.setListingInterface(ListingInterface);
		beginTransaction.replace(R.id.flightticketlisting_flightticketlisting_international_lineral, infoFragment);
		beginTransaction.replace(R.id.flightticketlisting_international_sort_lineral, sortFragment);
		beginTransaction.commit();
	}

	@Override
	protected void onDestroy()
	{
		// The cabin screening data is refreshed and the shared flight cache cleared before the
		// superclass teardown.
		FlightCommonLogic.refreshSearchScreenCabinListData();
		CacheFlightCommonData.clearn_data();
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		if (isfirst)
		{
			dorequestData();
			isfirst = false;
		}
		super.onResume();
	}

}
