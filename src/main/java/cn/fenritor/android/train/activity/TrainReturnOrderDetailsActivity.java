/*
 * Shows the detail of a train-ticket refund order and, depending on how it was opened, lets the
 * user approve, reject, stop approval, move to the next approval order or send the order for
 * approval. Intent extras read during initWidget set the mode and flags, and onResume fetches the
 * detail by order id. The first successful response builds the base fragment through initView, and
 * later responses refresh that fragment and the approval fragment. refreshBottomView turns a
 * response into the price breakdown and the bottom buttons, whose clicks go to oscl, and each
 * action that succeeds re-runs the request to redraw.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.TrainInsuranceInfo;
import cn.fenritor.android.train.fragment.b2gfragment.TrainReturnOrderDetailsFragment;
import cn.fenritor.android.train.request.SearchTrainReturnTicketDetailRequest;
import cn.fenritor.android.train.response.SearchTrainReturnTicketDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 火车票退票 退票详情
 */
public class TrainReturnOrderDetailsActivity extends OrderDetailActivity {
	/**
	 * Mode from the "MODEL" extra, default 1: 2 shows the approval buttons, 3 makes back open the
	 * train order list, and any other value can show the send-for-approval button.
	 */
	private int model;
	private String bpmid;
	private String orderId;
	int czlx;
	/**
	 * The true initial value is always overwritten in intiData, where a missing "IS_PEND" extra
	 * gives false.
	 */
	private boolean isShowSp = true;
	private boolean isShowZz;
	SearchTrainReturnTicketDetailResponse response;

	TrainReturnOrderDetailsFragment baseFragment = new TrainReturnOrderDetailsFragment();

	/**
	 * Stays true until the first successful response, and decides whether a success builds the
	 * views or only refreshes them.
	 */
	private boolean isFirstFla = true;
	/**
	 * Null until the approval view opened by goArrroval hands back its interface; onActivityResult
	 * forwards chosen approvers through it.
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;

	@Override
	public void initWidget() {
		intiData();
	}

	private void intiData() {
		setTitleValue("退票详情");
		setDoBack(new TopView.Dobutton() {
			@Override
			public void execute() {
				onFinish();
			}
		});
		// Missing extras fall back to defaults: mode 1, flags false, czlx 0, and null for the two
		// strings.
		model = getIntent().getIntExtra("MODEL", 1);
		bpmid = getIntent().getStringExtra("BPMID");
		isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
		isShowZz = getIntent().getBooleanExtra("IS_KZZ", false);
		orderId = getIntent().getStringExtra("Orderid");
		czlx = getIntent().getIntExtra("CZLX", 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Once a response has succeeded, returning to this screen does not refetch; later reloads
		// happen only through explicit reuqest calls after an action or a retry.
		if (isFirstFla) {
			reuqest();
		}
	}

	public void reuqest() {
		SearchTrainReturnTicketDetailRequest request = new SearchTrainReturnTicketDetailRequest();
		// The refund number sent is getDDBH, which is the "Orderid" extra.
		request.setTpdh(getDDBH());
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(apptraveltype).searchTrainReturnTicketDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// The parsed response is kept in the field because checkApprove and goArrroval
				// read its ddxx and jgxx later.
				response = PraseUtils.parseJson(json, SearchTrainReturnTicketDetailResponse.class);
				if (response.isSuccess()) {
					contralSuccessViewShow();
					if (isFirstFla) {
						isFirstFla = false;
						// The fragment receives the whole response as a Serializable under the key
						// "SearchTrainReturnTicketDetailResponse".
						Bundle baseBundle = new Bundle();
						baseBundle.putSerializable("SearchTrainReturnTicketDetailResponse", response);
						baseFragment.setArguments(baseBundle);
						// The last argument is true only when clxx exists, its cllx is "1", ddxx
						// exists and the order's spzt is not "5".
						initView(baseFragment, (response.getBxjh() != null && !response.getBxjh().isEmpty()), null, response.formatTrainTravelInfo(),
								(response.getClxx()!=null&&"1".equals(response.getClxx().getCllx())&&response.getDdxx()!=null&&!"5".equals(response.getDdxx().getSpzt()))?true:false);
					} else {
						// Later successes, such as those after approving or stopping, update the
						// existing fragments instead of rebuilding them.
						baseFragment.refreshFragmentData(response);
						refreshApprovalFragment();
					}
				} else {
					// A server-side failure shows the rtp message with type 2; the retry button
					// repeats the same request.
					contralFailViewShow(response.getRtp(), 2, new ContentErrorLayoutInterface() {
						@Override
						public void doButtonOnclick() {
							reuqest();
						}
					});
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// A network failure shows the library's message with type 0 and offers the same
				// retry.
				contralFailViewShow(msg, 0, new ContentErrorLayoutInterface() {

					@Override
					public void doButtonOnclick() {
						reuqest();
					}
				});
			}
		});
	}

	/**
	 * Replaces the stored response, shows the price list from formatPriceData, then shows a bottom
	 * bar totalling jgxx.tphj with buttons chosen by mode and flags. When no button qualifies,
	 * setButtons is never called.
	 */
	public void refreshBottomView(SearchTrainReturnTicketDetailResponse response) {
		this.response = response;
		BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
		ArrayList<PriceInfo> data = formatPriceData(response);

		refreshBootomPriceViewShow(data);
		bottomPriceInfo.setPrice(response.getJgxx().getTphj());
		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
		// In mode 2 the buttons stack in a fixed order. For example, isShowSp true, isShowZz true
		// and czlx 0 give 不通过, 通过 and 终止审批.
		if (2 == model) {
			if (isShowSp) {
				buttons.add(new GroupButton.ButtonConfig("不通过"));
				buttons.add(new GroupButton.ButtonConfig("通过"));
				bottomPriceInfo.setButtons(buttons);
			}
			if (isShowZz) {
				buttons.add(new GroupButton.ButtonConfig("终止审批"));
				bottomPriceInfo.setButtons(buttons);
			}
			if (czlx==1) {
				buttons.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
				bottomPriceInfo.setButtons(buttons);
			}
		} else {
			// In other modes the only button is 送审, shown when ddxx.sfss is "1".
			if (response.getDdxx() != null && "1".equals(response.getDdxx().getSfss())) {
				GroupButton.ButtonConfig cancle = new GroupButton.ButtonConfig("送审");
				buttons.add(cancle);
				bottomPriceInfo.setButtons(buttons);
			}
		}

		bottomPriceInfo.setOscl(oscl);
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		refreshBootomPriceViewShow(bottomPriceInfo);
	}

