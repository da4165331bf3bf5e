/*
 * Shows a form where the user fills in travel details and, when the booking breaks policy, chooses
 * a violation reason. One fragment holds the details and another holds the reason. initWidget
 * first reads the launching intent through initView, then attaches both fragments in a single
 * transaction. On submit, checkChooseData validates the input and the approval number may be
 * checked remotely. With FLAG 0 the entered CommonTravelInfo is returned to the caller with result
 * code 101. With any other FLAG, each related order is updated on the server, and the screen then
 * finishes or opens payment.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.ModifyTicketOrderInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelItemsInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.b2gfragment.ContraryReasonFragment;
import cn.fenritor.android.commonly.fragment.b2gfragment.FlightOrderEditSupplementaryFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2GRequest.ModifyTicketOrderRequest;
import cn.fenritor.android.commonly.response.B2GResponse.ModifyTicketOrderResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.PayActivityIntentInfo;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
 *  补录界面，包括原因选择及出差信息补充
 */
@ContentView(R.layout.travelinfosupplementactivity_layout)
public class TravelInfoSupplementActivity extends BaseActivity {
	@ViewInject(R.id.travelinfosupplementactivity_topview)
	TopView topview;
	@ViewInject(R.id.travelinfosupplementactivity_travelinfolineral)
	LinearLayout travelinfolineral;
	/**
	 * Created together with the activity, so the submit handler and checkChooseData read this same
	 * instance that initWidget attaches to the travel-info container.
	 */
	FlightOrderEditSupplementaryFragment editSupplementaryFragment = new FlightOrderEditSupplementaryFragment();
	@ViewInject(R.id.travelinfosupplementactivity_contraryreasonlineral)
	LinearLayout contraryreasonlineral;
	/**
	 * Attached only when the booking breaks policy, yet checkChooseData, doApproveIntent and
	 * toTravelInfoFragment query it either way.
	 */
	ContraryReasonFragment reasonfragment = new ContraryReasonFragment(1);
	@ViewInject(R.id.travelinfosupplementactivity_submitbutton)
	SubmitButton submitbutton;
	private ArrayList<RelatedOrderInfo> relatedorderinfolist;
	/**
	 * Set at the end of initView from contactlist, which is only read from the intent when FLAG is
	 * 0.
	 */
	public boolean ismianshen;// 乘机人是否都是免审
	public ArrayList<Contact> contactlist;
	public CommonTravelInfo hastravelinfo;
	/**
	 * Defaults to true when the ISCANEDIT extra is absent; when false, both the field validation
	 * and the remote approval check are skipped.
	 */
	public boolean iscanedit;
	/**
	 * 0 means the details are handed back to the caller; any other value means existing orders are
	 * modified on the server.
	 */
	public int flag;
	public int model;
	/**
	 * Module code handed to CommonlyLogic.booleanWeiBeiReason to decide whether a violation reason
	 * is mandatory.
	 */
	public int xytravelinfomodel = 1;
	private boolean isweibei;// 申请是否违背
	/**
	 * Read only after a successful order update: true returns result 101, false moves on to
	 * payment.
	 */
	private boolean ISNEEDAPPROVE;
	/**
	 * Payment extras forwarded to WXPayEntryActivity after a successful update.
	 */
	private PayActivityIntentInfo intentinfo;

	@Override
	public void initWidget() {
		// Must run first, because it sets isweibei and hastravelinfo, which decide below whether
		// the reason fragment is attached and which reason is preselected.
		initView();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (!editSupplementaryFragment.isAdded()) {
			// Views already in the container are cleared before the fragment replaces them.
			if (travelinfolineral.getChildCount() > 0) {
				travelinfolineral.removeAllViews();
			}
			fragmentTransaction.replace(R.id.travelinfosupplementactivity_travelinfolineral, editSupplementaryFragment);
		}
		if (isweibei && !reasonfragment.isAdded()) {
			if (contraryreasonlineral.getChildCount() > 0) {
				contraryreasonlineral.removeAllViews();
			}
			fragmentTransaction.replace(R.id.travelinfosupplementactivity_contraryreasonlineral, reasonfragment);
		}
		if (hastravelinfo != null) {
			// Preselects the reason from earlier data even when the reason fragment is not
			// attached in this transaction.
			reasonfragment.setRefreshChooseReason(hastravelinfo.getReason());
		}
		fragmentTransaction.commit();
	}

