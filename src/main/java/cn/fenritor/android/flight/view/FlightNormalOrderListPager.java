/*
 * Shows one tab of ordinary flight ticket orders as a pull-to-refresh list, paging through the
 * ticket-order query and appending each later page to the first. The pager in the first tab
 * position starts loading as soon as it is built, and the others wait for getRequestData(true). A
 * private field holds the first successful response, and later pages are added to its order list.
 * Each result chooses the visible view, whether pull-up remains allowed, and the order count sent
 * back to the listing interface.
 */
package cn.fenritor.android.flight.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightNormalOrderListAdapter;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderListTabStripData;
import cn.fenritor.android.flight.inter.FlightOrderListingInterface;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryTicketOrderRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryTicketOrderResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.Mode;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;

public class FlightNormalOrderListPager extends FlightOrderListInfoBasePager {

	private FlightNormalOrderListAdapter orderlistadapter;
	/**
	 * Request object from the tab data; its start offset is set before each load, so it holds the
	 * paging position between calls.
	 */
	private FlightQueryTicketOrderRequest normalorderRequest;

	public FlightNormalOrderListPager(Context context, FlightOrderListTabStripData flightOrderListTabStripData, FlightOrderListingInterface listinginterface, int position) {
		super(context, listinginterface, position,flightOrderListTabStripData);
		normalorderRequest = (FlightQueryTicketOrderRequest) flightOrderListTabStripData.getClzaa();

		orderlistadapter = new FlightNormalOrderListAdapter(context);
		baserefreshlistview.setAdapter(orderlistadapter);
		baserefreshlistview.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				doRequestNetWork(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Pull-up asks for rows after those already in the adapter: 40 rows shown means
				// the request starts at offset 40.
				normalorderRequest.setStart(orderlistadapter.getRealilyCount());
				doRequestNetWork(false);
			}
		});
		// Only the tab at position 0 refreshes as it is built; the other tabs load when
		// getRequestData(true) is called for them.
		if (position == 0) {
			baserefreshlistview.setRefreshing();
		}
	}

	/**
	 * First successful response, used as the accumulator for later pages; null means the next
	 * success is handled as page one.
	 */
	private FlightQueryTicketOrderResponse orderesponse;

	@Override
	public void getRequestData(boolean islean) {
		// Does nothing for a non-clean call; a clean call restores the list view and sets the list
		// refreshing instead of issuing the request here.
		if (islean) {
			contralSuccessViewShow();
			baserefreshlistview.setRefreshing();
		}
	}

	private void doRequestNetWork(final boolean islean) {
		if (islean) {
			normalorderRequest.setStart(0);
		}
		ProgressDialog pd = new ProgressDialog(context, false, true);
		pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryTicketOrder(normalorderRequest.toXML()), new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String responsestr) {
				// The context is cast as an Activity; a result arriving while it is finishing is
				// ignored so that no views are touched.
				if (((Activity) context != null) && !((Activity) context).isFinishing()) {
					baserefreshlistview.onRefreshComplete();
					FlightQueryTicketOrderResponse orderesponsedata = PraseUtils.parseJson(responsestr, FlightQueryTicketOrderResponse.class);
					// On a reload the old rows are cleared from the adapter before the new result
					// is looked at, so a failed reload leaves an empty list rather than stale
					// rows.
					if (islean) {
						orderesponse = null;
						orderlistadapter.updateData(null, normalorderRequest.getRqlx());
						baserefreshlistview.setMode(Mode.BOTH);
					}
					if (orderesponsedata.isSuccess()) {
						if (orderesponse == null) {
							contralSuccessViewShow();
							orderesponse = orderesponsedata;
							orderlistadapter.updateData(orderesponse.getDdjh(), normalorderRequest.getRqlx());
							// Empty first page: show the type-1 no-data view with the queried date
							// range, mark the tab as first-load, turn off pull-up, and restore the
							// screen view if screening is active.
							if (orderesponse.getDdjh() == null || orderesponse.getDdjh().isEmpty()) {
								String rqsshow = VeDate.getHotelDate(normalorderRequest.getRqs(), false, false, false);
								String rqzshow = VeDate.getHotelDate(normalorderRequest.getRqz(), false, false, false);
								String orderNoDataPromot = CommonlyLogic.getOrderNoDataPromot(rqsshow, rqzshow);
								
								contralFailViewShow(orderNoDataPromot, 1);
									flightOrderListTabStripData.setIsfirst(true);
									baserefreshlistview.setMode(Mode.PULL_FROM_START);
									if(isscreen){
									listinginterface.restoreScreenViewShow(position);
								}
							}
						} else {
							// An empty later page ends paging: pull-up is disabled and a toast
							// reports that all data has been loaded.
							if (orderesponsedata.getDdjh() == null || orderesponsedata.getDdjh().isEmpty()) {
								baserefreshlistview.setMode(Mode.PULL_FROM_START);
								ToastUtils.Toast_default("数据已经加载完毕！");
							} else {
								orderesponse.getDdjh().addAll(orderesponsedata.getDdjh());
								orderlistadapter.updateData(orderesponse.getDdjh(), normalorderRequest.getRqlx());
								baserefreshlistview.setMode(Mode.BOTH);
							}
						}
					} else {
						// A server-side error message is shown only for a reload; after a failed
						// pull-up the existing rows stay.
						if (islean) {
							contralFailViewShow(orderesponsedata.getRtp(), 2);
							orderlistadapter.updateData(null, normalorderRequest.getRqlx());
						}
					}
					// The total drives the tab count; an empty total leaves the count as it was,
					// and one that does not parse as an int is reported as 0.
					String total = orderesponsedata.getTotal();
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
				// A transport failure during a reload shows the type-0 view and flags the tab as
				// first-load; during a pull-up it only stops the refresh.
				if (((Activity) context != null) && !((Activity) context).isFinishing()) {
					baserefreshlistview.onRefreshComplete();
					if (islean) {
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
		// After this, the next successful load builds a new list instead of appending, and the tab
		// count becomes the emptied adapter's count.
		orderesponse = null;
		orderlistadapter.updateData(null, normalorderRequest.getRqlx());
		listinginterface.refreshPagerCount(position, orderlistadapter.getRealilyCount());
	}
}
