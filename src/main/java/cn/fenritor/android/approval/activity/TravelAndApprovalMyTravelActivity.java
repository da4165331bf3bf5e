/*
 * Shows the trips waiting for reimbursement as a pull-to-refresh list grouped by date, and hands
 * the trips the user has picked on to a detail screen. initWidget builds the views and the shared
 * request, and the first onResume starts the first load. doRequest pages through the server with
 * that request and merges each page into response; assembleDatas then regroups the merged list
 * into map for the date adapter. The selection is kept in the ApprovalCache reimburse list, and
 * refreshPrice reads it to fill the bottom bar and its confirm button. A result from the detail
 * screen is passed back to this activity's caller, while a result from the filter screen replaces
 * the request and reloads from the start.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.fenritor.android.approval.adapter.TravelAndApprovalSelectSupplyListAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalTravelDateAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.fragment.ApprovalTopButtonsFragment;
import cn.fenritor.android.approval.inter.ApplyListRefreshImpl;
import cn.fenritor.android.approval.request.TravelAndApprovalGetReimburseListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalGetReimburseListResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 差旅报销行程单
 */
@ContentView(R.layout.member_cent_fragment_searchhistroy_layout)
public class TravelAndApprovalMyTravelActivity extends BaseActivity {

	@ViewInject(R.id.member_cent_fargment_searchhistory_topview)
	TopView topView;

	@ViewInject(R.id.member_cent_fargment_searchhistory_listview)
	PullToRefreshListView listView;

	@ViewInject(R.id.member_cent_fargment_searchhistory_errorlayout)
	ContentErrorLayout errorLayout;

	/**
	 * Container that the bottom price fragment is placed into at the end of initWidget.
	 */
	@ViewInject(R.id.travelandapproval_bottom_layout)
	LinearLayout bottom_layout;
	/**
	 * Container that the top buttons fragment is added to.
	 */
	@ViewInject(R.id.travelandapproval_mytravel_top_layout)
	LinearLayout travelandapproval_mytravel_top_layout;
	// 顶部按钮栏
	ApprovalTopButtonsFragment approvalTopButtonsFragment = new ApprovalTopButtonsFragment();
	/**
	 * One fragment instance stays in the bottom layout for the activity's lifetime; refreshPrice
	 * only pushes new content into it.
	 */
	CommonBottomPriceFragment bottompriceFragment = new CommonBottomPriceFragment();
	/**
	 * Reused and overwritten by every refreshPrice call.
	 */
	BottomPriceInfo bottompriceinfo = new BottomPriceInfo();
	public TravelAndApprovalTravelDateAdapter dateAdapter;
	/** 请求信息 */
	TravelAndApprovalGetReimburseListRequest request;
	/** 返回结果 */
	TravelAndApprovalGetReimburseListResponse response;
	/** 获取已选数据 */
	List<TravelAndApprovalGetReimburseListinfos> selectlist;

	/**
	 * Holds the list returned by the detail screen only until it is passed back to this activity's
	 * caller.
	 */
	List<TravelAndApprovalGetReimburseListinfos> resultlistinfos;

	/** 顶部刷新实现接口 */
	private ApplyListRefreshImpl applyListRefresh = new ApplyListRefreshImpl() {
		@Override
		public void refreshViewData() {
			// A refresh from the top buttons fragment always reloads from row 0.
			doRequest(true);
		}
	};

	/** 数据集合 */
	HashMap<String, List<TravelAndApprovalGetReimburseListinfos>> map;

	/**
	 * Only the first onResume triggers a load, so returning from another screen keeps the current
	 * list.
	 */
	boolean isFirst = true;
	public int tag;