	// 底部点击事件监听
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

		// Dispatches on the button title, so each title here must match the text added in
		// refreshBottomView.
		@Override
		public void onClick(View v, GroupButton.ButtonConfig btn) {
			/** 审批的点击事件 **/
			if ("通过".equals(btn.getTitle())) {
				checkApprove(true);
				/** 审批的点击事件 **/
			} else if ("不通过".equals(btn.getTitle())) {
				checkApprove(false);
				/** 送审 **/
			} else if ("送审".equals(btn.getTitle())) {
				goArrroval();
			}else if (btn.getTitle().equals("终止审批")) {
				// After a successful stop, the detail is reloaded and isShowZz is cleared so that
				// the next bottom refresh leaves out 终止审批.
				TravelLogic.stopApproveOrder(getDDLX(), getDDBH(), TrainReturnOrderDetailsActivity.this,new ResultImpl() {
					@Override
					public void onResult(boolean flag) {
						if (flag) {
							reuqest();
							isShowZz = false;
						}
					}
				});
			}else if (btn.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))) {
				TravelLogic.toNextApproveOrder(TrainReturnOrderDetailsActivity.this, getDDBH());
			}
		}
	};

	/**
	 * Approves or rejects the refund order with type code "06002", the tpdh from the stored
	 * response and the bpmid extra; response and its ddxx must already be loaded. On success it
	 * reloads and drops the approve/reject buttons.
	 */
	protected void checkApprove(boolean flag) {
		TravelLogic.approveOrder(this, flag, new ResultImpl() {
			@Override
			public void onResult(boolean flag) {
				if (flag) {
					reuqest();
					isShowSp = false;
				}
			}
		},"06002",response.getDdxx().getTpdh(),bpmid);
	}

	/**
	 * The first entry is always 应退票价, with one item per ckjh passenger. Fee entries follow only
	 * when their value is non-blank and non-zero, then insurance, then 其他. ytpj is parsed without
	 * a blank check, so it must hold a number.
	 */
	private ArrayList<PriceInfo> formatPriceData(SearchTrainReturnTicketDetailResponse response) {
		ArrayList<PriceInfo> priceInfoArrayList = new ArrayList<PriceInfo>();

		PriceInfo priceInfo = new PriceInfo();

		priceInfo.setName("应退票价");

		priceInfo.setTotoalPrice(Double.parseDouble(response.getJgxx().getYtpj()));

		ArrayList<PriceItem> itemList = new ArrayList<PriceItem>();

		for (int i = 0; i < response.getCkjh().size(); i++) {
			PriceItem item = new PriceItem();
			item.setType(3);
			item.setName(response.getCkjh().get(i).getCkmc());
			item.setUnitPrice(response.getCkjh().get(i).getTpjg());
			itemList.add(item);
		}
		priceInfo.setFjjh(itemList);
		priceInfoArrayList.add(priceInfo);

		// The blank check runs before parsing, so "" is skipped without an exception, while "0" or
		// "0.00" parse to 0 and are also skipped.
		if (StringUtils.isNotBlank(response.getJgxx().getSxf()) && 0 != Double.parseDouble(response.getJgxx().getSxf())) {
			PriceInfo siceInfo = new PriceInfo();
			siceInfo.setName("12306手续费");
			siceInfo.setTotoalPrice(Double.parseDouble(response.getJgxx().getSxf()));
			priceInfoArrayList.add(siceInfo);
		}
		if (StringUtils.isNotBlank(response.getJgxx().getFwf()) && 0 != Double.parseDouble(response.getJgxx().getFwf())) {
			PriceInfo fwfInfo = new PriceInfo();
			fwfInfo.setName("服务费");
			fwfInfo.setTotoalPrice(Double.parseDouble(response.getJgxx().getFwf()));
			priceInfoArrayList.add(fwfInfo);
		}
		if (response.getBxjh() != null && !response.getBxjh().isEmpty()) {

			PriceInfo bxfInfo = new PriceInfo();
			bxfInfo.setName("保险费");
			double allInsurance = 0;
			ArrayList<PriceItem> priceItems = new ArrayList<PriceItem>();
			// Totals the insurance by summing each zbxf. For example, "20" and "30" give a 保险费
			// entry of 50.0 with two sub-items.
			for (TrainInsuranceInfo item : response.getBxjh()) {
				PriceItem priceItem = new PriceItem();
				priceItem.setType(3);
				priceItem.setName(item.getBxmc());
				priceItem.setUnitPrice(item.getZbxf());
				allInsurance = allInsurance + Double.parseDouble(item.getZbxf());
				priceItems.add(priceItem);
			}

			bxfInfo.setTotoalPrice(allInsurance);

			bxfInfo.setFjjh(priceItems);
			priceInfoArrayList.add(bxfInfo);

		}
		if (StringUtils.isNotBlank(response.getJgxx().getQtf()) && 0 != Double.parseDouble(response.getJgxx().getQtf())) {
			PriceInfo qtfInfo = new PriceInfo();
			qtfInfo.setName("其他");
			qtfInfo.setTotoalPrice(Double.parseDouble(response.getJgxx().getQtf()));
			priceInfoArrayList.add(qtfInfo);
		}
		return priceInfoArrayList;
	}

	@Override
	public String getDDLX() {
		// The order-type code comes from OrderLogic's lookup for "火车票退票单"; stopApproveOrder uses
		// it.
		return OrderLogic.getOrderDetailOrderTypeCode("火车票退票单");
	}

	@Override
	public String getDDBH() {
		return orderId;
	}

	/**
	 * In mode 3 the train order list opens on page 1 and VeApplication clears this activity from
	 * its stack; otherwise the activity just finishes.
	 */
	private void onFinish() {
		if (3 == model) {
			Intent intent = new Intent(this, TrainOrderListActivity.class);
			intent.putExtra("CurrentPage", 1);
			startActivity(intent);
			VeApplication.cleanAcitivitysFromStack(this);
		} else {
			finish();
		}
	}

	/**
	 * Returns true for every key, so back goes only through onFinish and other keys are consumed
	 * without default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			onFinish();
			break;
		}
		return true;
	}
	
	/**
	 * Builds one related order from the service fee, total and refund number only when response,
	 * jgxx and ddxx are all present; otherwise an empty list is passed on.
	 */
	public void goArrroval() {
		List<RelatedOrderInfo> roc = new ArrayList<RelatedOrderInfo>();
		if (response != null && response.getJgxx() != null && response.getDdxx() != null) {
			RelatedOrderInfo ri = new RelatedOrderInfo();
			ri.setFee(response.getJgxx().getFwf());
			ri.setOtp("06002");
			ri.setOno(response.getDdxx().getTpdh());
			ri.setPri(response.getJgxx().getTphj());
			roc.add(ri);
		}
		CommonlyLogic.showApprovalViewShow(this, "3", "1", false, roc, null, null, new OrderDetailInterface() {
			@Override
			public void refreshViewRequest() {
				reuqest();
			}

			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
				// The interface is kept so that a later onActivityResult can deliver the chosen
				// approvers to the open approval view.
				TrainReturnOrderDetailsActivity.this.chooseapprovepeopleinterface=approveinterface;
			}
		});
	}
	/**
	 * 送审 - 返回选择人员
	 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Contacts returned by the people picker are converted and forwarded only when the
		// converted list is non-empty. Result code 101 from the travel-info screen restarts the
		// send-for-approval flow.
		if (requestCode==CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
			if (data !=null) {
				@SuppressWarnings("unchecked")
				ArrayList<Contact> clmmx=(java.util.ArrayList<Contact>) data.getExtras().getSerializable("contacts");
				List<ApproverPeopleInfo> changeClkMXToApproverPeople=CommonlyLogic.changeClkMXToApproverPeople(clmmx);
				if (changeClkMXToApproverPeople!=null&&!changeClkMXToApproverPeople.isEmpty()) {
					refreshSendApproveChoosePeople(changeClkMXToApproverPeople);
				}
			}
		}else if (requestCode==CommonlyLogic.WRITETRAVELINFOCOMPLETE&&resultCode==101) {
			goArrroval();
		}
	}

	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> changeClkMXToApproverPeople) {
		// Does nothing if the approval view has not supplied its interface yet.
		if (chooseapprovepeopleinterface !=null) {
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
		}
	}
}
