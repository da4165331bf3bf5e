/*
 * Shows a paged hotel list for the GetHotelListRequest taken from HotelCache. Creation and the
 * error layout's retry button load the first page of 20. Pulling from the list end passes the next
 * start offset to the host activity's refreshView(true, start), while the adapter replaces or
 * appends rows according to isAdd. MODEL picks the endpoint: 0 and 3 use getHotelList, and other
 * values write themselves into the request's Xyjdlx and use getHotelList_xyjdlb. Each load stores
 * the check-in day and night count in the cache, reports the total to the host's top view, and
 * switches the error layout to show empty results or failures.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelAgreementListActivity;
import cn.fenritor.android.hotel.activity.HotelInternationalListActivity;
import cn.fenritor.android.hotel.adapter.HotelInternationalListDataAdapter;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.hotel.response.HotelListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

public class HotelInternationalListDataFragment extends Fragment {
	/**
	 * Built in code and placed inside contentLayout rather than inflated from the layout.
	 */
	private PullToRefreshListView listView;
	private HotelInternationalListDataAdapter adapter;
	/**
	 * Step added to start when paging. Each load sets the request's count to a literal 20, so the
	 * two must stay equal or the offsets will skip or repeat rows.
	 */
	private final int count = 20;
	/**
	 * Read from HotelCache once, when the fragment is constructed. Each load sets its start and
	 * count and sends its XML.
	 */
	private GetHotelListRequest request = HotelCache.getInstance().getHotelListRequest();
	/**
	 * Zero until the first successful load. A failure does not reset it, so paging keeps using the
	 * last known value.
	 */
	private int total;
	private ContentErrorLayout contentLayout;
	/**
	 * Read from the MODEL argument and defaults to 0. It chooses the endpoint, is passed to the
	 * adapter, and decides whether the agreement host gets total updates.
	 */
	int model = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getArguments() != null) {
			model = getArguments().getInt("MODEL", 0);
		}
		View v = inflater.inflate(R.layout.hotel_list_data_fragment, container,false);
		initWidget(v);
		refreshHotelData(false, 0);
		return v;

	}

	private void initWidget(View v) {
		 contentLayout = (ContentErrorLayout) v.findViewById(R.id.hotel_list_data_fragment_content_layout);
		listView = new PullToRefreshListView(getActivity());
		contentLayout.init(listView, 0);
		// Only the end pull is enabled, so refreshing always means loading more.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		adapter = new HotelInternationalListDataAdapter(getActivity(), model);
		request.setStart(0);
		request.setCount(20);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// With total 45, pages load at start 0, 20 and 40. At 60 the test 45 > 60 fails
				// and a toast is shown instead.
				int start = request.getStart() + count;
				if (total >start) {  //当前是否小于最大数据量

					// If the host is neither activity, nothing is loaded and the pull indicator is
					// never completed here.
					if (getActivity() instanceof HotelInternationalListActivity) {
						((HotelInternationalListActivity) getActivity()).refreshView(true, start);
					} else if (getActivity() instanceof HotelAgreementListActivity) {
						((HotelAgreementListActivity) getActivity()).refreshView(true, start);
					}
				} else {
					ToastUtils.Toast_default("数据已加载完成");
					listView.onRefreshComplete(1000);
				}
			}
		});
		contentLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {

			@Override
			public void doButtonOnclick() {
				// Retry reloads from start 0 and replaces the list.
				refreshHotelData(false, 0);
			}
		});
		v.findViewById(R.id.hotel_list_data_fragment_backtotop).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listView.getRefreshableView().setSelection(0);
							}
		});
	}

	public int getTotal() {
		return total;
	}

	public void refreshHotelData(boolean isAdd, final int start) {
		request.setStart(start);
		request.setCount(20);
		HotelCache.getInstance().setCheckInDay(request.getRzrq());
		// The night count is VeDate.getDays of the request's ldrq and rzrq, narrowed to int and
		// cached with the check-in day before the request goes out.
		int night = (int) VeDate.getDays(request.getLdrq(), request.getRzrq());
		HotelCache.getInstance().setNightCount(night);
		RequestParams params=null;
		if (model == 0 || 3 == model) {
			params = new RequestForJson(VeApplication.getAppTravelType()).getHotelList(request.toXML());
		} else {
			// Xyjdlx is written into the request XML only on this branch.
			request.setXyjdlx(String.valueOf(model));
			params = new RequestForJson(VeApplication.getAppTravelType()).getHotelList_xyjdlb(request.toXML());
		}
		// Shows the list before the request starts, so an earlier error view is cleared.
		contentLayout.setSuccessViewShow();

		new ProgressDialog(getActivity(), true, true).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {

				// Responses that arrive after the activity is gone or finishing are dropped.
				if (getActivity() != null && !getActivity().isFinishing()) {
					listView.onRefreshComplete();
					HotelListResponse response = PraseUtils.parseJson(json, HotelListResponse.class);
					if (response != null && response.isSuccess()) {
						total = response.getTotal();
						// The agreement host only gets totals when model is 1.
						if (getActivity() instanceof HotelInternationalListActivity) {
							((HotelInternationalListActivity) getActivity()).refreshTopView(total);
						} else if (getActivity() instanceof HotelAgreementListActivity && 1 == model) {
							((HotelAgreementListActivity) getActivity()).refreshTopView(total);
						}
						if (total == 0) {
							// When isNoConditions() is true, the empty view gets a button that
							// runs queryAll and calls the host's refreshScreenFlag. Otherwise the
							// button is removed.
							if (request.isNoConditions()) {
								contentLayout.setFailViewShowMesage(R.mipmap.pic_noinfo_error, "未找到满足条件的酒店");
								contentLayout.setOtherButtonOnclickListener("查看所有酒店", new ContentErrorLayoutInterface() {

									@Override
									public void doButtonOnclick() {
										queryAll();
										if (getActivity() instanceof HotelInternationalListActivity) {
											((HotelInternationalListActivity) getActivity()).refreshScreenFlag();
										} else if (getActivity() instanceof HotelAgreementListActivity) {
											((HotelAgreementListActivity) getActivity()).refreshScreenFlag();
										}

									}
								});
							} else {
								contentLayout.setFailViewShowMesage(R.mipmap.pic_noinfo_error, "未找到满足条件的酒店");
								contentLayout.setOtherButtonOnclickListener("", null);
							}
						}
						// Runs even when total is 0, so the adapter gets the empty result too.
						adapter.refresh(response.getJdjh(), isAdd);
					} else {
						if (getActivity() instanceof HotelInternationalListActivity) {
							((HotelInternationalListActivity) getActivity()).refreshTopView(0);
						} else if (getActivity() instanceof HotelAgreementListActivity && 1 == model) {
							((HotelAgreementListActivity) getActivity()).refreshTopView(0);
						}
						// Shows the response's rtp text, or an empty message when the body could
						// not be parsed.
						contentLayout.setFailViewShowMesage(R.mipmap.pic_service_broke_error, response != null ? response.getRtp() : "");
						contentLayout.setOtherButtonOnclickListener("", null);
					}
				}

				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog mProgressDialog) {
				if (getActivity() != null && !getActivity().isFinishing()) {
					// Shows the HTTP layer's message and removes any extra button.
					contentLayout.setFailViewShowMesage(R.mipmap.pic_no_net_conect_error, msg);
					contentLayout.setOtherButtonOnclickListener("", null);
					listView.onRefreshComplete();
				}
			}
		});
	}

	/**
	 * Returns the rows the adapter currently holds, including appended pages.
	 */
	public ArrayList<Hotel> getData() {

		return adapter.getListData();
	}

	/**
	 * 查看全部酒店
	 */
	private void queryAll() {
		// Clears the request's screening and all choices in the cached base data, then reloads the
		// first page.
		request.cleanScreening();
		if (HotelCache.getInstance().getBaseData(true) != null) {
			HotelCache.getInstance().getBaseData(true).cacelAllChoose();
		}
		refreshHotelData(false, 0);
	}

}
