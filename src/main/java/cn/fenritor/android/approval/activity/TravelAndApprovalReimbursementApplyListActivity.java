/*
 * Shows a pageable, pull-to-refresh list of reimbursement application rows fetched from the
 * server, with a bottom price bar that totals the selected rows and offers one button to build a
 * detail sheet. The list query lives in the shared request field, and paging state lives in start,
 * count and total, which the refresh listeners, the filter result and doRequest all update. The
 * button turns selectList into a comma-joined number string, fetches the detail and opens the
 * detail screen. When that screen returns, its rows are passed back to this activity's caller with
 * result code 200, and this screen closes.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.fenritor.android.approval.adapter.TravelAndApprovalReimbursementApplyListAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalSelectSupplyListAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalGetReimburseListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalReimburseDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalGetReimburseListResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalReimburseDetailResponse;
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
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 差旅-审批系统-费用申请-报销申请单列表页
 */
@ContentView(R.layout.travelandapproval_bussinesstrip_list_layout)
public class TravelAndApprovalReimbursementApplyListActivity extends BaseActivity {
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_topview)
	TopView topView;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_listview)
	PullToRefreshListView listView;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_errorlayout)
	ContentErrorLayout errorLayout;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_submitbtn)
	SubmitButton submitButton;
	@ViewInject(R.id.travelandapproval_reimbursement_bottom_layout)
	LinearLayout bottom_layout;
	/**
	 * Public so the adapter's owner can reach it; it is bound to list, which doRequest fills
	 * through update().
	 */
	public TravelAndApprovalReimbursementApplyListAdapter adapter;
	List<TravelAndApprovalGetReimburseListinfos> list;
	CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
	BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
	/**
	 * Rows chosen for the detail sheet; refreshPrice treats null as an empty selection, and the
	 * button handler refuses a null or empty one.
	 */
	List<TravelAndApprovalGetReimburseListinfos> selectList;
	TravelAndApprovalGetReimburseListRequest request;
	TravelAndApprovalReimburseDetailResponse detailResponse;
	List<TravelAndApprovalGetReimburseListinfos> resultlistinfos;
	/**
	 * Offset of the next page; each page asks for count (20) rows, and total holds the server's
	 * full row count from the last successful response.
	 */
	int start = 0;
	int count = 20;
	int total;
	/**
	 * Guards onResume so the first load runs once, and returning from the filter or detail screen
	 * does not reload on its own.
	 */
	boolean isFirst = true;
	TravelAndApprovalReimburseDetailRequest detailRequest = new TravelAndApprovalReimburseDetailRequest();

	@Override
	public void initWidget() {
		initTopView();
		// The default query covers a range ending today; its start date comes from
		// VeDate.getDayForPreYear applied to today with -1.
		request = new TravelAndApprovalGetReimburseListRequest();
		request.setRqlx("2");
		request.setRqz(VeDate.getStringDateShort());
		request.setRqq(VeDate.getDayForPreYear(VeDate.getStringDateShort(), -1));
		errorLayout.init(listView, 1);
		errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				finish();
			}
		});
		errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				// The retry button repeats the current page with isAdd false, so a second failure
				// shows the error view again.
				doRequest(start, false);
			}
		});
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				start = 0;
				doRequest(start, false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Worked example with total 45: pulls move start to 20 and then 40, and both load;
				// the next pull moves it to 60, which is not below 45, so no request is sent.
				start = start + count;
				if (total > start) {
					doRequest(start, true);
				} else {
					ToastUtils.Toast_default("数据已经加载完毕！");
					// No request will end the pull indicator here, so it is closed after 1000 ms
					// while the toast is shown.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							listView.onRefreshComplete();
						}
					}, 1000);
				}
			}
		});
		list = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
		adapter = new TravelAndApprovalReimbursementApplyListAdapter(this, list);
		listView.setAdapter(adapter);
		// The bottom bar fragment is attached once here, and setBottom and refreshPrice
		// reconfigure it later.
		getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_reimbursement_bottom_layout, bottomPriceFragment).commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isFirst) {
			isFirst = false;
			// The first page loads on resume rather than in initWidget, so the views and adapter
			// are ready before the response can arrive.
			doRequest(start, false);
		}
	}

	/**
	 * isAdd only controls failure handling: when true, a failed request leaves the current list
	 * and error view untouched. Replace-or-append is decided from start instead.
	 */
	private void doRequest(int start, final boolean isAdd) {
		request.setStart(start);
		request.setCount(count);
		request.setDdlx("99001");
		// Clears any earlier error or empty view so the list is visible while the new page loads.
		errorLayout.setSuccessViewShow();
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String s) {
				listView.onRefreshComplete();
				TravelAndApprovalGetReimburseListResponse response = PraseUtils.parseJson(s, TravelAndApprovalGetReimburseListResponse.class);
				if (response.isSuccess()) {
					// Integer.parseInt throws NumberFormatException if the count field is null or
					// not numeric, so that field must be present on success.
					total = Integer.parseInt(response.getSjzts());
					if (total == 0) {
						// With zero rows the empty-data view is shown, but the code still falls
						// through to update the adapter and rebuild the bottom bar.
						errorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据！");
					}
					// A later page is added to the rows shown; the first page replaces them.
					adapter.update(null, response.getDdjh(), start > 0);
					// Runs after every successful page, so the bottom bar's popup view, button and
					// price are rebuilt each time.
					setBottom();
				} else {
					errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException e, String s, ProgressDialog pd) {
				listView.onRefreshComplete();
				if (!isAdd) {
					if (CommonlyLogic.isNetworkConnected(TravelAndApprovalReimbursementApplyListActivity.this)) {
						errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, s);
					} else {
						errorLayout.setFailViewShowMesage(R.mipmap.no_net, "", s);
					}
				}
			}
		});
	}

	private void setBottom() {
		// Inflates a fresh popup body that lists the selected rows through its own adapter; it is
		// handed to the fragment through bottomPriceInfo.
		View view = android.view.View.inflate(this, R.layout.visa_dispatch_info_dialog, null);
		final ListView listview = (ListView) view.findViewById(R.id.dispatch_info_listview);
		final RelativeLayout other_layout = (RelativeLayout) view.findViewById(R.id.dispatch_info_layout);

		final TravelAndApprovalSelectSupplyListAdapter selectSupplylist_adapter = new TravelAndApprovalSelectSupplyListAdapter(this);
		listview.setAdapter(selectSupplylist_adapter);
		selectSupplylist_adapter.update(selectList);

		bottomPriceInfo.setView(view);
		bottomPriceInfo.setDetail_title("已选申请单");
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		bottomPriceInfo.setShowpopheight(50);
		bottomPriceInfo.setHideTitle(true);
		bottomPriceInfo.setId(R.color.translucent);
		// Tapping the area outside the list closes the popup only if it is currently open.
		other_layout.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bottomPriceFragment.booleanPopWindowIsShow()) {
					bottomPriceFragment.dissPopWindow();
				}
			}
		});
		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
		GroupButton.ButtonConfig button = new GroupButton.ButtonConfig();
		button.setTitle("生成明细单");
		buttons.add(button);
		bottomPriceInfo.setButtons(buttons);
		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(View view, GroupButton.ButtonConfig btn) {
				// The detail request reads selectList directly, so an empty or null selection must
				// stop here.
				if (selectList == null || selectList.isEmpty()) {
					ToastUtils.Toast_default("请至少选择一个行程费用");
				} else {
					doDetailRequest();
				}
			}
		});
		refreshPrice(selectList);
	}

	private void doDetailRequest() {
		detailRequest.setRqlx("1");
		detailRequest.setRqz(VeDate.getStringDateShort());
		detailRequest.setRqq(VeDate.getDayForPreYear(VeDate.getStringDateShort(), -1));
		// Worked example: order numbers A and B build "A,B," in the buffer, and on the last index
		// the trailing comma is cut off to give "A,B".
		StringBuffer sb = new StringBuffer();
		String sqdh = null;
		for (int i = 0; i < selectList.size(); i++) {
			TravelAndApprovalGetReimburseListinfos reimburselists = selectList.get(i);
			sb.append(reimburselists.getDdbh() + ",");
			if (i == selectList.size() - 1) {
				sqdh = sb.substring(0, sb.length() - 1);
			}
		}
		detailRequest.setSqdh(sqdh);
		// Stores the same number string in the shared ApprovalCache so other screens can read it
		// after this one finishes.
		ApprovalCache.getInstance().sqdh = sqdh;
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountCcsqd(detailRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String s) {
				detailResponse = PraseUtils.parseJson(s, TravelAndApprovalReimburseDetailResponse.class);
				if (detailResponse.isSuccess()) {
					Intent intent = new Intent(TravelAndApprovalReimbursementApplyListActivity.this, TravelAndApprovalGenerateDetailActivity.class);
					intent.putExtra("selectlist", (Serializable) detailResponse.getCityjh());
					intent.putExtra("tag", 2);
					// Request code 101 sends the detail screen's result back into
					// onActivityResult, which forwards it to this activity's caller.
					startActivityForResult(intent, 101);
				} else {
					ToastUtils.Toast_default(detailResponse.getRtp() == null ? "获取列表失败" : detailResponse.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException e, String s, ProgressDialog pd) {
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}

	/**
	 * Adds up each row's getFyys after parsing it as a double, for example "120.5" and "80" give
	 * 200.5 before formatting. A null or non-numeric amount throws. A null list gives 0.
	 */
	public void refreshPrice(List<TravelAndApprovalGetReimburseListinfos> data) {
		double price = 0;
		if (data != null) {
			for (int i = 0; i < data.size(); i++) {
				price = price + Double.parseDouble(data.get(i).getFyys());
			}
		}
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(price));
		bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}

	private void initTopView() {
		submitButton.setVisibility(View.GONE);
		bottom_layout.setVisibility(View.VISIBLE);
		topView.setTitle("出差申请单");
		topView.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				finish();
			}
		});
		topView.setRighttext("筛选");
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// Opens the shared filter screen with type 26 and the current query; the edited
				// query comes back under the same extra key with request code 200.
				Intent intent = new Intent(TravelAndApprovalReimbursementApplyListActivity.this, OrderListScreenActivity.class);
				intent.putExtra("TYPE", 26);
				intent.putExtra("TravelAndApprovalGetReimburseListRequest", request);
				startActivityForResult(intent, 200);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data, such as a back press on the child screen, changes nothing.
		if (data != null) {
			// 明细
			if (requestCode == 101) {
				resultlistinfos = (List) data.getSerializableExtra("model");
				Intent intent = new Intent();
				intent.putExtra("model", (Serializable) resultlistinfos);
				// Code 200 here is the result code seen by this activity's caller, separate from
				// request code 200 used for the filter screen.
				setResult(200, intent);
				finish();
			} else if (requestCode == 200) {
				// Replaces the whole query with the filtered copy, then reloads from offset 0 so
				// the new rows replace the old ones.
				request = (TravelAndApprovalGetReimburseListRequest) data.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
				start = 0;
				doRequest(start, true);
			}
		}
	}
}