	private void initView() {
		topview.setTitle(getResources().getString(R.string.flightordereditsupplementaryfragment_title));
		flag = getIntent().getIntExtra("FLAG", 0);
		iscanedit = getIntent().getBooleanExtra("ISCANEDIT", true);
		// Unlike the other reads, this goes through getExtras(), so the intent must carry an
		// extras bundle.
		model = getIntent().getExtras().getInt("MODEL", 0);
		boolean isneedzhuan = getIntent().getBooleanExtra("ISNEEDZHUAN", true);
		// ISNEEDZHUAN defaults to true, and then the model index is mapped to a module code; for
		// example, model 1 gives 3 and model 7 gives 24. A model outside 0–10 keeps the default 1.
		if (isneedzhuan) {
			// 将传入的模块转换为差旅信息模块
			if (model == 0) {
				xytravelinfomodel = 1;
			} else if (model == 1) {
				xytravelinfomodel = 3;
			} else if (model == 2) {
				xytravelinfomodel = 2;
			} else if (model == 3) {
				xytravelinfomodel = 9;
			} else if (model == 4) {
				xytravelinfomodel = 10;
			} else if (model == 5) {
				xytravelinfomodel = 11;
			} else if (model == 6) {
				xytravelinfomodel = 12;
			} else if (model == 7) {
				xytravelinfomodel = 24;
			} else if (model == 8) {
				xytravelinfomodel = 23;
			} else if (model == 9) {
				xytravelinfomodel = 31;
			} else if (model == 10) {
				xytravelinfomodel = 27;
			}
		} else {
			xytravelinfomodel = model;
		}
		ISNEEDAPPROVE = getIntent().getBooleanExtra("ISNEEDAPPROVE", false);
		intentinfo = (PayActivityIntentInfo) getIntent().getSerializableExtra("payintentinfo");
		// With FLAG 0 the travellers and any earlier travel info come straight from the intent.
		// Otherwise a CommonTravelInfo is rebuilt from the order's TravelItemsInfo.
		if (flag == 0) {
			contactlist = (ArrayList<Contact>) getIntent().getSerializableExtra("contactlist");
			hastravelinfo = (CommonTravelInfo) getIntent().getSerializableExtra("currenttravelinfo");
			isweibei = getIntent().getBooleanExtra("iswebei", false);
		} else {
			relatedorderinfolist = (ArrayList<RelatedOrderInfo>) getIntent().getSerializableExtra("orderinfolist");
			TravelItemsInfo itemsinfo = (TravelItemsInfo) getIntent().getSerializableExtra("itemsinfo");
			CommonTravelInfo travelInfo = new CommonTravelInfo();
			if (hastravelinfo != null) {
				travelInfo.setIscanedit(hastravelinfo.iscanedit());
			}
			// The itemsinfo extra must be present here. Its ccn value serves as both the cost
			// center and the cost detail number.
			travelInfo.setApn(itemsinfo.getBmn());
			travelInfo.setCtn(itemsinfo.getCcn());
			CostMx currentCostMx = new CostMx();
			currentCostMx.setBh(itemsinfo.getCcn());
			currentCostMx.setMc(itemsinfo.getCnm());
			travelInfo.setCurrentCostMx(currentCostMx);
			ProjectMx currentProjectMx = new ProjectMx();
			currentProjectMx.setMc(itemsinfo.getPnm());
			currentProjectMx.setBh(itemsinfo.getPjn());
			travelInfo.setCurrentProjectMx(currentProjectMx);
			String trrnumber = itemsinfo.getTrrnumber();
			// A reason is built only when a reason number exists, so otherwise nothing is
			// preselected in initWidget.
			if (!TextUtils.isEmpty(trrnumber)) {
				Reason reason = new Reason();
				reason.setBh(trrnumber);
				reason.setYy(itemsinfo.getTrr());
				travelInfo.setReason(reason);
			}
			travelInfo.setTravelitems(itemsinfo.getTravelitems());
			hastravelinfo = travelInfo;
			// For existing orders, the violation flag comes from the order data, not from an
			// intent extra.
			isweibei = itemsinfo.isIsweibei();
		}
		submitbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 隐藏键盘
				if (getCurrentFocus() != null) {
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				}
				// Tells whether the approval number must be confirmed by the server before going
				// on.
				boolean isCheckApprovalNoRequest = editSupplementaryFragment.getIsCheckApprovalNoRequest();
				if (flag == 0) {
					if (TravelInfoSupplementActivity.this.checkChooseData()) {
						SharedPreferencesUtils.get(PropertiesUtil.COMPID);
						// The remote check is skipped when it is not required or editing is off.
						// When all travellers are exempt, it runs only if an approval number was
						// typed. In every other case it runs, and a failed check leaves the screen
						// open.
						if (!isCheckApprovalNoRequest || !iscanedit) {
							toTravelInfoFragment();
						} else {
							if (ismianshen) {
								String approva = editSupplementaryFragment.getApprovalNo();
								if (!TextUtils.isEmpty(approva)) {
									checkApproRequest();
								} else {
									toTravelInfoFragment();
								}
							} else {
								checkApproRequest();
							}
						}
					}
				} else {// 补录行程
					if (TravelInfoSupplementActivity.this.checkChooseData()) {
						// Same decision as the FLAG 0 branch, except that success leads to
						// updating the orders instead of returning the details.
						if (!isCheckApprovalNoRequest || !iscanedit) {
							doApproveIntent();
						} else {
							if (ismianshen) {
								String approva = editSupplementaryFragment.getApprovalNo();
								if (!TextUtils.isEmpty(approva)) {
									CommonlyLogic.checkTravelOrderNo(editSupplementaryFragment.getApprovalNo(), TravelInfoSupplementActivity.this, new ResultImpl() {

										@Override
										public void onResult(boolean flag) {
											if (flag) {
												doApproveIntent();
											}
										}
									});
								} else {
									doApproveIntent();
								}
							} else {
								CommonlyLogic.checkTravelOrderNo(editSupplementaryFragment.getApprovalNo(), TravelInfoSupplementActivity.this, new ResultImpl() {

									@Override
									public void onResult(boolean flag) {
										if (flag) {
											doApproveIntent();
										}
									}
								});
							}
						}
					}
				}
			}

