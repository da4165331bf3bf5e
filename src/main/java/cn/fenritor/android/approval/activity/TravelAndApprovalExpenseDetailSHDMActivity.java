/*
 * Shows one reimbursement form identified by the "ddbh" intent extra and lets the user edit it,
 * send it for approval, approve or reject it, add approvers or stop its approval, depending on the
 * mode and flags passed in. Each load goes through doRequest, which fetches the details, caches
 * the response and then rebuilds the fragments, the top-bar edit action and the bottom buttons
 * from it. Button handlers, picker results and approval callbacks all end by calling doRequest
 * again, so the response drives every change. The bottom buttons fragment must exist before the
 * first response arrives, because setBottom writes into it.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.AddReimburseShdmTravelInfo;
import cn.fenritor.android.approval.entity.TravelAndApprovalExpenseApprovalinfo;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailinfosShdm;
import cn.fenritor.android.approval.fragment.ApprovalExpenseInfoSHDMFragment;
import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.inter.AddApprovalImpl;
import cn.fenritor.android.approval.inter.AddApprovalSureImpl;
import cn.fenritor.android.approval.inter.ApplyImpl;
import cn.fenritor.android.approval.inter.ApprovalSuggestImpl;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravelAndApprovalCancelApprovalRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalExpenseApprovalRequest;
import cn.fenritor.android.approval.request.TravelAndReimbursementDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementSHDMResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.ColleagueApproveListActivity;
import cn.fenritor.android.commonly.adapter.CommonNoCacheFragmentAdapter;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.OrderDetailApprovalFragment;
import cn.fenritor.android.commonly.inter.CommonApprovaInter;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.request.B2GRequest.ApproveOrderRequest;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 类描述:报销单详情
 */
@ContentView(R.layout.approval_expense_detail_layout_shdm)
public class TravelAndApprovalExpenseDetailSHDMActivity extends BaseActivity {
	/**
	 * Created once and reused on every rebind of the two-tab layout. doExpenseRequest and
	 * hasSpprice read its line list, and commonApprovaInter writes into its apply-info layout. It
	 * is not the fragment shown when spzt is "0" or "4".
	 */
	public ApprovalExpenseInfoSHDMFragment	detailFragment		= new ApprovalExpenseInfoSHDMFragment();
	/**
	 * Also reused across rebinds; it receives approvalRequest and commonApprovaInter only before
	 * it is first added.
	 */
	OrderDetailApprovalFragment				approvalFragment	= new OrderDetailApprovalFragment();
	/**
	 * Assigned in initWidget. setBottom and the add-approver callback call
	 * refreshBootomPriceViewShow on it without a null check.
	 */
	CommonBottomButtonsFragment				bottomButtonsFragment;																																			//底部按钮
	@ViewInject(R.id.detail_expense_toolbutton)
	HorizontalScrollToolButtom				toolButtom;
	@ViewInject(R.id.detail_expense_topview)
	TopView									topView;
	@ViewInject(R.id.detail_expense_content_error_layout)
	ContentErrorLayout						contentErrorLayout;
	@ViewInject(R.id.detail_expense_content_layout)
	LinearLayout							content_layout;

	@ViewInject(R.id.detail_expense_bottom_layout)
	LinearLayout							bottom_layout;

	@ViewInject(R.id.detail_expense_layout)
	LinearLayout							expense_layout;																																			//容器布局

	/**
	 * Read from the "ddbh" extra and used as the document number in every request this screen
	 * builds.
	 */
	public String							bxdh;																																						//报销单号
	/**
	 * One instance is filled in bindFragment and passed to every approvalFragment.refreshView
	 * call.
	 */
	GetOrderApprovalRecordsRequest			approvalRequest		= new GetOrderApprovalRecordsRequest();																										//审批记录请求参数

	/**
	 * Set to true when the add-approver picker is launched. It is then handed to
	 * TravelLogic.addApprovalsDialog, and that dialog's isFirst callback overwrites it.
	 */
	private boolean							zjsprfirst			= false;

