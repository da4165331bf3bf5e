/*
 * Shows a paged list of cancel orders fetched from the network into
 * AirportServiceReturnOrderListAdapter. start and total hold the paging state: a pull down resets
 * start to 0 and replaces the rows, while a pull up advances start by count and appends a page
 * only while start is below total. requestNet fills defaults into one shared request object, posts
 * it as XML and handles the parsed reply. Each reply reports a total to the host activity through
 * refreshCount(1, …). The host is cast to AirportServiceOrderListActivity, so it must be that
 * type.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderListActivity;
import cn.fenritor.android.airportservice.adapter.AirportServiceReturnOrderListAdapter;
import cn.fenritor.android.airportservice.request.GetCancelOrderListRequest;
import cn.fenritor.android.airportservice.response.GetCancelOrderListResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class AirportServiceReturnOrderListFragment extends BaseFragment {
	private ContentErrorLayout contentLayout;
	private PullToRefreshListView listView;
	/**
	 * start is the offset of the page last requested; total is the order count the server last
	 * reported.
	 */
	public int start , total = 0;
	/**
	 * Page size: it is sent as count and is also the step by which start advances.
	 */
	private int count = 20;
	/**
	 * One request is shared by every page and filter change; requestNet mutates it in place.
	 */
	private GetCancelOrderListRequest request = new GetCancelOrderListRequest();
	private AirportServiceReturnOrderListAdapter returnOrderListAdapter;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		contentLayout = (ContentErrorLayout) inflater.inflate(R.layout.airport_service_order_return_list_fragment, container, false);
		initData();
		return contentLayout;
	}

	private void initData() {
		// The list view is built in code and handed to contentLayout as its success content.
		listView = new PullToRefreshListView(getActivity());
		listView.getRefreshableView().setVerticalScrollBarEnabled(false);
		listView.getRefreshableView().setDivider(null);
		contentLayout.init(listView, 0);
		contentLayout.setErrorXianShow(false);
		returnOrderListAdapter = new AirportServiceReturnOrderListAdapter(getActivity());
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(returnOrderListAdapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				start = 0;
				requestNet(start,false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Example with total 45: pulls move start to 20 and then 40, and both are fetched.
				// The next pull makes start 60, which is not below 45, so no request is made and a
				// toast is shown instead.
				start += count;
				if(start < total){
					requestNet(start,true);
				}else{
					new Handler().postAtTime(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
							ToastUtils.Toast_default("数据已加载完成");
						}
					}, 500);
				}
			}
		});
		// Initial filter: rqlx "1", with sxfw taken from the host activity's currentList.
		request.setRqlx("1");
		request.setSxfw(((AirportServiceOrderListActivity)getActivity()).currentList);
		requestNet(start,false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume restarts from the first page and shows the refreshing header.
		start = 0;
		refreshView(false);
	}
	/**
	 * When isFush is false, pull mode BOTH and the success view are also restored before the
	 * header is shown.
	 */
	public void refreshView(boolean isFush){
		if(!isFush) {
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			contentLayout.setSuccessViewShow();
		}
		listView.setRefreshing();
	}
	/**
	 * A null filter resets to a fresh request with only rqlx "1". In both cases the list reloads
	 * from offset 0, replacing its rows.
	 */
	public void refreshvCurrentView(GetCancelOrderListRequest getCancelOrderListRequest) {
		start = 0;
		if(getCancelOrderListRequest != null) {
			request = getCancelOrderListRequest;
		}else{
			request = new GetCancelOrderListRequest();
			request.setRqlx("1");
		}
		requestNet(start,false);
	}
	/**
	 * The start parameter hides the field of the same name, and this method never changes the
	 * field.
	 */
	public void requestNet(final int start, final boolean isAdd) {
		request.setStart(start);
		request.setCount(count);
		if("B2G".equals(apptraveltype)&&StringUtils.isBlank(request.getSxfw())){
			request.setSxfw("1");
		}
		// Dates are filled only when blank, so later pages keep the same range. The end date
		// defaults to today and the start date to one month before the end date.
		String now = VeDate.getStringDateShort();
		if(StringUtils.isBlank(request.getRqz())){
			request.setRqz(now);
		}
		if(StringUtils.isBlank(request.getRqs())){
				request.setRqs(VeDate.getNextMonthShort(request.getRqz(), -1));
		}
		new ProgressDialog(getActivity(), false,true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).airserGetCancelOrderList(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String result) {
						Log.e("response", result);
						GetCancelOrderListResponse response = PraseUtils.parseJson(result, GetCancelOrderListResponse.class);
						if (response.isSuccess()) {
							contentLayout.setSuccessViewShow();
							listView.onRefreshComplete();
							// total is updated by every successful page. A total of 0 shows the
							// no-data view with a prompt built from the date range; otherwise
							// isAdd decides whether the adapter appends or replaces.
							total=response.getTotal();
							if(total==0){
								contentLayout.setButtonsVisible(false);
								contentLayout.setFailViewShowMesage(
										R.mipmap.no_data,
										CommonlyLogic.getOrderNoDataPromot(request.getRqs(),request.getRqz())
								);
								contentLayout.setOtherButtonOnclickListener("",null);
							}else{
								returnOrderListAdapter.addAll(response.getDdjh(), isAdd);
							}
							((AirportServiceOrderListActivity)getActivity()).refreshCount(1,total);
						}else{
							listView.onRefreshComplete();
							contentLayout.setButtonsVisible(false);
							contentLayout.setFailViewShowMesage(
									R.mipmap.system_wrong,
									getResources().getString(R.string.serviceerror),
									response.getRtp()
							);
							contentLayout.setOtherButtonOnclickListener("",null);
							((AirportServiceOrderListActivity)getActivity()).refreshCount(1,0);
						}
						return null;
					}

					@Override
					public void onFailure(
							HttpException error,
							String msg, ProgressDialog dialog) {
						// Only a failed first page replaces the content with an error view; a
						// failed later page just stops the spinner and keeps the rows already
						// loaded. The view shows an exception image when the device is connected,
						// and otherwise a no-network image with a button that opens settings.
						listView.onRefreshComplete();
						if(start==0){
							contentLayout.setButtonsVisible(false);
							if(CommonlyLogic.isNetworkConnected(getActivity())){
								contentLayout.setFailViewShowMesage(
										R.mipmap.system_exception,
										R.string.refresh_data,
										msg
								);
							}else {
								contentLayout.setFailViewShowMesage(
										R.mipmap.no_net,
										"",
										msg
								);
								contentLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
									@Override
									public void doButtonOnclick() {
										CommonlyLogic.jumpActivity(getActivity());
									}
								});
							}
							((AirportServiceOrderListActivity)getActivity()).refreshCount(1,0);
						}
					}
				});
	}
	/**
	 * Returns the same instance that requestNet mutates, not a copy.
	 */
	public GetCancelOrderListRequest getRequest() {
		return request;
	}

}
