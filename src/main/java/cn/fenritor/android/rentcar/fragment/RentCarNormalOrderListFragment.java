/*
 * Lists the user's normal rental-car orders page by page. On every resume refreshView switches the
 * list to pull in both directions and starts a refresh. Pull-down reloads from row 0. Pull-up
 * moves start forward by count and either stops at the reported total or fetches the next page.
 * The fields start, count, sum and response hold paging state between requests, and later pages
 * are appended into the first response's list. The host must be RentCarOrderListActivity, which
 * receives the order total on every successful response.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.activity.RentCarOrderListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.adapter.RentcarOrderListAdapter;
import cn.fenritor.android.rentcar.entity.RentCarOrderListDdjhInfos;
import cn.fenritor.android.rentcar.request.RentCarOrderListRequest;
import cn.fenritor.android.rentcar.response.RentCarOrderListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarNormalOrderListFragment extends BaseFragment {
	@ViewInject(R.id.rent_car_order_list_contenterrorlayout)
	ContentErrorLayout contentErrorLayout;
	//请求对象
	RentCarOrderListRequest request;
	//结果对象
	RentCarOrderListResponse response;
	@ViewInject(R.id.rent_car_order_list_listview)
	PullToRefreshListView listView;
	private RentcarOrderListAdapter adapter;
	/**
	 * Handed to the adapter once at construction; this class never fills it directly, and rows
	 * reach the adapter through updateData(response).
	 */
	ArrayList<RentCarOrderListDdjhInfos> list = new ArrayList<RentCarOrderListDdjhInfos>();
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.rentcar_normalorderlist_fragment,container, false);
		x.view().inject(this, view);
		return view;
	}
	public RentCarOrderListRequest getRequest() {
		return request;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A new request with sxfw "1" is built whenever the view is created, so a filter received
		// earlier is dropped if the view is recreated.
		request = new RentCarOrderListRequest();
		request.setSxfw("1");
		// Starts in pull-up-only mode; refreshView(false) in onResume widens it to both
		// directions.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.getRefreshableView().setDivider(null);
		adapter = new RentcarOrderListAdapter(getActivity(), list);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				doRequest(true);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Example with count 20 and sum 45: pull-ups give start 20 and then 40, which load
				// rows 20–39 and 40–44; the next makes start 60, which is at least 45, so it
				// stops.
				start = start+count;
				if (start >= sum) {
					ToastUtils.Toast_default("数据已加载完成");
					// The indicator is ended after one second; start stays at or past sum, so
					// every further pull-up lands here too.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
						}
					}, 1000);
				} else {
					// If no first page has loaded yet, the pull-up resets to row 0 instead of
					// appending.
					doRequest(response==null);
				}
			}
		});
		contentErrorLayout.init(listView, 1);
		contentErrorLayout.setErrorXianShow(false);
		// The empty-state button opens the special-car search screen.
		contentErrorLayout.setCommonLeftButtonLayout("去预订用车", null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				startActivity(new Intent(getActivity(), RentCarSpecialCarSearchActivity.class));	
			}
		}, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each return to this screen reloads the list.
		refreshView(false);
	}

	//刷新当前view
	public void refreshView(boolean isFush) {
		// With isFush true the mode and current view are left alone, and only the refreshing state
		// is started.
		if (!isFush) {
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			contentErrorLayout.setSuccessViewShow();
		}
		listView.setRefreshing();
	}
	/**
	 * start is the zero-based row offset, count is the page size, and sum is the total from the
	 * last successful response, 0 before any response.
	 */
	int start = 0;
	int count = 20;
	int sum;

	public void doRequest(final boolean isclear) {
		// A reload drops the old response, so the next success becomes the list that later pages
		// append to.
		if (isclear) {
			start = 0;
			response = null;
		}
		request.setStart(start);
		request.setCount(count);
		// Clears any earlier error view before the new request goes out.
		contentErrorLayout.setSuccessViewShow();
		String requestXml = request.toXML();
		new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).car_queryOrder(requestXml), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// The refresh indicator is ended before parsing, whatever the outcome.
				listView.onRefreshComplete();
				RentCarOrderListResponse rentCarOrderListResponse = PraseUtils.parseJson(json, RentCarOrderListResponse.class);
				if (rentCarOrderListResponse.isSuccess()) {
					//订单总数刷新
					((RentCarOrderListActivity) getActivity()).refreshToolButtonView(0, rentCarOrderListResponse.getTotal());
					// sum is refreshed on every success, so a changed total also moves the
					// stopping point for pull-up.
					sum = rentCarOrderListResponse.getTotal();
					if (isclear) {
						response = rentCarOrderListResponse;
						List<RentCarOrderListDdjhInfos> ddjhInfoses = response.getDdjh();
						// An empty first page shows the no-data view with its buttons, using a
						// prompt built from the request's rqs and rqz.
						if (ddjhInfoses == null || ddjhInfoses.isEmpty()) {
							contentErrorLayout.setButtonsVisible(true);
							contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, CommonlyLogic.getOrderNoDataPromot(request.getRqs(), request.getRqz()));
						}
					} else {
						List<RentCarOrderListDdjhInfos> ddjhInfoses = rentCarOrderListResponse.getDdjh();
						if (ddjhInfoses == null || ddjhInfoses.isEmpty()) {
							// An empty later page only shows a toast; the adapter is still updated
							// below.
							ToastUtils.Toast_default("暂无更多数据！");
						}
						if (ddjhInfoses != null) {
							// Appends into the first page's list; a pull-up while response is null
							// reloads from row 0 instead.
							List<RentCarOrderListDdjhInfos> list = response.getDdjh();
							list.addAll(ddjhInfoses);
						}
					}
					// Always passes the first response, which now holds every page appended so
					// far.
					adapter.updateData(response);
				} else {
					if (isclear) {
						contentErrorLayout.setButtonsVisible(false);
						// A failed reload shows the service-error view without buttons and
						// includes the server's rtp text.
						contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), rentCarOrderListResponse.getRtp());
					} else {
						// Load-more failures toast and step the offset back, keeping rows already shown.
						start = start - count;
						ToastUtils.Toast_default("下拉刷新请求数据失败！");
					}
				}

				return null;
			}


			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog pd) {
				listView.onRefreshComplete();
				// Network failures on load-more are silent apart from ending the refresh and
				// stepping the offset back.
				if (!isclear) {
					start = start - count;
				}
				if (isclear) {
					contentErrorLayout.setButtonsVisible(false);
					// Chooses between a service-error message and a no-network view; only the
					// no-network view adds a button that opens the settings screen.
					if (CommonlyLogic.isNetworkConnected(getActivity())) {
						contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
					} else {
						contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
						contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
							@Override
							public void doButtonOnclick() {
								CommonlyLogic.jumpActivity(getActivity());
							}
						});
					}
				}
			}

		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result that carries a RentCarOrderListRequest replaces the filter and reloads from
		// row 0; requestCode and resultCode are not checked.
		if (data != null) {
			RentCarOrderListRequest request = (RentCarOrderListRequest) data.getSerializableExtra("RentCarOrderListRequest");
			if (request != null) {
				this.request = request;
				doRequest(true);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