	TravelAndApprovalReimbursementSHDMResponse reimbursementDetailData;

	public int								model;

	/**
	 * Starts true, but when model is 2 it takes the IS_PEND extra, which defaults to false.
	 * checkApprove clears it after a successful approval so the next setBottom leaves out the
	 * approval buttons.
	 */
	public boolean							isShowSp			= true;
	/**
	 * Only set from IS_KZZ when model is 2. It picks which stop-approval path the button takes and
	 * is cleared after a successful stop.
	 */
	private boolean							isShowZz;

	/**
	 * finalspyj holds the last opinion given by the approval suggestion callback. bpmid comes from
	 * the BPMID extra and is only set when model is 2.
	 */
	String									finalspyj, bpmid;
	/**
	 * Stored by the OrderDetailInterface callbacks so onActivityResult can pass chosen approvers
	 * back to the open send-approval view.
	 */
	CommonSendApproveInterface				chooseapprovepeopleinterface;
	TravelAndApprovalCancelApprovalRequest	cancelApprovalRequest;
	List<RelatedOrderInfo>					orderinfo;
	/**
	 *  是否可送审
	 */
	private String							sfkss;
	/**
	 * These four fields are kept so the add-approver result can later clear the current buttons
	 * and refresh the existing bottom fragment.
	 */
	ArrayList<Fragment>						fragments;
	private int								currentPager;
	BottomPriceInfo							bottomPriceInfo;
	ArrayList<GroupButton.ButtonConfig>		buttonConfigs;
	@Override
	public void initWidget() {
		// Clears the shared base-data cache before this screen loads anything.
		TaveAndapprovalBaseDataLogic.clearCache();
		topView.setTitle("报销单");
		// Error and empty states are drawn over content_layout, and the retry button reloads the
		// details.
		contentErrorLayout.init(content_layout, 1);
		contentErrorLayout.setErrorXianShow(false);
		contentErrorLayout.setButtonsVisible(false);
		contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				doRequest();
			}
		});
		cancelApprovalRequest = new TravelAndApprovalCancelApprovalRequest();
		initJumpData();
		// The fragment is created and stored in the same statement. setBottom dereferences it
		// later.
		getSupportFragmentManager().beginTransaction().replace(R.id.detail_expense_bottom_layout, bottomButtonsFragment = new CommonBottomButtonsFragment()).commit();
	}

	/**
	 * 初始化跳过来的参数
	 */
	private void initJumpData() {
		bxdh = getIntent().getStringExtra("ddbh");
		// If the MODEL extra is missing, model defaults to 1, so the model-2 extras below are not
		// read.
		model = getIntent().getIntExtra("MODEL", 1);
		orderinfo = (List<RelatedOrderInfo>) getIntent().getSerializableExtra("orderinfo");
		if (2 == model) {
			bpmid = getIntent().getStringExtra("BPMID");
			isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
			isShowZz = getIntent().getBooleanExtra("IS_KZZ", false);

		}
	}

	/**
	 * Makes onResume load only until the first successful response. A failure leaves it true, so
	 * the next resume tries again. Later refreshes come from callbacks.
	 */
	boolean	isFirst	= true;

	@Override
	protected void onResume() {
		super.onResume();
		if (isFirst) {
			doRequest();
		}
	}

	/*
	 * 报销单详情请求
	 */
	private void doRequest() {
		TravelAndReimbursementDetailRequest rdq = new TravelAndReimbursementDetailRequest();
		rdq.setBxdh(bxdh);
		// Sends the document number as XML and parses the JSON reply into the SHDM response type.
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getSHDMExpenseAccountDetail(rdq.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				// Skips all view updates if the activity is finishing when the reply arrives.
				if (TravelAndApprovalExpenseDetailSHDMActivity.this != null && !TravelAndApprovalExpenseDetailSHDMActivity.this.isFinishing()) {
					reimbursementDetailData = PraseUtils.parseJson(json, TravelAndApprovalReimbursementSHDMResponse.class);
					if (reimbursementDetailData.isSuccess()) {
						contentErrorLayout.setSuccessViewShow();
						sfkss = reimbursementDetailData.getSfkss();
						// Overwritten on every successful load, so the singleton always holds the
						// latest response.
						ApprovalCache.getInstance().reimburseDetailShdmData = reimbursementDetailData;
						if (isFirst) {
							isFirst = false;
							bindFragment();
							// In model 3, when sfkss is "1", the approver dialog opens right after
							// the first load. It does nothing if the orderinfo extra was null.
							if (3 == model && ("1".equals(sfkss))) {
								showApprovalPeopleDialog();
							}
						} else {
							// Together with the check below, bindFragment runs exactly once for
							// any spzt. For "0" only the second check matches. For "4", null or
							// any other value only the first one does.
							if (!"0".equals(reimbursementDetailData.getSpzt()) || "4".equals(reimbursementDetailData.getSpzt())) {
								bindFragment();
							}
							if ("0".equals(reimbursementDetailData.getSpzt())) {
								bindFragment();
							}
						}
						// The edit action is shown only when sfkxg is "1". The buttons are rebuilt
						// on every successful load.
						refreshTopView(("1".equals(reimbursementDetailData.getSfkxg())));
						setBottom();
					} else {
						contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// Passes the rtp of the previous successful response, if there is one, to the
				// error view.
				contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), reimbursementDetailData == null ? null : reimbursementDetailData.getRtp());
			}

		});
	}

	/**
	 * Both callbacks match orderDetailInterface: a refresh calls doRequest, and the send-approval
	 * interface is kept for onActivityResult.
	 */
	private void showApprovalPeopleDialog() {
		if (orderinfo != null) {
			CommonlyLogic.showApprovalViewShow(TravelAndApprovalExpenseDetailSHDMActivity.this, "43", "1", false, orderinfo, null, null, new OrderDetailInterface() {

				@Override
				public void refreshViewRequest() {
					doRequest();
				}

				@Override
				public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
					chooseapprovepeopleinterface = approveinterface;
				}
			});
		}
	}

	/*
	 * 绑定Fragment
	 */
	private void bindFragment() {
		// For spzt "0" or "4" the tab bar is hidden. A new detail fragment with model, sfxysp and
		// IS_PEND replaces the container. commitAllowingStateLoss keeps the commit from throwing
		// if the state was already saved before the late network reply.
		if ("0".equals(reimbursementDetailData.getSpzt()) || "4".equals(reimbursementDetailData.getSpzt())) { // 只展示报销单，不显示审批记录页签
			toolButtom.setVisibility(View.GONE);
			ApprovalExpenseInfoSHDMFragment eiFragment = new ApprovalExpenseInfoSHDMFragment();
			Bundle b = new Bundle();
			b.putInt("model", model);
			b.putString("sfxysp", sfkss);
			b.putBoolean("IS_PEND", isShowSp);
			eiFragment.setArguments(b);
			getSupportFragmentManager().beginTransaction().replace(R.id.detail_expense_layout, eiFragment).commitAllowingStateLoss();
		} else {
			// Clears the old tabs first, because this branch runs again on each refresh.
			toolButtom.clearNoScrollAllData();
			toolButtom.setVisibility(View.VISIBLE);
			toolButtom.setLineShow(false);
			ArrayList<String> titleList = new ArrayList<String>();
			fragments = new ArrayList<Fragment>();
			titleList.add("报销单");
			// Arguments are set only before the fragment is first added, because an attached
			// fragment cannot take new arguments. Later rebinds keep the arguments set the first
			// time.
			if (!detailFragment.isAdded()) {
				Bundle b = new Bundle();
				b.putInt("model", model);
				b.putBoolean("IS_PEND", isShowSp);
				detailFragment.setArguments(b);
			}
			fragments.add(detailFragment);
			titleList.add("审批记录");
			if (!approvalFragment.isAdded()) {
				approvalRequest.setDdlx("99004");
				approvalRequest.setDdbh(bxdh);
				Bundle b = new Bundle();
				b.putSerializable("GetOrderApprovalRecordsRequest", approvalRequest);
				approvalFragment.setArguments(b);
				approvalFragment.setApprovaInter(commonApprovaInter);
			}
			fragments.add(approvalFragment);
			CommonNoCacheFragmentAdapter viewPageAdapter = new CommonNoCacheFragmentAdapter(getSupportFragmentManager(), fragments);
			toolButtom.setNoScrollAdapger(titleList, viewPageAdapter, 0, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The clicked view's id is used directly as the page index.
					currentPager = v.getId();
					toolButtom.setCurrentItem(v.getId());
					toolButtom.setCurrentPage(v.getId());
				}
			});
			toolButtom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {

				@Override
				public void onChange(int oldPager, int newPager) {
					currentPager = newPager;
					toolButtom.setCurrentItem(currentPager);
					toolButtom.setCurrentPage(currentPager);
					// The approval-record tab reloads its data each time it becomes the selected
					// page.
					if (fragments != null && fragments.size() > newPager && fragments.get(newPager) != null && approvalFragment == fragments.get(newPager)) { // 当审批记录Fragment显示时需要请求数据
						approvalFragment.refreshView(approvalRequest);
					}
				}
			});
		}
	}

	/*
	 * 设置底部按钮
	 */
	private void setBottom() {
		// The button list is rebuilt from scratch on each call, so the buttons always match the
		// latest response and flags. For example, with model 1, sfkss "1" and sfkzz "0", only "送审"
		// appears.
		bottomPriceInfo = new BottomPriceInfo();
		buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
		if (model == 2) {
			// The three approval buttons are added in this fixed order.
			if (isShowSp) {
				GroupButton.ButtonConfig bsc = new GroupButton.ButtonConfig("追加审批人");
				bsc.setBackrecouscode(R.drawable.button_empty_yellow);
				bsc.setTextColor(R.drawable.button_empty_text);
				buttonConfigs.add(bsc);
				buttonConfigs.add(new GroupButton.ButtonConfig("不通过"));
				buttonConfigs.add(new GroupButton.ButtonConfig("通过"));
			}
			if (isShowZz && "1".equals(reimbursementDetailData.getSfkzz())) {
				buttonConfigs.add(new GroupButton.ButtonConfig("终止审批"));
			}
		} else {
			if ("1".equals(reimbursementDetailData.getSfkss())) { // 可送审
				buttonConfigs.add(new GroupButton.ButtonConfig("送审"));
			}
			if ("1".equals(reimbursementDetailData.getSfkzz())) {
				buttonConfigs.add(new GroupButton.ButtonConfig("终止审批"));
			}
		}
		bottomPriceInfo.setButtons(buttonConfigs);
		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {

			@Override
			public void onClick(View bt, GroupButton.ButtonConfig buttonConfig) {

				// Each title is checked separately against fixed strings, so renaming a button
				// title in the lists above also needs the same change here.
				if (buttonConfig.getTitle().equals("送审")) {
					goApprvoal();
				}

				if (buttonConfig.getTitle().equals("终止审批")) {
					// With isShowZz set, the order is stopped through TravelLogic. On success the
					// details reload, and isShowZz is cleared so later clicks use the
					// confirm-dialog path below.
					if (isShowZz) {
						TravelLogic.stopApproveOrder("99004", bxdh, TravelAndApprovalExpenseDetailSHDMActivity.this, new ResultImpl() {
							@Override
							public void onResult(boolean isok) {
								if (isok) {
									doRequest();
									isShowZz = false;
								}
							}
						});
					} else {
						final CustomDialog dialog = new CustomDialog(TravelAndApprovalExpenseDetailSHDMActivity.this);
						dialog.setTitle("温馨提示");
						dialog.setMessage("终止审批以后，您本次的审批流程将会中止，是否确认操作？");
						dialog.setRightButton("取消", new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.setLeftButton("确定", new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The cancel request reuses the single instance made in
								// initWidget, filled with the document type and number only when
								// the user confirms.
								cancelApprovalRequest.setDjlx("99004");
								cancelApprovalRequest.setDjbh(bxdh);
								TaveAndapprovalBaseDataLogic.doCancelApprovalRequest(TravelAndApprovalExpenseDetailSHDMActivity.this, cancelApprovalRequest, new ApplyImpl() {

									@Override
									public void isSuccess(boolean isSuccess) {
										if (isSuccess) {
											doRequest();
										}
									}

								});
								dialog.dismiss();
							}
						});
						dialog.setCanceledOnTouchOutside(true);
						dialog.showDialog();
					}
				}
				if (buttonConfig.getTitle().equals("通过")) {
					checkApprove(true);
				}

				if (buttonConfig.getTitle().equals("不通过")) {
					checkApprove(false);
				}

				if (buttonConfig.getTitle().equals("追加审批人")) {
					Intent toAddPerson = new Intent(TravelAndApprovalExpenseDetailSHDMActivity.this, ColleagueApproveListActivity.class);
					ApproveOrderRequest req = new ApproveOrderRequest();
					req.setSpzt("2");
					req.setDdlx("99004");
					req.setDdbh(bxdh);
					req.setBpmid(bpmid);
					toAddPerson.putExtra("REQUEST", req);
					startActivityForResult(toAddPerson, CommonlyLogic.ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE);
					// Marks that the next add-approver dialog is the first one opened from this
					// button.
					zjsprfirst = true;
				}

				if (buttonConfig.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))) {
					TravelLogic.toNextApproveOrder(TravelAndApprovalExpenseDetailSHDMActivity.this, bxdh);
				}
			}
		});
		bottomButtonsFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}

	/*
	 * 刷新顶部View
	 */
	private void refreshTopView(boolean display) {
		if (display) {
			topView.setRighttext("修改");
			topView.setDobutton(new TopView.Dobutton() {

				@Override
				public void execute() {
					// Opens the add-expense activity with TAG 1 and the current document number.
					Intent intent = new Intent(TravelAndApprovalExpenseDetailSHDMActivity.this, TaveAndapprovalBaseDataLogic.getAddExpenseActivity());
					intent.putExtra("TAG", 1);
					intent.putExtra("ddbh", bxdh);
					startActivity(intent);
				}
			});
		} else {
			// Clears both the label and the handler, so the hidden action cannot fire.
			topView.setRighttext("");
			topView.setDobutton(null);
		}
	}

	// 送审
	private void goApprvoal() {
		// The list holds one entry for this document only if details have loaded. Otherwise an
		// empty list is sent to the approval view.
		List<RelatedOrderInfo> oders = new ArrayList<RelatedOrderInfo>();
		RelatedOrderInfo order = new RelatedOrderInfo();
		if (reimbursementDetailData != null) {
			order.setOno(bxdh);
			order.setOtp("99004");
			oders.add(order);
		}
		CommonlyLogic.showApprovalViewShow(TravelAndApprovalExpenseDetailSHDMActivity.this, "43", "1", false, oders, null, null, orderDetailInterface);
	}

	OrderDetailInterface	orderDetailInterface	= new OrderDetailInterface() {

														@Override
														public void refreshViewRequest() {
															doRequest();
														}

														@Override
														public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
															chooseapprovepeopleinterface = approveinterface;
														}
													};

	/**
	 * TravelLogic.approveOrder does the pass or fail call. Only when it reports success is
	 * isShowSp cleared and the per-line amounts sent. For blank line opinions the line submission
	 * uses whatever finalspyj the suggestion callback last stored.
	 */
	protected void checkApprove(final boolean sftg) {
		TravelLogic.approveOrder(TravelAndApprovalExpenseDetailSHDMActivity.this, sftg, new ResultImpl() {
			@Override
			public void onResult(boolean isok) {
				if (isok) {
					isShowSp = false;
					doExpenseRequest(sftg);
				}
			}
		}, "99004", bxdh, bpmid, new ApprovalSuggestImpl() {
			@Override
			public void getSpyj(String spyj) {
				finalspyj = spyj;
			}
		});
	}

	/**
	 * Builds one approval entry for each trip line of each reimbursing person. For example, two
	 * persons with 2 and 1 lines give 3 entries.
	 */
	private void doExpenseRequest(final boolean sftg) {
		TravelAndApprovalExpenseApprovalRequest expenseApproveReq = new TravelAndApprovalExpenseApprovalRequest();
		expenseApproveReq.setBxdh(bxdh);
		List<TravelAndApprovalExpenseApprovalinfo> expenseList = new ArrayList<TravelAndApprovalExpenseApprovalinfo>();
		String id = null;
		// If no member is cached, hyid stays null in every entry.
		if (CacheLoginMemberInfo.getVipMember() != null) {
			id = CacheLoginMemberInfo.getVipMember().getHyid();
		}
		// 报销人明细
		List<TravelAndApprovalReimburseDetailinfosShdm> bxrdxs = detailFragment.getTravelAndApprovalDetailList();

		reimbursementDetailData.getBxrdx();
		if (bxrdxs != null && !bxrdxs.isEmpty()) {
			for (int i = 0; i < bxrdxs.size(); i++) {
				TravelAndApprovalReimburseDetailinfosShdm bxrdx = bxrdxs.get(i);
				ArrayList<AddReimburseShdmTravelInfo> list = bxrdx.getXcjh();
				if (list != null && !list.isEmpty()) {
					for (int j = 0; j < list.size(); j++) {
						TravelAndApprovalExpenseApprovalinfo expenseApproveInfo = new TravelAndApprovalExpenseApprovalinfo();
						AddReimburseShdmTravelInfo rd = list.get(j);
						expenseApproveInfo.setHyid(id);
						expenseApproveInfo.setSpje(rd.getSpje());
						expenseApproveInfo.setSprid(bpmid);
						expenseApproveInfo.setBxmx(rd.getBxmxid());
						// A line's own opinion wins. A blank one becomes "同意" when passing, or
						// finalspyj when rejecting.
						if (StringUtils.isBlank(rd.getSpyj())) {
							if (sftg) {
								expenseApproveInfo.setSpyj("同意");
							} else {
								expenseApproveInfo.setSpyj(finalspyj);
							}
						} else {
							expenseApproveInfo.setSpyj(rd.getSpyj());
						}
						expenseList.add(expenseApproveInfo);
					}
				}
			}
		}
		expenseApproveReq.setSpmxjh(expenseList);
		new ProgressDialog(this, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).COMM_B2G_SPBXMX(expenseApproveReq.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				// A reply that parses but is not successful triggers no reload.
				if (response.isSuccess()) {
					if (TravelAndApprovalExpenseDetailSHDMActivity.this != null && !TravelAndApprovalExpenseDetailSHDMActivity.this.isFinishing()) {
						doRequest();
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// On a network failure the user sees the service error toast, and the details
				// still reload so the screen shows the server's current state.
				if (TravelAndApprovalExpenseDetailSHDMActivity.this != null && !TravelAndApprovalExpenseDetailSHDMActivity.this.isFinishing()) {
					ToastUtils.Toast_default(getResources().getString(R.string.serviceerror));
					doRequest();
				}
			}

		});

	}

	/**
	 * Each callback clears the apply-info area. The prompt view is added back only when
	 * isChoosePeople is true, and its explanation line is hidden when isneedapprove is blank.
	 */
	CommonApprovaInter	commonApprovaInter	= new CommonApprovaInter() {
												@Override
												public void refreshData(boolean isChoosePeople, String approvestatus, String isneedapprove) {
													if (detailFragment.getApplyinfo_layout() != null) {
														detailFragment.getApplyinfo_layout().removeAllViews();
														if (isChoosePeople) {
															View v = LayoutInflater.from(TravelAndApprovalExpenseDetailSHDMActivity.this).inflate(R.layout.approval_record_add_person_layout, null);
															TextView	promptlabel_tv	= (TextView) v.findViewById(R.id.approval_record_add_person_layout_content_tv);
															TextView	content_tv		= (TextView) v.findViewById(R.id.approval_record_add_person_layout_explain_tv);
															SetViewUtils.setView(promptlabel_tv, approvestatus);
															SetViewUtils.setView(content_tv, isneedapprove);
															SetViewUtils.setVisible(content_tv, StringUtils.isNotBlank(isneedapprove));
															detailFragment.getApplyinfo_layout().addView(v);
														}
													}
												}
											};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The chosen contacts reach the send-approval view only when the list is non-empty after
		// conversion and an interface has been stored.
		if (CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE == requestCode) {
			if (data != null) {
				ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
				if (contacts != null && !contacts.isEmpty()) {
					List<ApproverPeopleInfo> approvepeopleList = CommonlyLogic.changeClkMXToApproverPeople(contacts);
					if (approvepeopleList != null && !approvepeopleList.isEmpty() && chooseapprovepeopleinterface != null) {
						chooseapprovepeopleinterface.refreshsendApproveChoosePeople(approvepeopleList);
					}
				}
			}
		} else if (requestCode == CommonlyLogic.ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE) {
			if (data != null) {
				ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
				// Rebuilds the same request the add-approver button sent to the picker.
				ApproveOrderRequest req = new ApproveOrderRequest();
				req.setSpzt("2");
				req.setDdlx("99004");
				req.setDdbh(bxdh);
				req.setBpmid(bpmid);
				TravelLogic.addApprovalsDialog(TravelAndApprovalExpenseDetailSHDMActivity.this, contacts, req, zjsprfirst, new AddApprovalImpl() {

					@Override
					public void isFirst(boolean isFirst, ArrayList<Contact> piList) {
						zjsprfirst = isFirst;
					}
				}, new AddApprovalSureImpl() {

					@Override
					public void onResult(boolean isok, String ztinfo) {

						// A "0" status removes every bottom button and reloads the approval
						// records. Any other status only reloads the records.
						if ("0".equals(ztinfo)) {
							if (buttonConfigs != null && bottomPriceInfo != null) {
								buttonConfigs.clear();
								bottomPriceInfo.setButtons(buttonConfigs);
								bottomButtonsFragment.refreshBootomPriceViewShow(bottomPriceInfo);
								if (approvalFragment != null) {
									approvalFragment.refreshView(approvalRequest);
								}
							}
						} else {
							if (approvalFragment != null) {
								approvalFragment.refreshView(approvalRequest);
							}
						}
					}
				});
			}
		} else if (requestCode == 100) {
			// Request code 100 is passed to the detail fragment only when the shared cache's
			// resultCode is 200.
			if (200 == ApprovalCache.getInstance().resultCode) {
				detailFragment.onActivityResult(requestCode, resultCode, data);
			}

		}
	}

	// 是否有未填写审批金额的项
	private boolean hasSpprice() {
		// Counts the trip lines whose approved amount is blank and fills each one with its claimed
		// amount. If any were blank it shows a toast and returns false. An empty or null person
		// list returns true.
		List<TravelAndApprovalReimburseDetailinfosShdm> bxrdxs = detailFragment.getTravelAndApprovalDetailList();
		int count = 0;
		if (bxrdxs != null && !bxrdxs.isEmpty()) {
			for (int i = 0; i < bxrdxs.size(); i++) {
				TravelAndApprovalReimburseDetailinfosShdm bxrdx = bxrdxs.get(i);
				ArrayList<AddReimburseShdmTravelInfo> list = bxrdx.getXcjh();
				if (list != null && !list.isEmpty()) {
					for (int j = 0; j < list.size(); j++) {
						AddReimburseShdmTravelInfo rd = list.get(j);
						if (StringUtils.isBlank(rd.getSpje())) {
							count++;
							rd.setSpje(rd.getBxje());
						}
					}
				}
			}

			if (count != 0) {
				ToastUtils.Toast_default("未填写审批金额");
				return false;
			}
		}
		return true;
	}

}
