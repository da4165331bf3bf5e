/*
 * Loads refund orders page by page from a network query and shows them in a pull-to-refresh list.
 * Pulling down resets the request's start offset to 0 and rebuilds the list; pulling up sets the
 * offset to the adapter's row count and appends the next page. The held response doubles as the
 * accumulated list: while it is null, the next successful reply is treated as a first page. Each
 * reply also reports the total count back to the listing interface.
 */
package cn.fenritor.android.flight.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ListView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightRefundOrderListAdapter;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderListTabStripData;
import cn.fenritor.android.flight.inter.FlightOrderListingInterface;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryTicketReturnOrderRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryTicketReturnOrderResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.Mode;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;

public class FlightRefundOrderListPager extends FlightOrderListInfoBasePager {
	private FlightQueryTicketReturnOrderRequest refundorderrequest;
	private FlightRefundOrderListAdapter refundorderlistadapter;
	private FlightQueryTicketReturnOrderResponse refundResponse;

	public FlightRefundOrderListPager(Context context, final FlightOrderListTabStripData orderliststripdata, FlightOrderListingInterface listinginterface, int position) {
		super(context, listinginterface,position,orderliststripdata);
		// The request comes from the tab-strip data and is changed in place by the paging code
		// below, so its start offset persists across loads.
		this.refundorderrequest=(FlightQueryTicketReturnOrderRequest) orderliststripdata.getClzaa();
		refundorderlistadapter=new FlightRefundOrderListAdapter(context);
		baserefreshlistview.setAdapter(refundorderlistadapter);
		baserefreshlistview.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					doRequestNetWork(true);
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The next page starts after the rows already shown; with 20 rows loaded, start
				// becomes 20.
				refundorderrequest.setStart(refundorderlistadapter.getRealilyCount());
				doRequestNetWork(false);
			}
		});
	}

	@Override
	public void getRequestData(boolean isclean) {
		// A call with isclean false does nothing here; only a clean load switches to the list view
		// and starts refreshing.
		if (isclean) {
			contralSuccessViewShow();
			baserefreshlistview.setRefreshing();
		}
	}

	private void doRequestNetWork(final boolean isclean) {
		if(isclean){
			refundorderrequest.setStart(0);
		}
		new ProgressDialog(context, false,true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).queryTicketReturnOrder(refundorderrequest.toXML()),
				new HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String result) {
						// UI updates are skipped once the activity is finishing.
						if((Activity) context!=null&&!((Activity) context).isFinishing()){
							baserefreshlistview.onRefreshComplete();
							FlightQueryTicketReturnOrderResponse response=PraseUtils.parseJson(result,FlightQueryTicketReturnOrderResponse.class);
							// Clearing the held response makes the branch below treat this reply
							// as a first page rather than an append.
							if(isclean){
								refundResponse=null;
								refundorderlistadapter.updateData(null);
								baserefreshlistview.setMode(Mode.BOTH);
							}
							if(response.isSuccess()){
								if(refundResponse==null){
									contralSuccessViewShow();
									refundResponse=response;
									refundorderlistadapter.updateData(refundResponse.getDdjh());
									
									// An empty first page shows a no-data prompt built from the
									// request's Sqrqs and Sqrqz dates and turns off pull-up,
									// leaving only pull-down.
									if(refundResponse.getDdjh()==null||refundResponse.getDdjh().isEmpty()){
										String start=VeDate.getHotelDate(refundorderrequest.getSqrqs(), false ,false, false);
										String end=VeDate.getHotelDate(refundorderrequest.getSqrqz(), false, false, false);
										String promotString = CommonlyLogic.getOrderNoDataPromot(start, end);
										contralFailViewShow(promotString,1);
										flightOrderListTabStripData.setIsfirst(true);
										baserefreshlistview.setMode(Mode.PULL_FROM_START);
										// When isscreen is set, the listing interface restores its
										// screen view for this position.
										if(isscreen){
											listinginterface.restoreScreenViewShow(position);
										}
									}
								}else{
									// An empty later page means nothing is left to load, so
									// pull-up is disabled and a toast is shown.
									if(response.getDdjh()==null||response.getDdjh().isEmpty()){
										baserefreshlistview.setMode(Mode.PULL_FROM_START);
										ToastUtils.Toast_default("数据已经加载完毕！");
									}else{
										// New rows are appended to the held response's list, and
										// that same list is passed back to the adapter.
										refundResponse.getDdjh().addAll(response.getDdjh());
										refundorderlistadapter.updateData(refundResponse.getDdjh());
										baserefreshlistview.setMode(Mode.BOTH);
									}
								}
							}else{
								// A failed load-more reply leaves the rows already shown
								// untouched; only a clean load shows the Rtp message.
								if(isclean){
									contralFailViewShow(response.getRtp(),2);
									refundorderlistadapter.updateData(null);
								}
							}
							// An empty total skips the count update, while a non-numeric total
							// such as "abc" falls into the catch and reports 0.
							String string = response.getTotal();
							try {
								if(!TextUtils.isEmpty(string)){
									int total=Integer.parseInt(string);
									listinginterface.refreshPagerCount(position,total);
								}
							} catch (Exception e) {
								listinginterface.refreshPagerCount(position,0);
							}
							
						}
						return null;
					}

					@Override
					public void onFailure(HttpException exception, String errormsg,ProgressDialog progressdialog) {
						if((Activity) context!=null&&!((Activity) context).isFinishing()){
							baserefreshlistview.onRefreshComplete();
							// For a network failure, only a clean load replaces the list with an
							// error view; a failed load-more just ends the refresh.
							if(isclean){
								contralFailViewShow(errormsg, 0);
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
		// The count is read back from the adapter after it has been cleared, rather than set
		// directly.
		refundResponse=null;
		refundorderlistadapter.updateData(null);
		listinginterface.refreshPagerCount(position, refundorderlistadapter.getRealilyCount());
	}
}
