/*
 * Shows a paged list of reimbursable application orders fetched from the server, 20 per page, with
 * pull-down to reload and pull-up to append. Orders passed in through the "seletlist" extra are
 * matched against each loaded page by ywdh, so their child entries come up already checked. After
 * every successful load the bottom bar is rebuilt: it sums the checked, "未报销" child fees and its
 * confirm button flattens them for TravelAndApprovalGenerateDetailActivity. That activity's result
 * is passed back to the caller. The filter screen (request code 200) and the top buttons
 * fragment's callback both replace or reuse the shared request and reload from offset 0.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyExpandaleAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalNewReimSelectSupplyListAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.fragment.ApprovalTopButtonsFragment;
import cn.fenritor.android.approval.inter.ApplyListRefreshImpl;
import cn.fenritor.android.approval.request.TravelAndApprovalGetReimburseListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalGetReimburseListResponse;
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

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 新建报销 -- 报销申请单
 *
 */
@ContentView(R.layout.travelandapproval_reimburse_applylist_layout)
public class TravelAndApprovalNewReimbursementApplyListActivity extends BaseActivity{

	@ViewInject(R.id.travelandapproval_bussinesstrip_list_topview)
	TopView topView;
	
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_submitbtn)
	SubmitButton submitButton;
	
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_errorlayout)
	ContentErrorLayout errorLayout;
	
	/**
	 * Pull-to-refresh wrapper; getRefreshableView() returns the inner ExpandableListView that
	 * actually holds the adapter and dividers.
	 */
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_listview)
	PullToRefreshExpandableListView listView; 
	/**
	 * Besides displaying rows, the adapter owns the working selection: setBottom reads its
	 * seleceList back after every load.
	 */
	public TravelAndApprovalApplyExpandaleAdapter adapter;  
	CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
	ApprovalTopButtonsFragment approvalTopButtonsFragment = new ApprovalTopButtonsFragment(); 
	/**
	 * Shared query object: doRequest writes paging into it, the filter screen replaces it, and the
	 * top buttons fragment is handed it on creation and after each load.
	 */
	TravelAndApprovalGetReimburseListRequest request;
	//配置价格底栏
	BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
	//选单弹框
	TravelAndApprovalNewReimSelectSupplyListAdapter selectSupplylist_adapter;
	//传过来的已选申请单
	List<TravelAndApprovalGetReimburseListinfos> selectList;
	//传过去的已选申请单
	List<TravelAndApprovalGetReimburseListinfos> resultlistinfos;
	//已选申请单
	List<TravelAndApprovalDetailOrderinfos> checkedItems = new ArrayList<TravelAndApprovalDetailOrderinfos>();
	/**
	 * total is the server's record count (sjzts), start the current offset and count the page
	 * size.
	 */
	int total;
	int start = 0;
	int count = 20;
	//是否是从新建报销列表添加申请单
	public int tag;
	@ViewInject(R.id.travelandapproval_reimbursement_top_layout)
	LinearLayout top_layout;
	@ViewInject(R.id.travelandapproval_reimbursement_bottom_layout)
	LinearLayout bottom_layout;

	@Override
	public void initWidget() {
		initTopView();
		// Defaults to 0 when absent; it chooses which matching loop doRequest runs and is
		// forwarded to the detail activity.
		tag = getIntent().getIntExtra("TAG", 0);
		// A missing extra becomes an empty list, so the matching code can call size() on
		// selectList without a null check.
		selectList = (List<TravelAndApprovalGetReimburseListinfos>) getIntent().getSerializableExtra("seletlist");
		if(selectList == null){
			selectList = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
		}
		request = new TravelAndApprovalGetReimburseListRequest();
		request.setRqlx("2");
		errorLayout.init(listView,1);
		// Right error button closes the screen; left one retries at the current start offset in
		// replace mode.
		errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				finish();
			}
		});
		errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				doRequest(start,false);
			}
		});
		// Starts empty; rows arrive only through adapter.update in doRequest.
		adapter = new TravelAndApprovalApplyExpandaleAdapter(this,new ArrayList<TravelAndApprovalGetReimburseListinfos>(), listView);
		listView.getRefreshableView().setAdapter(adapter);
		listView.getRefreshableView().setGroupIndicator(null);
		listView.getRefreshableView().setChildDivider(getResources().getDrawable(R.color.light_grey_bg));
		listView.getRefreshableView().setDivider(getResources().getDrawable(R.color.light_grey_bg));
		listView.getRefreshableView().setDividerHeight(20);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				start = 0;
				doRequest(start,false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				// Example with total 45: pull-ups move start to 20 and 40, both below 45, so both
				// load; the next makes start 60, which is not below 45. That pull-up only shows
				// the toast, and start stays at 60 until a pull-down resets it.
				start += count;
				if (total > start) {
					doRequest(start,true);
				} else {
					ToastUtils.Toast_default("数据已经加载完毕！");
					// No request is sent on this path, so nothing else would call
					// onRefreshComplete; the delayed call clears the pull indicator after one
					// second.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
						}
					}, 1 * 1000);
				}
			}

		});
		Bundle bundle = new Bundle();
		// Type 26 is the same value the filter button passes to OrderListScreenActivity as "TYPE".
		bundle.putInt("type", 26);
		bundle.putSerializable("TravelAndApprovalGetReimburseListRequest", request);
		approvalTopButtonsFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().add(R.id.travelandapproval_reimbursement_top_layout, approvalTopButtonsFragment).commit();
		// The callback is set on the fragment object right after commit(), which does not run the
		// transaction immediately.
		approvalTopButtonsFragment.setApplyListRefreshImplCallback(applyListRefresh);
		getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_reimbursement_bottom_layout, bottomPriceFragment).commit();
	}

	private ApplyListRefreshImpl applyListRefresh = new ApplyListRefreshImpl() {

		@Override
		public void refreshViewData() {
			// Resets start and reloads from offset 0.
			start = 0;
			doRequest(0,false);
		}
	};
	/**
	 * Makes the first load happen once in onResume; later resumes, such as returning from the
	 * filter screen, do not reload by themselves.
	 */
	boolean isFirst = true;
	@Override
	protected void onResume() {
		super.onResume();
		if(isFirst){
			isFirst = false;
			doRequest(start,false);
		}
	}
	/**
	 * Loads one page of reimbursable requests. isAdd true appends the page to the adapter and
	 * leaves the error layout untouched on network failure; false replaces the list and shows a
	 * failure view. The start parameter shadows the field; the field is only stepped back when
	 * appending a page fails.
	 */
	private void doRequest(int start,final boolean isAdd) {
		// Uses the parameter, not the field; only a failed append moves the field.
		request.setStart(start);
		request.setCount(count);
		request.setDdlx("99001");
		// Success view is shown up front; the no-data, server-error and network-failure paths
		// below replace it.
		errorLayout.setSuccessViewShow();
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountOrder(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						listView.onRefreshComplete();
						TravelAndApprovalGetReimburseListResponse response = PraseUtils.parseJson(json, TravelAndApprovalGetReimburseListResponse.class);
						if (response.isSuccess()) {
							// parseInt throws on a null or non-numeric sjzts.
							total = Integer.parseInt(response.getSjzts());
							// Both an empty total and an empty ddjh show the no-data view, yet
							// adapter.update still runs after them with the same page.
							if(total == 0){
								errorLayout.setFailViewShowMesage(R.mipmap.no_data,"暂无数据！");
							}
							if(response.getDdjh() == null || response.getDdjh().isEmpty()){
								errorLayout.setFailViewShowMesage(R.mipmap.no_data,"暂无数据！");
							}else{
								// With tag 0 both sides' sqddjh lists are null-checked; the other
								// branch checks only the loaded order's list.
								if(tag == 0){
									//判断selectList是否为空
									if(selectList == null || selectList.isEmpty()){
									}else{
										for (int i = 0; i < response.getDdjh().size(); i++) {
											// This local count shadows the page-size field and
											// counts matched children within one order. Example: 3
											// children with 2 matching selections gives 2, so only
											// those children are checked; 3 matches also checks
											// the order itself.
											int count = 0;
											TravelAndApprovalGetReimburseListinfos mainInfo = response.getDdjh().get(i);
											if (mainInfo != null && mainInfo.getSqddjh() != null && mainInfo.getSqddjh().size() > 0) {
												for (int j = 0; j < mainInfo.getSqddjh().size(); j++) {
													//循环传过来的已选申请单
													for (int k = 0; k < selectList.size(); k++) {
														if(selectList.get(k).getSqddjh() != null && !selectList.get(k).getSqddjh().isEmpty()){
															//循环传过来的申请单里的申请单子
															for (int x = 0; x < selectList.get(k).getSqddjh().size(); x++) {
																// Matching is by ywdh string equality. Flags are
																// only set to true here and never cleared, so a page
																// can only gain checks from the passed-in selection.
																if (mainInfo.getSqddjh().get(j).getYwdh().equals(selectList.get(k).getSqddjh().get(x).getYwdh())) {
																	mainInfo.getSqddjh().get(j).setCheck(true);
																	count ++;
																}
															}
														}
													}
												}
												if(count == mainInfo.getSqddjh().size()){
													mainInfo.setCheck(true);
												}
											}
										}
									}
								}else{
									if(selectList.isEmpty()){
									}else{
										// When tag is nonzero, each passed-in selection is assumed
										// to carry a non-null sqddjh list, because no null checks
										// are made for it here. A request without one is skipped.
										for (int i = 0; i < response.getDdjh().size(); i++) {
											int count = 0;
											TravelAndApprovalGetReimburseListinfos mainInfo = response.getDdjh().get(i);
											if (mainInfo == null || mainInfo.getSqddjh() == null) {
												continue;
											}
											for (int j = 0; j < mainInfo.getSqddjh().size(); j++) {
												//循环传过来的已选申请单
												for (int k = 0; k < selectList.size(); k++) {
													//循环传过来的申请单里的申请单子
													for (int x = 0; x < selectList.get(k).getSqddjh().size(); x++) {
														if (mainInfo.getSqddjh().get(j).getYwdh().equals(selectList.get(k).getSqddjh().get(x).getYwdh())) {
															mainInfo.getSqddjh().get(j).setCheck(true);
															count ++;
														}
													}
												}
											}
											if(count == mainInfo.getSqddjh().size()){
												mainInfo.setCheck(true);
											}
										}
									}
								}
							}
							// isAdd decides whether the page is appended to or replaces the
							// adapter's rows; selectList is passed so the adapter can rebuild its
							// selection.
							adapter.update(selectList, response.getDdjh(), isAdd);
							approvalTopButtonsFragment.refreshRequest(request);
							// Must come after adapter.update, because setBottom reads the
							// adapter's selection.
							setBottom();
						}else{
							// Non-success response shows the server error image with the
							// response's rtp text.
							errorLayout.setFailViewShowMesage(R.mipmap.system_wrong,getResources().getString(R.string.serviceerror),response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,ProgressDialog progressDialog) {
						listView.onRefreshComplete();
						if(!isAdd){
							if(CommonlyLogic.isNetworkConnected(TravelAndApprovalNewReimbursementApplyListActivity.this)){
								errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data,msg);
							}else{
								errorLayout.setFailViewShowMesage(R.mipmap.no_net, "",msg);
							}
						}else{
							// Steps the shared offset back so the next pull-up asks for the same
							// page again. Example: a pull-up moves start from 0 to 20, the request
							// fails, start returns to 0, and the next pull-up requests 20 again.
							TravelAndApprovalNewReimbursementApplyListActivity.this.start -= count;
						}
					}
				});
	}

	/**
	 * 底栏配置
	 */
	public void setBottom() {
		//底栏弹出框
		View view = View.inflate(this,R.layout.visa_dispatch_info_dialog, null);
		// A fresh popup view and selected-list adapter are built on every call, so state from the
		// previous popup is not kept.
		ListView listview = (ListView) view.findViewById(R.id.dispatch_info_listview);
		RelativeLayout other_layout = (RelativeLayout) view.findViewById(R.id.dispatch_info_layout);
		selectSupplylist_adapter = new TravelAndApprovalNewReimSelectSupplyListAdapter(this);
		listview.setAdapter(selectSupplylist_adapter);
		// From here on, selectList is the adapter's list rather than the one passed in by intent,
		// and the confirm button and refreshPrice use it.
		selectList = adapter.seleceList;
		// Also refills checkedItems, which formatDetailData depends on, so this must run before
		// the confirm button can be used.
		List<TravelAndApprovalDetailOrderinfos> selectdetail = formatSelectApply(selectList);
		selectSupplylist_adapter.update(selectdetail,selectList);
		//底栏弹出框
		bottomPriceInfo.setView(view);
		bottomPriceInfo.setDetail_title("已选申请单");
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		bottomPriceInfo.setShowpopheight(50);
		bottomPriceInfo.setHideTitle(true);
		bottomPriceInfo.setId(R.color.white);
		// Tapping the popup's outer area closes the popup only when it is showing.
		other_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (bottomPriceFragment.booleanPopWindowIsShow()) {
					bottomPriceFragment.dissPopWindow();
				}
			}
		});
		//底栏按钮
		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
		GroupButton.ButtonConfig button = new GroupButton.ButtonConfig();
		button.setTitle("确定");
		buttons.add(button);
		bottomPriceInfo.setButtons(buttons);
		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener(){
			@Override
			public void onClick(View item, GroupButton.ButtonConfig bc) {
				// Confirm needs a non-empty selection and at least one flattened entry; the detail
				// list can still be empty when every checked fee is already reimbursed.
				if(selectList != null && !selectList.isEmpty()){
					Intent intent = new Intent(TravelAndApprovalNewReimbursementApplyListActivity.this,TravelAndApprovalGenerateDetailActivity.class);
					List<TravelAndApprovalGetReimburseListinfos> detaildata = formatDetailData();
                    if(detaildata == null || detaildata.isEmpty()){
                    	ToastUtils.Toast_default("请至少选择一个行程费用");
                    	return;
                    }
					intent.putExtra("selectlist", (Serializable) detaildata);
					intent.putExtra("TAG", tag);
					// Request code 101; onActivityResult passes its "model" result back to this
					// screen's caller.
					startActivityForResult(intent,101);
				}else{
					ToastUtils.Toast_default("请至少选择一个行程费用");
				}
			}
		});
		// refreshPrice calls formatSelectApply and updates the popup adapter again, then sets the
		// total.
		refreshPrice(selectList);
	}
	
	/**
	 * Builds one flat entry for each pair of a checked child and a selected order whose ddbh
	 * equals the child's sqdh. A child matching no order is dropped; one matching two orders is
	 * emitted twice. Child fields fill dates, trip info, amount (as both editJe and pj) and mxid,
	 * and order fields fill the rest. Note the swap: the child's ywlx goes to ddlx and the order's
	 * ddlx goes to ywlx. Reads checkedItems as left by the last formatSelectApply call.
	 */
	public List<TravelAndApprovalGetReimburseListinfos> formatDetailData() {
		List<TravelAndApprovalGetReimburseListinfos> reimdataList = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
		for (int i = 0; i < checkedItems.size(); i++) {
			TravelAndApprovalGetReimburseListinfos listinfos = new TravelAndApprovalGetReimburseListinfos();
			for (int j = 0; j < selectList.size(); j++) {
				if(checkedItems.get(i).getSqdh().equals(selectList.get(j).getDdbh())){
					listinfos.setCxrq(checkedItems.get(i).getCxrq());
					listinfos.setEditJe(checkedItems.get(i).getFyje());
					listinfos.setPj(checkedItems.get(i).getFyje());
					listinfos.setYwlx(selectList.get(j).getDdlx());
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
	 * 选择申请单
	 */
	public List<TravelAndApprovalDetailOrderinfos> formatSelectApply(List<TravelAndApprovalGetReimburseListinfos> checkedData) {
		// The same list instance is cleared and returned each time, so every earlier return value
		// changes with each call.
		if(checkedItems != null){
			checkedItems.clear();
		}else{
			checkedItems = new ArrayList<TravelAndApprovalDetailOrderinfos>();
		}
		if(checkedData != null && !checkedData.isEmpty()){
			for (int i = 0; i < checkedData.size(); i++) {
				if(checkedData.get(i).getSqddjh() != null && !checkedData.get(i).getSqddjh().isEmpty()){
					for (int j = 0; j < checkedData.get(i).getSqddjh().size(); j++) {
						// Only the child's own check flag and a bxzt of "未报销" count; the
						// order-level check flag is not consulted.
						if(checkedData.get(i).getSqddjh().get(j).isCheck()){
							//只取未报销的费用
							if("未报销".equals(checkedData.get(i).getSqddjh().get(j).getBxzt())){
								checkedItems.add(checkedData.get(i).getSqddjh().get(j));
							}
						}
					}
				}
			}
		}
		return checkedItems;
	}
	/**
	 * 刷新底部价格
	 */
	public void refreshPrice(List<TravelAndApprovalGetReimburseListinfos> data) {
		List<TravelAndApprovalDetailOrderinfos> selectdetail = formatSelectApply(data);
		selectSupplylist_adapter.update(selectdetail,data);
		double price = 0;
		if(data != null && !data.isEmpty()){
			for (int i = 0; i < data.size(); i++) {
				if(data.get(i).getSqddjh() != null && !data.get(i).getSqddjh().isEmpty()){
					for (int j = 0; j < data.get(i).getSqddjh().size(); j++) {
						if(data.get(i).getSqddjh().get(j).isCheck()){
							//只累加未报销的费用
							if("未报销".equals(data.get(i).getSqddjh().get(j).getBxzt())){
								// Each fee is added exactly as a BigDecimal, then the sum goes
								// back to double. Example: fees 12.5 and 30 give 42.5.
								BigDecimal pirce_dec = new BigDecimal(data.get(i).getSqddjh().get(j).getFyje());
								price = pirce_dec.add(new BigDecimal(String.valueOf(price))).doubleValue();
							}
						}
					}
				}
			}
		}
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(price));
		bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);

	}
	private void initTopView() {
		// The submit button stays hidden; the bottom layout holds the price fragment that replaces
		// it.
		this.submitButton.setVisibility(View.GONE);
        bottom_layout.setVisibility(View.VISIBLE);
		topView.setTitle("待报销申请单");
		topView.setGoBackbutton(new cn.fenritor.android.libary.customview.topview.TopView.Dobutton() {
			@Override
			public void execute() {
				finish();
			}
		});
		topView.setRighttext("筛选");
		// The filter button opens the screen with the current request under request code 200.
		topView.setDobutton(new cn.fenritor.android.libary.customview.topview.TopView.Dobutton() {
			@Override
			public void execute() {
				Intent intent = new Intent(TravelAndApprovalNewReimbursementApplyListActivity.this, OrderListScreenActivity.class);
				intent.putExtra("TYPE", 26);
				intent.putExtra("TravelAndApprovalGetReimburseListRequest", request);
				startActivityForResult(intent, 200);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result intent, such as a plain back press, changes nothing. resultCode is not
		// checked for codes 101 and 200.
		if(data != null){
			if(requestCode == 101){
				// Relays the detail screen's "model" list to this screen's caller with result code
				// 200, then closes this screen.
				resultlistinfos = (List<TravelAndApprovalGetReimburseListinfos>) data.getSerializableExtra("model");
				Intent intent = new Intent();
				intent.putExtra("model", (Serializable) resultlistinfos);
				setResult(200, intent);
				finish();
			}else if(requestCode == 200){
				// The filtered request replaces the shared one; the top fragment receives it
				// through refreshRequest after the reload succeeds.
				request = (TravelAndApprovalGetReimburseListRequest) data.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
				approvalTopButtonsFragment.refreshViewShow();
				start = 0;
				doRequest(0, false);
			}else{
				// Any other request code reloads from offset 0 only when resultCode is 100 and a
				// request comes back in the intent.
				if(resultCode == 100){
					request = (TravelAndApprovalGetReimburseListRequest) data.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
					start = 0;
					doRequest(0, false);
				}
			}
		}
	}
}
