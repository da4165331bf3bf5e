/*
 * Shows one tab of endorsement (change) flight orders as a pull-to-refresh list, loading pages
 * from the change-order query and appending each later page to the first. Pull-down resets the
 * request's start offset to 0 and replaces the list, while pull-up sets the offset to the number
 * of rows already shown and appends. The first successful response is cached in a field and acts
 * as the accumulator for later pages. Each network result decides which view is shown (list,
 * no-data, server error or load failure), whether pull-up stays enabled, and the order count
 * reported to the listing interface.
 */
package cn.fenritor.android.flight.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightEndorseOrderListAdapter;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderListTabStripData;
import cn.fenritor.android.flight.inter.FlightOrderListingInterface;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryChangeOrderRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryTicketChangeOrderResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.Mode;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;

public class FlightEndorseOrderListPager extends FlightOrderListInfoBasePager {

	private FlightEndorseOrderListAdapter endorseorderlistadapter;
	/**
	 * Request object taken from the tab data; its start offset is rewritten before every load, so
	 * it carries paging state from one call to the next.
	 */
	private FlightQueryChangeOrderRequest changeorderrequest;

	public FlightEndorseOrderListPager(Context context, FlightOrderListTabStripData flightOrderListTabStripData, FlightOrderListingInterface listinginterface, int position) {
		super(context, listinginterface, position, flightOrderListTabStripData);
		changeorderrequest = (FlightQueryChangeOrderRequest) flightOrderListTabStripData.getClzaa();
		endorseorderlistadapter = new FlightEndorseOrderListAdapter(context);
		baserefreshlistview.setAdapter(endorseorderlistadapter);
		baserefreshlistview.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				doRequestNetWork(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// The next page begins after the rows already shown: with 20 rows in the adapter,
				// the request asks from offset 20.
				changeorderrequest.setStart(endorseorderlistadapter.getRealilyCount());
				doRequestNetWork(false);
			}
		});
	}

	/**
	 * Cached first-page response that later pages are appended to; while it is null, the next
	 * success is treated as page one, even if it came from a pull-up.
	 */
	FlightQueryTicketChangeOrderResponse endorseresponse;

	@Override
	public void getRequestData(boolean isclean) {
		// Only a clean request does anything: it shows the list area and puts the list into its
		// refreshing state rather than calling the network itself.
		if (isclean) {
			contralSuccessViewShow();
			baserefreshlistview.setRefreshing();
		}
	}

	private void doRequestNetWork(final boolean isclean) {
		if (isclean) {
			changeorderrequest.setStart(0);
		}
		ProgressDialog pd = new ProgressDialog(context, false, true);
		pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).querychangeOrder(changeorderrequest.toXML()), new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String responsestr) {

				// Results can arrive after the screen has closed; the context is cast as an
				// Activity, and a finishing one gets no view updates.
				if (((Activity) context != null) && !((Activity) context).isFinishing()) {
					baserefreshlistview.onRefreshComplete();
					FlightQueryTicketChangeOrderResponse response = PraseUtils.parseJson(responsestr, FlightQueryTicketChangeOrderResponse.class);
					// A reload drops the cached response so the branch below treats this result as
					// page one, and pulling from both ends is enabled again.
					if (isclean) {
						endorseresponse = null;
						baserefreshlistview.setMode(Mode.BOTH);
					}
					if (response.isSuccess()) {
						if (endorseresponse == null) {
							contralSuccessViewShow();
							endorseresponse = response;
							endorseorderlistadapter.updateData(endorseresponse.getDdjh(), changeorderrequest.getRqlx());
							// No orders in the range: show the type-1 no-data view built from the
							// queried start and end dates, mark the tab as first-load, and allow
							// only pull-down since there is nothing to page.
							if (endorseresponse.getDdjh() == null || endorseresponse.getDdjh().isEmpty()) {
								String rqsshow = VeDate.getHotelDate(changeorderrequest.getRqs(), false, false, false);
								String rqzshow = VeDate.getHotelDate(changeorderrequest.getRqz(), false, false, false);
								String orderNoDataPromot = CommonlyLogic.getOrderNoDataPromot(rqsshow, rqzshow);
								
								contralFailViewShow(orderNoDataPromot, 1);
									flightOrderListTabStripData.setIsfirst(true);
									baserefreshlistview.setMode(Mode.PULL_FROM_START);
									if(isscreen){
									listinginterface.restoreScreenViewShow(position);
								}
							}
						} else {
							// An empty later page means the end of the data, so pull-up stays off
							// until the next reload.
							if (response.getDdjh() == null || response.getDdjh().isEmpty()) {
								ToastUtils.Toast_default("数据已经加载完毕");
								baserefreshlistview.setMode(Mode.PULL_FROM_START);
							} else {
								endorseresponse.getDdjh().addAll(response.getDdjh());
								endorseorderlistadapter.updateData(endorseresponse.getDdjh(), changeorderrequest.getRqlx());
								baserefreshlistview.setMode(Mode.BOTH);
							}
						}
					} else {
						// A server-side failure replaces the view only on a reload; a failed
						// pull-up leaves the rows already shown.
						if (isclean) {
							contralFailViewShow(response.getRtp(), 2);
							endorseorderlistadapter.updateData(null, changeorderrequest.getRqlx());
						}
					}
					// The tab count is updated only when a total is present; a non-numeric value
					// such as "abc" lands in the catch and reports 0, while an empty one leaves
					// the count unchanged.
					String total = response.getTotal();
					try {
						if (!TextUtils.isEmpty(total)) {
							int i = Integer.parseInt(total);
							listinginterface.refreshPagerCount(position, i);
						}
					} catch (Exception e) {
						listinginterface.refreshPagerCount(position, 0);
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String rtp, ProgressDialog dialog) {
				// A transport failure shows the type-0 view and flags the tab as first-load only
				// for reloads; a failed pull-up just ends the refresh spinner.
				if (((Activity) context != null) && !((Activity) context).isFinishing()) {
					baserefreshlistview.onRefreshComplete();
					if (isclean) {
						contralFailViewShow(rtp, 0);
							flightOrderListTabStripData.setIsfirst(true);
					}
				}
			}
		});
	}

	@Override
	public int getChildView() {
		return R.layout.flightorderlistview;
	}

	@Override
	public void cleanAdapterData() {
		// Clearing the cache makes the next successful result start a fresh list; the count
		// reported is whatever the emptied adapter returns.
		endorseresponse = null;
		endorseorderlistadapter.updateData(null, changeorderrequest.getRqlx());
		listinginterface.refreshPagerCount(position, endorseorderlistadapter.getRealilyCount());
	}
}
