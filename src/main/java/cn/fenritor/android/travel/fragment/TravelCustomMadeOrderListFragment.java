/*
 * Shows a paged, pull-to-refresh list of custom travel demand orders inside an error-aware
 * container. onCreateView builds a fresh request and initView wires a PullToRefreshListView, its
 * adapter and its refresh listener. Pulling down reloads from offset 0 and replaces the rows,
 * while pulling up moves the offset by one page and appends until the server total is reached.
 * Each load goes through refreshView(int, boolean), whose callback either fills the adapter or
 * switches the container to an empty, server-error or network-error view. The fields start, sum
 * and count hold the paging state shared by the listener and the callback, and the host activity
 * must be a TravelOrderListActivity because it is cast to one.
 */
package cn.fenritor.android.travel.fragment;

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
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.activity.TravelOrderListActivity;
import cn.fenritor.android.travel.adapter.TravelCustomMadeOrderListAdapter;
import cn.fenritor.android.travel.request.SearchCustomTravelDemandOrdersRequest;
import cn.fenritor.android.travel.response.SearchCustomTravelDemandOrdersResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;

/**
 * 定制订单列表
 */
public class TravelCustomMadeOrderListFragment extends BaseFragment {

	/**
	 * Wraps the list and switches between the list itself and a failure view with an icon, message
	 * and buttons.
	 */
	ContentErrorLayout contentErrorLayout;
	PullToRefreshListView pull_scroll_view;
	TravelCustomMadeOrderListAdapter adapter;
	SearchCustomTravelDemandOrdersRequest request;

	/**
	 * Offset of the page most recently asked for; reset to 0 by pull-down and by queryAll.
	 */
	private int start;
	/**
	 * Total order count from the last successful response, used to stop paging.
	 */
	private int sum;
	/**
	 * Page size sent with every request.
	 */
	private int count = 20;

	public SearchCustomTravelDemandOrdersRequest getRequest() {
		return request;
	}