			// Proceeds to return the details only when CommonlyLogic reports the approval number
			// as valid.
			void checkApproRequest() {
				// 校验审批单号
				CommonlyLogic.checkTravelOrderNo(editSupplementaryFragment.getApprovalNo(), TravelInfoSupplementActivity.this, new ResultImpl() {

					@Override
					public void onResult(boolean flag) {
						if (flag) {
							toTravelInfoFragment();
						}
					}
				});
			}

			private void doApproveIntent() {
				// With a null or empty order list, nothing is sent and the screen stays open.
				if (relatedorderinfolist != null && relatedorderinfolist.size() > 0) {
					ModifyTicketOrderRequest orderrequest = new ModifyTicketOrderRequest();
					List<ModifyTicketOrderInfo> orderInfos = new ArrayList<ModifyTicketOrderInfo>();
					// Builds one ModifyTicketOrderInfo per related order. Only the order number
					// and type differ between entries; the reason, cost center, project, matters
					// and approval number are the same. Two orders therefore produce two entries
					// that share all form values.
					for (int i = 0; i < relatedorderinfolist.size(); i++) {
						RelatedOrderInfo relatedOrderInfo = relatedorderinfolist.get(i);
						ModifyTicketOrderInfo orderinfo = new ModifyTicketOrderInfo();
						orderinfo.setOrderNo(relatedOrderInfo.getOno());
						orderinfo.setOrderType(relatedOrderInfo.getOtp());
						Reason hasChooseData = reasonfragment.getHasChooseData();
						// The violation reason fields are filled only when a reason has been
						// chosen.
						if (hasChooseData != null) {
							orderinfo.setViolationReasonCode(hasChooseData.getBh());
							orderinfo.setViolationReason(hasChooseData.getOrderReason());
						}
						orderinfo.setCostCenter(editSupplementaryFragment.getCostCenter());
						orderinfo.setProjectId(editSupplementaryFragment.getXmdh());
						orderinfo.setMatters(editSupplementaryFragment.getTravelitems());
						orderinfo.setApprovalNo(editSupplementaryFragment.getApprovalNo());
						orderInfos.add(orderinfo);
					}
					orderrequest.setOrderInfos(orderInfos);
					new ProgressDialog(TravelInfoSupplementActivity.this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyTicketOrder(orderrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

						@Override
						public void onFailure(HttpException e, String msg, ProgressDialog dialog) {
						}

						@Override
						public String onSuccess(String result) {
							ModifyTicketOrderResponse parseJson = PraseUtils.parseJson(result, ModifyTicketOrderResponse.class);
							if (parseJson.isSuccess()) {
								// With approval required, the caller gets result 101 with no data.
								// Otherwise the stored payment extras open the payment screen; if
								// they are missing, a toast asks the user to pay again and the
								// screen closes.
								if (ISNEEDAPPROVE) {
									Intent data = new Intent();
									setResult(101, data);
									TravelInfoSupplementActivity.this.finish();
								} else {
									if (intentinfo != null) {
										Intent intent = new Intent(TravelInfoSupplementActivity.this, WXPayEntryActivity.class);
										intent.putExtra("SceneType", intentinfo.getSceneType());
										intent.putExtra("Introduce", intentinfo.getIntroduce());
										intent.putExtra("OrderInfos", intentinfo.getOrderInfos());
										intent.putExtra("IsPublicTravelType", intentinfo.isIsPublicTravelType());
										startActivity(intent);
										TravelInfoSupplementActivity.this.finish();
									} else {
										ToastUtils.Toast_default("订单信息有误,请重新支付");
										TravelInfoSupplementActivity.this.finish();
									}
								}
							} else {
								return parseJson.getRtp() == null ? "补充差旅信息失败!" : parseJson.getRtp();
							}
							return null;
						}
					});
				}
			}

