/*
 * Shows the user's train orders in a pull-to-refresh list, paged by `count`, inside a
 * `ContentErrorLayout` that switches between the list and error or empty screens. `initData`
 * builds the list and its pull listeners, then loads the first page. Every load goes through
 * `refreshView(int, boolean)`, which fills defaults into the shared `request`, sends it as XML
 * and, on reply, feeds the adapter. It reports the order total (or 0) to the hosting
 * `TrainOrderListActivity`. `refreshScreenData` swaps in a new filter request and reloads from the
 * first page.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.train.adapter.b2gadapter.CommonOrderAdapter;
import cn.fenritor.android.train.entity.b2bentity.SearchTrainOrderResponse;
import cn.fenritor.android.train.entity.b2bentity.TrainOrders;
import cn.fenritor.android.train.request.SearchTrainOrderRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class CommonOrderFargment extends BaseFragment {
	private PullToRefreshListView listView; // 列表试图
	private ContentErrorLayout contentLayout;
	private SearchTrainOrderResponse searchTrainOrderResponse;
	private CommonOrderAdapter commonOrderAdapter;
	/**
	 * Single mutable query shared by paging, screen filters and `getRequest` callers; each load
	 * mutates it in place.
	 */
	private SearchTrainOrderRequest request = new SearchTrainOrderRequest();
	List<TrainOrders> cos;
	/**
	 * `start` is the offset of the page being asked for; `total` is the server's order count from
	 * the last successful reply, used to decide whether pull-up has more to load.
	 */
	public int start, total;
	private int count = 20;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentLayout = (ContentErrorLayout) inflater.inflate(
				R.layout.common_order_fragment, container, false);
		return contentLayout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	private void initData() {
		// The list is created in code rather than inflated, then handed to `contentLayout.init` so
		// the layout can swap it with its error views.
		listView = new PullToRefreshListView(getActivity());
		listView.getRefreshableView().setVerticalScrollBarEnabled(false);
		listView.getRefreshableView().setDivider(null);
		contentLayout.init(listView, 0);
		contentLayout.setErrorXianShow(false);
		contentLayout.setCommonLeftButtonLayout("去预订火车", null,
				new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						startActivity(new Intent(getActivity(),
								TrainQueryActivity.class));
					}
				}, null);
		commonOrderAdapter = new CommonOrderAdapter(getActivity());
		// `BOTH` enables pull-down (reload from offset 0) and pull-up (next page).
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(commonOrderAdapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				start = 0;
				refreshView(start, false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Offset advances by `count` before the check. With total 35: start 20 loads,
				// since 20 < 35. The next pull makes start 40, which is not below 35, so only the
				// delayed completion and toast run.
				start =start+ count;
				if (start < total) {
					refreshView(start, true);
				} else {
					
					// 没有更多数据，稍后结束刷新并提示
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							listView.onRefreshComplete();
							ToastUtils.Toast_default("数据已加载完成");
						}

					}, 500);
				}
			}
		});
		// The first load uses rqlx "1"; a null filter in `refreshScreenData` switches this to "0".
		request.setRqlx("1");
		refreshView(start, false);
	}
	/**
	 * Limits the `onResume` refresh to the first resume only.
	 */
	boolean isFirst = true;
	@Override
	public void onResume() {
		super.onResume();
		if(isFirst){
			isFirst = false;
			start=0;
			refreshView(false);
		}
	}
	/**
	 * With `isFush` false, it restores both pull directions and the list view before showing the
	 * refreshing state.
	 */
	public void refreshView(boolean isFush) {
		if (!isFush) {
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			contentLayout.setSuccessViewShow();
		}
		listView.setRefreshing();
	}

	/**
	 * `isclare` is passed straight to `CommonOrderAdapter.addAll`: pull-up passes true, every
	 * other load passes false.
	 */
	public void refreshView(int start,  final boolean isclare) {
		request.setStart(start);
		// `apptraveltype` comes from `BaseFragment`; only for "B2G" are blank sxfw and cllx given
		// defaults.
		if ("B2G".equals(apptraveltype)) {
			if (StringUtils.isBlank(request.getSxfw())) {
				request.setSxfw("1");
			}
			if (StringUtils.isBlank(request.getCllx())) {
				request.setCllx("");
			}
		}
		String now = VeDate.getStringDateShort();
		// Dates are set only when blank, so a range supplied through `refreshScreenData` survives;
		// the default range runs from `VeDate.getNextMonthShort(now, -3)` to today.
		if (StringUtils.isBlank(request.getJsrq())) {
			request.setJsrq(now);
		}
		if (StringUtils.isBlank(request.getKsrq())) {
			request.setKsrq(VeDate.getNextMonthShort(now, -3));
		}
		new ProgressDialog(getActivity(), false, true)
				.startNetWork(new RequestForJson(apptraveltype)
						.searchTrainOrder(request.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {

							@Override
							public String onSuccess(String result) {
								// The reply can arrive after the activity is gone, so all UI work
								// is skipped then.
								if (getActivity() != null
										&& !getActivity().isFinishing()) {
									listView.onRefreshComplete();
									searchTrainOrderResponse = PraseUtils.parseJson(
											result,
											SearchTrainOrderResponse.class);
									if (searchTrainOrderResponse.isSuccess()) {
										contentLayout.setSuccessViewShow();
										// Stored before the emptiness check, so the pull-up limit
										// reflects the latest reply.
										total = searchTrainOrderResponse.getTotal();
										cos = searchTrainOrderResponse.getDdjh();
										if (cos!=null&&!cos.isEmpty()) {
											commonOrderAdapter.addAll(cos, isclare);
											((TrainOrderListActivity) getActivity()).commonList(total);
										}else{
											contentLayout.setButtonsVisible(true);
											contentLayout.setFailViewShowMesage(R.mipmap.no_data,request.getFaildInfo());
											// The adapter still receives the empty or null list,
											// so it is updated even when no orders came back.
											commonOrderAdapter.addAll(cos, isclare);
											((TrainOrderListActivity) getActivity()).commonList(0);
										}
									} else {
										// Server-reported failure: buttons are hidden and the
										// reply's rtp text is shown with the service error
										// message.
										contentLayout.setButtonsVisible(false);
										contentLayout.setFailViewShowMesage(
												R.mipmap.system_wrong,getResources().getString(R.string.serviceerror),searchTrainOrderResponse.getRtp());
										((TrainOrderListActivity) getActivity()).commonList(0);
									}
								}
								return null;
							}

							@Override
							public void onFailure(HttpException error,
									String msg, ProgressDialog dialog) {
								if (getActivity() != null
										&& !getActivity().isFinishing()) {
									listView.onRefreshComplete();
									contentLayout.setButtonsVisible(false);
									// Transport failure picks its screen by connectivity; only the
									// offline screen gets the extra button that calls
									// `CommonlyLogic.jumpActivity`.
									if (CommonlyLogic
											.isNetworkConnected(getActivity())) {
										contentLayout
												.setFailViewShowMesage(
														R.mipmap.system_exception,
														R.string.refresh_data,
														msg);
									} else {
										contentLayout.setFailViewShowMesage(
												R.mipmap.no_net, "", msg);
										contentLayout
												.setOtherButtonOnclickListener(
														"去设置",
														new ContentErrorLayoutInterface() {

															@Override
															public void doButtonOnclick() {
																CommonlyLogic
																		.jumpActivity(getActivity());
															}

														});
									}
									if (getActivity() != null
											&& !getActivity().isFinishing()) {
										((TrainOrderListActivity) getActivity())
												.commonList(0);
									}
								}
							}

						});
	}

	/**
	 * The caller's request object is kept, not copied, so later edits to it change future loads;
	 * paging restarts at 0.
	 */
	public void refreshScreenData(SearchTrainOrderRequest request) {
		start = 0;
		if (request != null) {
			this.request = request;
		} else {
			this.request = new SearchTrainOrderRequest();
			this.request.setRqlx("0");
		}
		refreshView(start, false);
	}

	/**
	 * Returns the live request, letting a filter screen start from the current criteria.
	 */
	public SearchTrainOrderRequest getRequest() {
		return request;
	}

}
