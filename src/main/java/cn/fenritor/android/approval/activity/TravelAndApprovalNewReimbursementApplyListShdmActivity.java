/*
 * Lists application orders awaiting reimbursement in a pull-to-refresh expandable list and lets
 * the user pick some, showing a running total in a bottom price fragment. initWidget builds the
 * request and wires up the list, a top-buttons fragment and the bottom fragment, and the first
 * onResume starts the first doRequest. Later loads come from pull gestures, the top fragment's
 * refresh callback, the error layout's retry button or the filter screen's result, all sharing the
 * start, count and request fields. Each successful load re-marks rows already in selectList, hands
 * the page to the adapter and calls setBottom, which takes the adapter's selection and recomputes
 * the price. Confirming either opens the detail screen, whose "model" result is relayed back with
 * code 200, or stores the selection in ApprovalCache and sets result 200.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyExpandaleShdmAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalNewReimSelectSupplyListShdmAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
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
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择申请单
 */
@ContentView(R.layout.travelandapproval_reimburse_applylist_layout)
public class TravelAndApprovalNewReimbursementApplyListShdmActivity extends
		BaseActivity {
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_topview)
	TopView topView;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_submitbtn)
	SubmitButton submitButton;
	@ViewInject(R.id.travelandapproval_reimbursement_bottom_layout)
	LinearLayout bottom_layout;
	@ViewInject(R.id.travelandapproval_reimbursement_top_layout)
	LinearLayout top_layout;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_listview)
	PullToRefreshExpandableListView listView;
	/**
	 * Placed in the bottom layout by initWidget and redrawn from bottomPriceInfo by every
	 * refreshPrice call.
	 */
	CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
	/**
	 * Gets type 26 and the request in its arguments, and after each successful server response it
	 * is handed the current request through refreshRequest.
	 */
	ApprovalTopButtonsFragment approvalTopButtonsFragment = new ApprovalTopButtonsFragment();
	BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
	/**
	 * Filled only from the detail screen's result and passed straight back to this screen's
	 * caller.
	 */
	List<TravelAndApprovalGetReimburseListinfos> resultlistinfos;
	public TravelAndApprovalApplyExpandaleShdmAdapter adapter;
	TravelAndApprovalNewReimSelectSupplyListShdmAdapter selectSupplylist_adapter;
	/**
	 * Read from the "TAG" extra, defaulting to 0, and only forwarded to the detail screen.
	 */
	public int tag;
	/**
	 * Starts as the "seletlist" extra and is later replaced by the adapter's selection in
	 * setBottom; incoming rows whose order number matches a checked entry here are shown as
	 * checked.
	 */
	List<TravelAndApprovalGetReimburseListinfos> selectList;

	/**
	 * Shared with the top fragment and the filter screen; a filter result replaces the whole
	 * object, including the fixed values set in initWidget.
	 */
	TravelAndApprovalGetReimburseListRequest request;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_errorlayout)
	ContentErrorLayout errorLayout;
	/**
	 * Server-reported total row count; pull-up only loads another page while it exceeds start.
	 */
	int total;
	/**
	 * Rebuilt in place by formatSelectApply and read by formatDetailData, so it only reflects the
	 * most recent refreshPrice call.
	 */
	List<TravelAndApprovalDetailOrderinfos> checkedItems = new ArrayList<TravelAndApprovalDetailOrderinfos>();



	@Override
	public void initWidget() {
		initTopView();
		tag = getIntent().getIntExtra("TAG", 0);
		// A missing extra becomes an empty list, so later loops and isEmpty checks never see null.
		selectList = (List<TravelAndApprovalGetReimburseListinfos>) getIntent()
				.getSerializableExtra("seletlist");
		if (selectList == null) {
			selectList = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
		}
		request = new TravelAndApprovalGetReimburseListRequest();
		request.setRqlx("2");
		request.setBxdlb("2");
		errorLayout.init(listView, 1);
		errorLayout.setRightButtonOnclickListener(null, null,
				new ContentErrorLayoutInterface() {

					@Override
                    public void doButtonOnclick() {
						finish();
					}
				});
		// Retry reloads at the current start field with isAdd false, so the adapter update is not
		// marked as an append.
		errorLayout.setLeftButtonOnclickListener(null, null,
				new ContentErrorLayoutInterface() {

					@Override
                    public void doButtonOnclick() {
						doRequest(start, false);
					}
				});
		// Starts empty; rows only arrive through adapter.update after a successful response.
		adapter = new TravelAndApprovalApplyExpandaleShdmAdapter(
				TravelAndApprovalNewReimbursementApplyListShdmActivity.this,
				new ArrayList<TravelAndApprovalGetReimburseListinfos>(),
				listView);
		listView.getRefreshableView().setAdapter(adapter);
		listView.getRefreshableView().setGroupIndicator(null);
		listView.getRefreshableView().setChildDivider(getResources().getDrawable(
				R.color.light_grey_bg));
		listView.getRefreshableView().setDivider(getResources().getDrawable(R.color.light_grey_bg));
		listView.getRefreshableView().setDividerHeight(20);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {

			@Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				// Pull-down resets start to 0 and reloads the first page.
				start = 0;
				doRequest(start, false);
			}

			@Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {

				// Start is advanced before the check. With count 20 and total 35: the first
				// pull-up gives start 20, which is below 35, so that page loads; the next gives
				// 40, so it shows the done toast, limits the list to pull-down, and closes the
				// refresh indicator after one second. Start stays at 40 until a pull-down or
				// reload sets it back to 0.
				start = start + count;
				if (total > start) {
					doRequest(start, true);
				} else {
					ToastUtils.Toast_default("数据已经加载完毕！");

					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {

							listView.onRefreshComplete();
						}
					}, 1000L);
				}
			}

		});
		// Type 26 is also the TYPE the filter screen receives, so both see the same request object
		// and type.
		Bundle bundle = new Bundle();
		bundle.putInt("type", 26);
		bundle.putSerializable("TravelAndApprovalGetReimburseListRequest",
				request);
		approvalTopButtonsFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.travelandapproval_reimbursement_top_layout,  approvalTopButtonsFragment)
				.commit();
		// The fragment calls this back to reload from offset 0.
		approvalTopButtonsFragment.setApplyListRefreshImplCallback(applyListRefresh);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.travelandapproval_reimbursement_bottom_layout, bottomPriceFragment)
				.commit();
	}

	/**
	 * Paging state: start is the offset of the last requested page and count is the fixed page
	 * size.
	 */
	int start = 0;
	int count = 20;
	private ApplyListRefreshImpl applyListRefresh = new ApplyListRefreshImpl() {

		@Override
		public void refreshViewData() {
			// This refresh always loads from offset 0 and resets the start field with it.
			start = 0;
			doRequest(0, false);
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Loads only on the first resume, so returning from the filter or detail screens does not
		// trigger a reload here.
		if (isFirst) {
			isFirst = false;
			doRequest(start, false);
		}
	}

	boolean isFirst = true;

	/**
	 * The start parameter shadows the field; onFailure uses both to roll the field back. The order
	 * type is rewritten on every call, overriding any value the filter screen put in the request.
	 * The success view and BOTH mode are restored so an earlier no-data view or disabled pull-up
	 * does not persist.
	 */
	private void doRequest(final int start, final boolean isAdd) {
		request.setStart(start);
		request.setCount(count);
		request.setDdlx("99001");

		errorLayout.setSuccessViewShow();
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		new ProgressDialog(this, true, true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType())
						.getExpenseAccountOrder(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
                    public String onSuccess(String result) {
						listView.onRefreshComplete();
						TravelAndApprovalGetReimburseListResponse response = PraseUtils
								.parseJson(
										result,
										TravelAndApprovalGetReimburseListResponse.class);
						if (response.isSuccess()) {

							// Total is refreshed on every successful page, so a changed server
							// count takes effect on the next pull-up.
							total = Integer.parseInt(response.getSjzts());

							if (response.getDdjh() == null
									|| response.getDdjh().isEmpty()) {
								// An empty first page shows the no-data view; an empty appended
								// page keeps the list, toasts, and turns off pull-up.
								if (!isAdd) {
									errorLayout
											.setFailViewShowMesage(
													R.mipmap.no_data,
													"暂无数据！");
								} else {
									ToastUtils.Toast_default("暂无更多数据");
									listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

								}

							} else {

								// 已选过的订单在新数据中保持选中
								if (selectList != null && !selectList.isEmpty()) {
									// Each new row is compared with every entry in selectList;
									// only checked entries with a non-blank order number count.
									// For example, a checked entry with ddbh "A" makes a new row
									// with ddbh "A" checked.
									for (int i = 0; i < response.getDdjh()
											.size(); i++) {

										TravelAndApprovalGetReimburseListinfos zhengliList = response
												.getDdjh().get(i);
										if (zhengliList == null)
											continue;
										for (TravelAndApprovalGetReimburseListinfos selectedinfos : selectList) {
											if (selectedinfos == null)
												continue;
											if (selectedinfos.isCheck()
													&& StringUtils
															.isNotBlank(selectedinfos
																	.getDdbh())
													&& selectedinfos.getDdbh()
															.equals(zhengliList
																	.getDdbh())) {
												zhengliList.setCheck(true);
											}
										}
									}

								}

								// The adapter receives the old selection together with the new
								// page, and setBottom then reads its selection back.
								adapter.update(selectList, response.getDdjh(),isAdd);
								setBottom();
							}
							// Runs for empty and non-empty pages, but not when the server reports
							// failure.
							approvalTopButtonsFragment.refreshRequest(request);
						} else {
							// Server-side failure shows the error view with the server's rtp text,
							// whatever the isAdd flag.
							errorLayout
									.setFailViewShowMesage(
											R.mipmap.system_wrong,
											getResources()
													.getString(
															R.string.serviceerror),
											response.getRtp());
						}
						return null;
					}

					@Override
                    public void onFailure(HttpException error, String msg, ProgressDialog progress) {
						listView.onRefreshComplete();
						// A failed append moves the field back one page from the requested offset.
						// For example, a request at 40 sets the field to 20, so the next pull-up
						// asks for 40 again. The list is left as it was, with no error view.
						if (isAdd) {
							TravelAndApprovalNewReimbursementApplyListShdmActivity.this.start = start - count;
						}
						if (!isAdd) {
							// Only a first-page failure shows the error view; the network check
							// chooses between the exception and no-network icons.
							if (CommonlyLogic
									.isNetworkConnected(TravelAndApprovalNewReimbursementApplyListShdmActivity.this)) {
								errorLayout.setFailViewShowMesage(
										R.mipmap.system_exception,
										R.string.refresh_data, msg);
							} else {
								errorLayout.setFailViewShowMesage(
										R.mipmap.no_net, "", msg);
							}

						}
					}
				});

	}

	public void setBottom() {
		// From here on, the selection used by the confirm button, isJumpDetails and the price
		// total is the adapter's list.
		selectList = adapter.seleceList;
		bottomPriceInfo.setDetail_title("已选申请单");
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		bottomPriceInfo.setShowpopheight(50);
		bottomPriceInfo.setHideTitle(true);
		bottomPriceInfo.setId(R.color.white);
		// A single confirm button. Its listener reads the selectList field when clicked, not the
		// list present when setBottom ran.
		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<>();
		GroupButton.ButtonConfig button = new GroupButton.ButtonConfig();
		button.setTitle("确定");
		buttons.add(button);
		bottomPriceInfo.setButtons(buttons);
		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {

			@Override
            public void onClick(View v, GroupButton.ButtonConfig info) {
				if (selectList == null || selectList.isEmpty()) {
					ToastUtils.Toast_default("请至少选择一个行程费用");
					return;
				}

				// If any chosen application has detail rows not marked strict-add, the detail
				// screen opens under request code 101. Otherwise the selection goes into
				// ApprovalCache, result 200 is set without an intent, and the screen is removed
				// through VeApplication using this class's simple name.
				if (isJumpDetails()) {
					Intent intent = new Intent(
							TravelAndApprovalNewReimbursementApplyListShdmActivity.this,
							TravelAndApprovalGenerateDetailShdmActivity.class);
					intent.putExtra("selectlist", (Serializable) selectList);
					intent.putExtra("TAG", tag);
					startActivityForResult(intent, 101);
				} else {
					ApprovalCache.getInstance().selectList = selectList;
					setResult(200);
					VeApplication.removeActivityByName("TravelAndApprovalNewReimbursementApplyListShdmActivity");
				}
			}
		});
		refreshPrice(selectList);
	}

	/**
	 * True when at least one entry has a non-empty sqddjh and isStrictAdd is false; the loop
	 * checks every entry but the result is the same. Entries must be non-null.
	 */
	private boolean isJumpDetails() {
		boolean isDetails = false;
		for (TravelAndApprovalGetReimburseListinfos item : selectList) {
			if (item.getSqddjh() != null && !item.getSqddjh().isEmpty()
					&& !item.isStrictAdd()) {
				isDetails = true;
			}
		}
		return isDetails;
	}

	/**
	 * For each checked detail, finds applications whose ddbh equals the detail's sqdh and fills
	 * one merged entry per detail. The date, amounts (fyje goes into both editJe and pj), trip
	 * info and mxid come from the detail; the remaining fields come from the application. Note the
	 * crossed types: ywlx comes from the application's ddlx and ddlx from the detail's ywlx. Each
	 * matching application adds that same object again, and a null sqdh fails on equals.
	 */
	public List<TravelAndApprovalGetReimburseListinfos> formatDetailData() {
		List<TravelAndApprovalGetReimburseListinfos> reimdataList = new ArrayList<>();
		for (int i = 0; i < checkedItems.size(); i++) {
			TravelAndApprovalGetReimburseListinfos listinfos = new TravelAndApprovalGetReimburseListinfos();
			for (int j = 0; j < selectList.size(); j++) {
				if (checkedItems.get(i).getSqdh()
						.equals(selectList.get(j).getDdbh())) {
					listinfos.setCxrq(checkedItems.get(i).getCxrq());// 出行日期
					listinfos.setEditJe(checkedItems.get(i).getFyje());
					listinfos.setPj(checkedItems.get(i).getFyje());
					listinfos.setYwlx(selectList.get(j).getDdlx());//以申请单的为准
					listinfos.setXcxx(checkedItems.get(i).getXcxx());
					listinfos.setDdlx(checkedItems.get(i).getYwlx());
					listinfos.setDdbh(selectList.get(j).getDdbh());
					listinfos.setBxfpjh(selectList.get(j).getBxfpjh());
					listinfos.setBxzt(selectList.get(j).getBxzt());
					listinfos.setCcry(selectList.get(j).getCcry());
					listinfos.setCcsy(selectList.get(j).getCcsy());
					listinfos.setCfd(selectList.get(j).getCfd());
					listinfos.setCfzd(selectList.get(j).getCfzd());
					listinfos.setCxms(selectList.get(j).getCxms());
					listinfos.setCxr(selectList.get(j).getCxr());
					listinfos.setDdd(selectList.get(j).getDdd());
					listinfos.setDdsj(selectList.get(j).getDdsj());
					listinfos.setDdzd(selectList.get(j).getDdzd());
					listinfos.setNote(selectList.get(j).getNote());
					listinfos.setSpfy(selectList.get(j).getSpfy());
					listinfos.setSpyj(selectList.get(j).getSpyj());
					listinfos.setSzdh(selectList.get(j).getSzdh());
					listinfos.setMxid(checkedItems.get(i).getMxid());
					reimdataList.add(listinfos);

				}

			}

		}

		return reimdataList;
	}

	/**
	 * Clears and refills the shared checkedItems with every child row that is checked and whose
	 * bxzt is "未报销", and returns that same list object. A null or empty input leaves it empty.
	 */
	public List<TravelAndApprovalDetailOrderinfos> formatSelectApply(
			List<TravelAndApprovalGetReimburseListinfos> checkedData) {

		if (checkedItems != null) {
			checkedItems.clear();
		} else {
			checkedItems = new ArrayList<>();
		}
		if (checkedData == null || checkedData.isEmpty()) {
			return checkedItems;
		}

		for (int i = 0; i < checkedData.size(); i++) {
			if (checkedData.get(i).getSqddjh() == null
					|| checkedData.get(i).getSqddjh().isEmpty()) {
				continue;
			}
			for (int j = 0; j < checkedData.get(i).getSqddjh().size(); j++) {
				if (checkedData.get(i).getSqddjh().get(j).isCheck()
						&& "未报销".equals(checkedData.get(i).getSqddjh().get(j)
								.getBxzt())) {
					checkedItems.add(checkedData.get(i).getSqddjh().get(j));
				}
			}

		}

		return checkedItems;
	}

	/**
	 * Rebuilds checkedItems first, then totals fyys across all entries with BigDecimal, passing
	 * the running double back in through String.valueOf. For example, "100.5" and "20.25" give
	 * 120.75. Blank values are skipped, an empty or null list gives 0.0, and a non-numeric value
	 * makes BigDecimal throw NumberFormatException.
	 */
	public void refreshPrice(List<TravelAndApprovalGetReimburseListinfos> data) {
		formatSelectApply(data);
		double price = 0.0;
		if (data == null || data.isEmpty()) {
		} else {
			for (int i = 0; i < data.size(); i++) {
				if (StringUtils.isNotBlank(data.get(i).getFyys())) {

					price = new BigDecimal(data.get(i).getFyys())
							.add(new BigDecimal(String.valueOf(price)))
							.doubleValue();
				}
			}
		}
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(price));
		bottomPriceFragment.setUserPriceInfoDialog(false);
		bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);

	}

	private void initTopView() {
		// The submit button is hidden because the bottom fragment's button handles confirmation.
		submitButton.setVisibility(View.GONE);
		bottom_layout.setVisibility(View.VISIBLE);
		topView.setTitle("待报销申请单");
		topView.setGoBackbutton(new TopView.Dobutton() {

			@Override
            public void execute() {
				finish();
			}

		});
		topView.setRighttext("筛选");
		// The filter screen gets the current request and type 26 under request code 200; its
		// result is handled in onActivityResult.
		topView.setDobutton(new TopView.Dobutton() {

			@Override
            public void execute() {
				Intent intent = new Intent(
						TravelAndApprovalNewReimbursementApplyListShdmActivity.this,
						OrderListScreenActivity.class);
				intent.putExtra("TYPE", 26);
				intent.putExtra("TravelAndApprovalGetReimburseListRequest",
						request);
				startActivityForResult(intent, 200);
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without an intent, such as a plain back press from the filter screen, changes
		// nothing.
		if (data == null) {
			return;
		}
		// The detail screen's "model" list is passed to this screen's caller with code 200, and
		// this screen finishes.
		if (requestCode == 101) {
			resultlistinfos = (List<TravelAndApprovalGetReimburseListinfos>) data
					.getSerializableExtra("model");
			Intent intent = new Intent();
			intent.putExtra("model", (Serializable) resultlistinfos);
			setResult(200, intent);
			finish();
			return;
		}
		// 筛选返回
		if (requestCode == 200) {

			// The filter result replaces the request object and loads from offset 0, resetting
			// the start field.
			request = (TravelAndApprovalGetReimburseListRequest) data
					.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
			// The top fragment's view is refreshed now; it gets the new request itself only
			// through refreshRequest after the next successful load.
			approvalTopButtonsFragment.refreshViewShow();
			start = 0;
			doRequest(0, false);
		}else if (resultCode == 100) {
			request = (TravelAndApprovalGetReimburseListRequest) data
					.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
			start = 0;
			doRequest(0, false);
		}
	}

}