	@Override
	public void initWidget() {
		initTopView();
		// Defaults to 0 when the extra is absent; it is passed on unchanged to the detail screen.
		tag = getIntent().getIntExtra("TAG", 0);
		// Empties whatever selection the cache held, so an earlier visit's choice cannot carry
		// over.
		ApprovalCache.getInstance().getReimburseList().clear();
		selectlist = (List<TravelAndApprovalGetReimburseListinfos>) getIntent().getSerializableExtra("seletlist");
		// The null fallback is applied before the list is stored, so the cache never holds null.
		if (selectlist == null) {
			selectlist = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
		}
		// From here on refreshPrice reads the selection from the cache rather than from the
		// intent.
		ApprovalCache.getInstance().setReimburseList(selectlist);
		request = new TravelAndApprovalGetReimburseListRequest();
		request.setRqlx("2");

		errorLayout.init(listView, 1);
		// The left error button retries a full load; the right one closes the screen.
		errorLayout.setLeftButtonOnclickListener(null, null,
				new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						doRequest(true);
					}
				});
		errorLayout.setRightButtonOnclickListener(null, null,
				new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						finish();
					}
				});

		// Starts with an empty map so the adapter has a non-null data set before the first
		// response arrives.
		assembleDatas(new ArrayList<TravelAndApprovalGetReimburseListinfos>());
		dateAdapter = new TravelAndApprovalTravelDateAdapter(this, map);
		listView.setAdapter(dateAdapter);

		// Pulling down reloads from the start; pulling up appends the next page.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				doRequest(true);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				doRequest(false);
			}
		});
		Bundle bundle = new Bundle();
		// The fragment receives the same type value 29 that the filter screen is opened with, plus
		// the current request object.
		bundle.putInt("type", 29);
		bundle.putSerializable("TravelAndApprovalGetReimburseListRequest",
				request);
		approvalTopButtonsFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction()
		.add(R.id.travelandapproval_mytravel_top_layout, approvalTopButtonsFragment).commit();
		approvalTopButtonsFragment
				.setApplyListRefreshImplCallback(applyListRefresh);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.travelandapproval_bottom_layout, bottompriceFragment).commit();

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isFirst) {
			isFirst = false;
			doRequest(true);
		}

	}

	/**
	 * isClear true restarts from row 0 with a page of 20 and turns both pull directions back on.
	 * false continues from the number of trips loaded (the adapter's rows are dates).
	 */
	private void doRequest(final boolean isClear) {
		// A full load resets paging and clears the previous response, and it re-enables pull-up in
		// case an earlier load had turned it off.
		if (isClear) {
			request.setStart(0);
			response = null;
			request.setCount(20);
			listView.setMode(PullToRefreshBase.Mode.BOTH);
		} else if (response == null) {
			doRequest(true);
			return;
		} else {
			// The start is the number of trips already loaded, counted across all date groups, not
			// the number of adapter rows.
			request.setStart(getMapValueSize(map));
			// The page is the remaining total, capped at 20: with sjzts "45" and 40 loaded, zts is
			// 5 and count is 5; with 10 loaded, zts is 35 and count becomes 20.
			int zts = Integer.parseInt(response.getSjzts()) - getMapValueSize(map);
			if(zts > 20) {
			request.setCount(20);
			}else {
				request.setCount(zts);
			}
		}

		// Clears any earlier error or empty message before the new request starts.
		errorLayout.setSuccessViewShow();
		new ProgressDialog(this, true, true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType())
						.getExpenseAccountOrder(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String rltjson) {
						listView.onRefreshComplete();
						TravelAndApprovalGetReimburseListResponse getresponse = PraseUtils
								.parseJson(
										rltjson,
										TravelAndApprovalGetReimburseListResponse.class);
						if (getresponse.isSuccess()) {
							// Only a full load replaces response; a later page is appended to
							// response's list, so response keeps every trip loaded so far.
							if (isClear) {
								response = getresponse;
								List<TravelAndApprovalGetReimburseListinfos> listinfoses = response
										.getDdjh();
								if (listinfoses == null
										|| listinfoses.isEmpty()) {
									errorLayout.setFailViewShowMesage(
											R.mipmap.no_data,
											"暂无数据！");
								}
							} else {
								List<TravelAndApprovalGetReimburseListinfos> listinfoses = getresponse
										.getDdjh();
								if (listinfoses == null
										|| listinfoses.isEmpty()) {
									errorLayout.setFailViewShowMesage(
											R.mipmap.no_data,
											"暂无更多数据！");
								}
								List<TravelAndApprovalGetReimburseListinfos> linfoses = response
										.getDdjh();
								if (listinfoses != null) {
									linfoses.addAll(listinfoses);
								}
							}
							// Any loaded trip whose ddbh matches a selected trip's ddbh is marked
							// checked. The check runs over the whole merged list each time, so the
							// marks survive reloads and extra pages.
							if (response.getDdjh() != null && !response.getDdjh().isEmpty()) {
								if (!selectlist.isEmpty()) {
									for (int i = 0; i < response.getDdjh().size(); i++) {
										TravelAndApprovalGetReimburseListinfos getReimburseListinfos = response
												.getDdjh().get(i);
										for (int j = 0; j < selectlist.size(); j++) {
											if (getReimburseListinfos.getDdbh()
													.equals(selectlist.get(j)
															.getDdbh())) {
												getReimburseListinfos
														.setCheck(true);
											}
										}
									}
								}
							}

							// Regroups the entire merged list from scratch rather than only the
							// new page.
							assembleDatas(response.getDdjh());

							dateAdapter.update(map);

							// Hands the current request to the fragment, so after a filter change
							// it sees the replacement object.
							approvalTopButtonsFragment
									.refreshRequest(request);
							refreshPrice();
							int count = getMapValueSize(map);
							// 已加载全部数据时只保留下拉刷新
							if (Integer.parseInt(response.getSjzts()) == count) {
								listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							}
						} else {
							// A failed full load shows the error page with the server's rtp text;
							// a failed extra page only shows a toast and keeps the list.
							if(isClear) {
								errorLayout
								.setFailViewShowMesage(
										R.mipmap.system_wrong,
										getResources()
										.getString(
												R.string.serviceerror),
												getresponse
												.getRtp());
							}else {
								ToastUtils.Toast_default("下拉刷新请求数据失败！");
							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						listView.onRefreshComplete();
						// Only a failed full load changes the error layout, and the connectivity
						// check chooses which icon it shows; a failed extra page leaves the
						// current list as it is.
						if(isClear) {
						if (CommonlyLogic
								.isNetworkConnected(TravelAndApprovalMyTravelActivity.this)) {
							errorLayout.setFailViewShowMesage(
									R.mipmap.system_exception,
									R.string.refresh_data, msg);
						} else {
							errorLayout.setFailViewShowMesage(
									R.mipmap.no_net,
									"", msg);
						}
						}
					}
				});
	}
	/**
	 * 计算map中存的值的个数
	 * @param map
	 * @return
	 */
	private int getMapValueSize(HashMap<String, List<TravelAndApprovalGetReimburseListinfos>> map){
		// The keys are collected first and then their lists' sizes are summed, e.g. dates holding
		// 3 and 2 trips give 5; an empty map gives 0.
		List<String> keys = new ArrayList<String>();// 存放map中的key
		int count = 0;
		for (Iterator<String> it = map.keySet().iterator(); it.hasNext();) {
			keys.add(it.next());
		}
		for (int i = 0; i < keys.size(); i++) {
			count += map.get(keys.get(i)).size();
		}
		return count;
	}
	public void refreshPrice() {
		// Inflates a fresh view for the bottom bar's popup on every call.
		View view = View.inflate(this,
				R.layout.visa_dispatch_info_dialog, null);
		ListView listview = (ListView) view
				.findViewById(R.id.dispatch_info_listview);
		RelativeLayout other_layout = (RelativeLayout) view
				.findViewById(R.id.dispatch_info_layout);
		TravelAndApprovalSelectSupplyListAdapter selectSupplylist_adapter = new TravelAndApprovalSelectSupplyListAdapter(
				this);
		listview.setAdapter(selectSupplylist_adapter);
     
		// Points selectlist back at the cache list, so the field and the cache share one list.
		selectlist = ApprovalCache.getInstance()
				.getReimburseList();
		selectSupplylist_adapter.update(selectlist);
		bottompriceinfo.setView(view);
		bottompriceinfo.setDetail_title("已选行程");
		bottompriceinfo.setIsviewheightmatch_parent(true);
		bottompriceinfo.setShowpopheight(50);
		bottompriceinfo.setHideTitle(true);
		bottompriceinfo.setId(R.color.white);
		// Tapping this area closes the popup if it is open.
		other_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(bottompriceFragment.booleanPopWindowIsShow()){
					bottompriceFragment.dissPopWindow();
				};
			}
		});
		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
		GroupButton.ButtonConfig button = new GroupButton.ButtonConfig();
		button.setTitle("确定");
		buttons.add(button);
		bottompriceinfo.setButtons(buttons);
		bottompriceinfo.setOscl(new GroupButton.OnItemsClickListener() {

			@Override
			public void onClick(View v, GroupButton.ButtonConfig btn) {
				// Confirming requires at least one selected trip; the detail screen's answer comes
				// back under request code 101.
				if (selectlist != null && !selectlist.isEmpty()) {
					Intent intent = new Intent(
							TravelAndApprovalMyTravelActivity.this,
							TravelAndApprovalGenerateDetailActivity.class);
					intent.putExtra("selectlist", (Serializable) selectlist);
					intent.putExtra("TAG", tag);
					startActivityForResult(intent, 101);
				} else {
					ToastUtils.Toast_default("至少选择一个行程费用");
				}

			}
		});
		// Totals the selected trips' pj values, e.g. "120.5" and "80" give 200.5; a non-numeric pj
		// makes parseDouble throw NumberFormatException.
		double price = 0;
		for (int i = 0; i < selectlist.size(); i++) {
			price += Double.parseDouble(selectlist.get(i).getPj());
		}
		bottompriceinfo.setPrice(FormatUtils.formatPrice(price));
		bottompriceFragment.refreshBootomPriceViewShow(bottompriceinfo);
	}

	/**
	 * 初始化TopView
	 */
	private void initTopView() {
		topView.setTitle("待报销行程单");
		topView.setRighttext("筛选");
		// The filter button sends the current request to the filter screen, and its answer comes
		// back under request code 200.
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				Intent intent = new Intent(
						TravelAndApprovalMyTravelActivity.this,
						OrderListScreenActivity.class);
				intent.putExtra("TYPE", 29);
				intent.putExtra(
						"TravelAndApprovalGetReimburseListRequest",
						request);
				startActivityForResult(intent, 200);
			}
		});
	}

	/**
	 * 将请求的数据进行组装
	 * 
	 * @param rqjh
	 */
	private void assembleDatas(
			List<TravelAndApprovalGetReimburseListinfos> rqjh) {
		// Builds a new map on every call; a HashMap does not keep the order in which dates were
		// added.
		map = new HashMap<String, List<TravelAndApprovalGetReimburseListinfos>>();
		if (rqjh != null && rqjh.size() != 0) {
			for (int i = 0; i < rqjh.size(); i++) {
				TravelAndApprovalGetReimburseListinfos dateinfos = rqjh.get(i);
				String date;
				// Groups trips by the first 10 characters of cxrq; a longer value such as a
				// 19-character one is cut to those 10, and shorter values are used whole.
				if (dateinfos.getCxrq().length() > 10) {
					date = dateinfos.getCxrq().substring(0, 10);
				} else {
					date = dateinfos.getCxrq();
				}
				List<TravelAndApprovalGetReimburseListinfos> travellist = map
						.get(date);
				if (travellist == null) {
					travellist = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
					travellist.add(dateinfos);
				} else {
					travellist.add(dateinfos);
				}
				map.put(date, travellist);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result that carries no data intent is ignored.
		if (data != null) {
			// The detail screen's list is passed back to this activity's caller with result code
			// 200, and this screen then closes.
			if (requestCode == 101) {
				resultlistinfos = (List<TravelAndApprovalGetReimburseListinfos>) data
						.getSerializableExtra("model");
				Intent intent = new Intent();
				intent.putExtra("model", (Serializable) resultlistinfos);
				setResult(200, intent);
				finish();

			} else if (requestCode == 200) {
				// The filter screen returns an edited request that replaces the current one; the
				// top buttons are redrawn and the list reloads from row 0.
				request = (TravelAndApprovalGetReimburseListRequest) data
						.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
				approvalTopButtonsFragment.refreshViewShow();
				doRequest(true);
			} else if (resultCode == 100) {
				// Any other request code with result code 100 also replaces the request and
				// reloads, without redrawing the top buttons.
				request = (TravelAndApprovalGetReimburseListRequest) data
						.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
				doRequest(true);
			}
		}
	}

}