			// Copies the fragments' current values into a new CommonTravelInfo. The reason may be
			// null when none was chosen.
			private void toTravelInfoFragment() {
				// 将填写的出差信息返回给上一个界面
				CommonTravelInfo travelinfo = new CommonTravelInfo();
				travelinfo.setApn(editSupplementaryFragment.getApprovalNo());
				travelinfo.setCurrentlistinfo(editSupplementaryFragment.currentlistinfo);
				travelinfo.setCurrentCostMx(editSupplementaryFragment.currentCostMx);
				travelinfo.setCtn(editSupplementaryFragment.getCostCenter());
				travelinfo.setCurrentProjectMx(editSupplementaryFragment.currentProjectMx);
				travelinfo.setTravelitems(editSupplementaryFragment.getTravelitems());
				travelinfo.setPid(editSupplementaryFragment.getXmdh());
				travelinfo.setReason(reasonfragment.getHasChooseData());
				Intent intent = new Intent();
				intent.putExtra("commontravelinfo", travelinfo);
				setResult(101, intent);
				TravelInfoSupplementActivity.this.finish();
			}
		});

		// Computed while the screen is being set up, so it is ready before any click reaches
		// checkChooseData.
		ismianshen = CommonlyLogic.ismianshen(contactlist);
	}

	/**
	 * 校验用户行程数据的完整性 校验出行事由
	 */
	protected boolean checkChooseData() {
		// When editing is off or all travellers are exempt, this returns true without checking
		// either fragment.
		if (iscanedit && !ismianshen) {// 可编辑并且不是免审时校验补充信息和事由
			boolean result = editSupplementaryFragment.checkSupplementaryFragmentInfo();
			if (!result) {
				return false;
			} else {// 校验事由
				// A violation reason is enforced only when the booking breaks policy and the
				// module code requires one. Otherwise only the "other" reason is checked.
				boolean weibeireason = CommonlyLogic.booleanWeiBeiReason(TravelInfoSupplementActivity.this, xytravelinfomodel);// 违背事由是否必填
				if (isweibei && weibeireason) {
					// 违背事由
					if (!reasonfragment.checkChooseData(true)) {
						return false;
					}
				} else {// 普通事由
					Reason hasreason = reasonfragment.getHasChooseData();
					if (hasreason != null) {
						String qtyybh = reasonfragment.getQtyybh();
						String bh = hasreason.getBh();
						// The code for "other" comes from getQtyybh and must not be null. Choosing
						// it without free text fails the check.
						if (qtyybh.equals(bh)) {// 选择事由是其他时
							String editReason = hasreason.getEditReason();
							if (TextUtils.isEmpty(editReason)) {
								ToastUtils.Toast_default("请填写其他原因!");
								return false;
							}
						}
					}

				}
			}
		}
		return true;
	}
}