	/**
	 * onCreateView replaces the request with a new one, so a request set before the view is
	 * created is discarded.
	 */
	public void setRequest(SearchCustomTravelDemandOrdersRequest request) {
		this.request = request;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_order_list_data_fragment, container, false);
		contentErrorLayout = (ContentErrorLayout) view.findViewById(R.id.travel_order_list_data_content_error_layout);
		// A new request per view creation means any filters from an earlier view are dropped.
		request = new SearchCustomTravelDemandOrdersRequest();
		initView();
		return view;
	}

	private void initView() {
		// The list is built in code and handed to the error layout rather than inflated from XML.
		pull_scroll_view = new PullToRefreshListView(getActivity());
		
		pull_scroll_view.getRefreshableView().setVerticalScrollBarEnabled(false);
		pull_scroll_view.getRefreshableView().setDivider(null);
		contentErrorLayout.init(pull_scroll_view, 0);
		contentErrorLayout.setErrorXianShow(false);
		// This button opens the travel search screen from the failure view.
		contentErrorLayout.setCommonLeftButtonLayout("去预订旅游", null, new ContentErrorLayoutInterface() {

			@Override
			public void doButtonOnclick() {
				startActivity(new Intent(getActivity(), TravelH5QuerySearchActivity.class));
			}
		}, null);
		adapter = new TravelCustomMadeOrderListAdapter(getActivity());
		pull_scroll_view.setAdapter(adapter);
		request.setStart(0);
		request.setCount(count);
		// Starts in load-more-only mode; refreshView(false) later switches it to both directions.
		pull_scroll_view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		pull_scroll_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				start = 0;
				// Offset 0 with isAdd false makes the adapter replace its rows instead of
				// appending.
				refreshView(0, false);
			}

			@Override
			public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
				// With count 20 and sum 45, offsets go 20 and 40 (both loaded), then 60 is at or
				// past 45, so no request is sent.
				start = start + count;
				if (start >= sum) {
					ToastUtils.Toast_default("数据已加载完成");
					// No request runs on this branch, so onRefreshComplete still has to be called
					// to clear the pull indicator.
					new Handler().postAtTime(new Runnable() {

						@Override
						public void run() {
							pull_scroll_view.onRefreshComplete();
						}
					}, 1000);
				} else {
					refreshView(start, true);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning to the screen reloads the list.
		refreshView(false);
	}

	/**
	 * Clears the search conditions, resets the offset and updates the activity's top view before
	 * reloading everything.
	 */
	private void queryAll() {
		start = 0;
		request.clean_seccing();
		((TravelOrderListActivity) getActivity()).refreshTopView();
		refreshView(false);
	}

	/**
	 * With isFush false the list accepts both pull directions and the success view is shown before
	 * refreshing; with true both are left as they are.
	 */
	public void refreshView(boolean isFush) {
		if (!isFush) {
			pull_scroll_view.setMode(PullToRefreshBase.Mode.BOTH);
			contentErrorLayout.setSuccessViewShow();
		}
		pull_scroll_view.setRefreshing();
	}

	/**
	 * The start parameter shadows the field; isAdd chooses append (true) or replace (false) in the
	 * adapter.
	 */
	public void refreshView(int start, final boolean isAdd) {
		// B2G按当前列表类型筛选
		if ("B2G".equals(apptraveltype)) {
			TravelOrderListActivity activity = (TravelOrderListActivity) getActivity();
			request.setSxfw(""+activity.getCurrentListType());
		}
		request.setStart(start);
		request.setCount(count);
		// The request is sent as XML and the callback below handles the reply.
		new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).searchCustomTravelDemandOrders(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				// If the activity is gone or finishing, the reply is dropped entirely, including
				// onRefreshComplete.
				if (getActivity() != null && !getActivity().isFinishing()) {
					pull_scroll_view.onRefreshComplete();
					SearchCustomTravelDemandOrdersResponse response = PraseUtils.parseJson(json, SearchCustomTravelDemandOrdersResponse.class);
					if (response.isSuccess()) {
						// zts must be a numeric string, since Integer.valueOf throws
						// NumberFormatException otherwise.
						sum = Integer.valueOf(response.getZts());
						if (sum==0) {//如果总数为零，则页面提示
							// When filters are applied, the empty view offers a button that clears
							// them via queryAll; otherwise that button gets an empty label and no
							// handler.
							if (!request.isNoConditions()) {
								contentErrorLayout.setButtonsVisible(true);
								contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, CommonlyLogic.getOrderNoDataPromot(request.getKsrq(), request.getJsrq()));
								contentErrorLayout.setOtherButtonOnclickListener("查看所有旅游需求单", new ContentErrorLayoutInterface() {
									@Override
									public void doButtonOnclick() {
										queryAll();
									}
								});
							}else{
								contentErrorLayout.setButtonsVisible(true);
								contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, CommonlyLogic.getOrderNoDataPromot(request.getKsrq(), request.getJsrq()));
								contentErrorLayout.setOtherButtonOnclickListener("", null);
							}
						}else{
							contentErrorLayout.setSuccessViewShow();
							// On a non-empty result the rows are appended or replace the list
							// depending on isAdd.
							adapter.refresh(response.getXqdxxjh(), isAdd);
						}
						//更新头部订单总数
						((TravelOrderListActivity) getActivity()).refreshToolButtonView(2, sum);
					} else {
						// The server answered but reported failure, so its rtp text is shown with
						// no buttons.
						contentErrorLayout.setButtonsVisible(false);
						contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// Unlike onSuccess, this path does not check whether the activity is still alive.
				pull_scroll_view.onRefreshComplete();
				contentErrorLayout.setButtonsVisible(false);
				// A connected device gets a retry-style error view; an offline one gets a button
				// leading to settings.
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
		});
	}
}
