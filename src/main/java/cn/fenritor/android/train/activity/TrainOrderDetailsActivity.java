/*
 * Shows one train ticket order and the actions allowed on it. The screen first reads its launch
 * extras, then fetches the order over the network on resume until one fetch succeeds. The first
 * good result goes to a fragment and the base-class views, and later results refresh those views
 * in place. refreshBottomView rebuilds the price rows and the bottom buttons from the order's
 * flags, and the shared listener oscl routes each button by its title to cancel, pay, endorse,
 * refund, make-up ticket or approval flows. Most successful actions call requestOrderDetials
 * again, and the trainOrder field always holds the latest order that the handlers read.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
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
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainInsuranceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.fragment.b2gfragment.TrainOrderDetailsFragment;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainOrderLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.GetLeftSeatsRequest;
import cn.fenritor.android.train.request.SearchTrainOrderDetailRreuqest;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 火车票订单详情
 */
public class TrainOrderDetailsActivity extends OrderDetailActivity {

	/**
	 * Defaults to 1 when the extra is missing. Value 3 also switches the bottom bar to approval
	 * buttons; any value other than 1 or 3 makes back open the order list.
	 */
	private int model; // 进入来源，为1或3时返回直接关闭页面
	private String orderId; // 订单id
	/**
	 * The initializer is overwritten in initData by IS_PEND, which defaults to false. When true in
	 * model 3, pass and fail buttons are added, and it is cleared after an approval succeeds.
	 */
	private boolean isShowSp = true;
	/**
	 * Adds the terminate-approval button in model 3 and is cleared once stopping succeeds.
	 */
	private boolean isShowZz;
	private String bpmid;// 审批单id
	/**
	 * Only the value 1 matters, and only in model 3, where it adds the next-order button.
	 */
	int czlx;
	/**
	 * Stays null until the approval view hands over its interface through the goArrroval callback.
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;
	/**
	 * Replaced by each successful fetch and by refreshBottomView; the button handlers read it, so
	 * it must be loaded before they run.
	 */
	TrainOrder trainOrder;
	/**
	 * Created once; its arguments are set only on the first successful load, and later loads go
	 * through refreshFragmentData.
	 */
	TrainOrderDetailsFragment baseFragment = new TrainOrderDetailsFragment();
	/**
	 * Stays true until the first successful load. onResume fetches only while it is true, so
	 * returning to a loaded screen does not refetch on its own.
	 */
	private boolean isFirstFla = true;

    @Override
    public void initWidget() {
        initData();
    }

    private void initData() {
        model = getIntent().getIntExtra("MODEL", 1);
        bpmid = getIntent().getStringExtra("BPMID");
        orderId = getIntent().getStringExtra("Orderid");
        isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
        isShowZz = getIntent().getBooleanExtra("IS_KZZ", false);
        // CZLX defaults to 0, so the next-order button is absent unless the caller sets it to 1.
        czlx = getIntent().getIntExtra("CZLX", 0);
        setTitleValue("订单详情");
        setDoBack(new TopView.Dobutton() {

            @Override
            public void execute() {
                // Same rule as onKeyDown: models 1 and 3 just close, and others open the order
                // list and clear the stack.
                if (1 == model || 3 == model) {
                    finish();
                } else {
                    onFinish();
                }
            }
        });
        // The bar stays hidden until refreshBottomView runs with order data.
        refreshBootomPriceViewVisible(false);
    }

	@Override
	protected void onResume() {
		super.onResume();
		// If the first fetch fails, every later resume retries it. After a success, refreshes come
		// only from action callbacks.
		if (isFirstFla) {
			requestOrderDetials();
		}
	}
	/**
	 * 方法描述：网络请求
	 */
	public void requestOrderDetials() {
		SearchTrainOrderDetailRreuqest requestdetail = new SearchTrainOrderDetailRreuqest();
		// getDDBH returns the orderId taken from the intent.
		requestdetail.setDdbh(getDDBH());
		new ProgressDialog(this).startNetWork(new RequestForJson(apptraveltype).searchTrainOrderDetail(requestdetail.toXML()),
		        new ProgressDialog.HpptRequestCallBackImpl() {

			        @Override
			        public String onSuccess(String json) {
				        trainOrder = PraseUtils.parseJson(json, TrainOrder.class);
				        if (trainOrder.isSuccess()) {
					        contralSuccessViewShow();
					        // The first success builds the page. The second initView flag is true
					        // when the insurance list is non-empty. The last flag is true only
					        // when clxx exists, its cllx is "1" and ddxx spzt is not "5". Later
					        // successes refresh the fragment and the approval fragment instead.
					        if (isFirstFla) {
						        isFirstFla = false;
						        Bundle baseBundle = new Bundle();
						        baseBundle.putSerializable("TrainOrder", trainOrder);
						        baseFragment.setArguments(baseBundle);
						        initView(
						                baseFragment,
						                trainOrder.getBxjh() != null && !trainOrder.getBxjh().isEmpty(),
						                null,
						                trainOrder.formatTrainTravelInfo(),
						                trainOrder.getClxx() != null
						                        && "1".equals(trainOrder.getClxx().getCllx())
						                        && !"5".equals(trainOrder.getDdxx().getSpzt()));
					        } else {
						        baseFragment.refreshFragmentData(trainOrder);
						        refreshApprovalFragment();
					        }
				        } else {
					        // A server-side failure shows rtp with mode 2, and the button reruns
					        // the same request.
					        contralFailViewShow(trainOrder.getRtp(), 2, new ContentErrorLayoutInterface() {

						        @Override
						        public void doButtonOnclick() {
							        requestOrderDetials();
						        }
					        });
				        }
				        return null;
			        }

			        @Override
			        public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				        // A transport failure shows the library message with mode 0, again with a
				        // retry button.
				        contralFailViewShow(msg, 0, new ContentErrorLayoutInterface() {

					        @Override
					        public void doButtonOnclick() {
						        requestOrderDetials();
					        }
				        });
			        }
		        });
	}
	/*
	 * 方法描述：刷新底部视图
	 * @param response
	 */

	public void refreshBottomView(TrainOrder response) {
		trainOrder = response;
		// The bar is hidden only when ddzt is "8" and sfypbz is "0". For example, ddzt "8" with
		// sfypbz "1" still shows the bar, and outside model 3 it offers the make-up ticket button.
		if (response.getDdxx() != null && "8".equals(response.getDdxx().getDdzt())
		        && "0".equals(response.getDdxx().getSfypbz())) {
			refreshBootomPriceViewVisible(false);
		} else {
			refreshBootomPriceViewVisible(true);
			BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
			// The price breakdown rows are pushed first; the summary with price and buttons is
			// pushed at the end.
			ArrayList<PriceInfo> data = formatPriceData(response);
			refreshBootomPriceViewShow(data);
			ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
			bottomPriceInfo.setPrice(response.getJgxx().getJg());
			// Model 3 shows only approval buttons. Other models add one button per flag equal to
			// "1", in a fixed order: cancel, send, pay, endorse, refund, make-up. setButtons
			// receives the same list each time, so the final list holds every added button, and
			// setButtons is never called when no flag is "1".
			if (3 == model) {
				if (isShowSp) {
					buttons.add(new GroupButton.ButtonConfig("不通过"));
					buttons.add(new GroupButton.ButtonConfig("通过"));
					bottomPriceInfo.setButtons(buttons);
				}
				if (isShowZz) {
					buttons.add(new GroupButton.ButtonConfig("终止审批"));
					bottomPriceInfo.setButtons(buttons);
				}
				if (czlx == 1) {
					buttons.add(new GroupButton.ButtonConfig(getResources().getString(
					        R.string.travelandapprovaltonextorder)));
					bottomPriceInfo.setButtons(buttons);
				}
			} else {
				if ("1".equals(response.getDdxx().getSfqx())) {
					GroupButton.ButtonConfig cancle = new GroupButton.ButtonConfig("取消");
					buttons.add(cancle);
					bottomPriceInfo.setButtons(buttons);
				}
				if ("1".equals(response.getDdxx().getSfss())) {
					GroupButton.ButtonConfig approval = new GroupButton.ButtonConfig("送审");
					buttons.add(approval);
					bottomPriceInfo.setButtons(buttons);
				}
				if ("1".equals(response.getDdxx().getSfzf())) {
					GroupButton.ButtonConfig pay = new GroupButton.ButtonConfig("支付");
					buttons.add(pay);
					bottomPriceInfo.setButtons(buttons);
				}
				if ("1".equals(response.getDdxx().getSfgq())) {
					GroupButton.ButtonConfig sp = new GroupButton.ButtonConfig("改签");
					buttons.add(sp);
					bottomPriceInfo.setButtons(buttons);
				}
				if ("1".equals(response.getDdxx().getSftp())) {
					GroupButton.ButtonConfig retire = new GroupButton.ButtonConfig("退票");
					buttons.add(retire);
					bottomPriceInfo.setButtons(buttons);
				}
				if ("1".equals(response.getDdxx().getSfypbz())) {
					GroupButton.ButtonConfig retire = new GroupButton.ButtonConfig("上车补票");
					buttons.add(retire);
					bottomPriceInfo.setButtons(buttons);
				}
			}
			// Every button, whatever the model, is handled by the shared listener oscl.
			bottomPriceInfo.setOscl(oscl);
			bottomPriceInfo.setIsviewheightmatch_parent(true);
			refreshBootomPriceViewShow(bottomPriceInfo);
		}
	}
	/*
	 * 方法描述：组装票价、服务费、保险费明细
	 */
	private ArrayList<PriceInfo> formatPriceData(TrainOrder response) {
		// Builds up to three groups in order: ticket fares, service fee, insurance.
		ArrayList<PriceInfo> priceInfoArrayList = new ArrayList<PriceInfo>();
		ArrayList<TrainPassengerInfo> listContact = response.getCkjh();
		if (listContact != null && !listContact.isEmpty()) {
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("票价");
			ArrayList<PriceItem> itemArrayList = new ArrayList<PriceItem>();
			double allTicket = 0.0;
			for (TrainPassengerInfo result : listContact) {
				// A passenger with a blank drpj is left out of both the items and the total. For
				// example, 100.5 plus a blank gives one item and a total of 100.5. A non-numeric
				// fare throws NumberFormatException.
				if (StringUtils.isNotBlank(result.getDrpj())) {
					PriceItem item = new PriceItem();
					item.setType(3);
					item.setName(result.getCkmc());
					item.setUnitPrice(result.getDrpj());
					itemArrayList.add(item);
					allTicket += Double.parseDouble(result.getDrpj());
				}
			}
			priceInfo.setTotoalPrice(allTicket);
			priceInfo.setFjjh(itemArrayList);
			priceInfoArrayList.add(priceInfo);
		}
		// The service fee is stored per passenger and multiplied by the passenger count, so 5 with
		// two passengers shows 10. The row is skipped when the passenger list is missing, and an
		// unparsable fee string throws here.
		if (listContact != null && StringUtils.isNotBlank(response.getJgxx().getFwf())
		        && 0.0 != Double.parseDouble(response.getJgxx().getFwf())) {
			PriceInfo servicePriceInfo = new PriceInfo();
			servicePriceInfo.setName("服务费");
			servicePriceInfo.setTotoalPrice(Arith.mul(
			        Double.parseDouble(response.getJgxx().getFwf()), listContact.size()));
			priceInfoArrayList.add(servicePriceInfo);
		}
		// Insurance amounts have no blank check, so each zbxf must parse. For example, 20 and 20
		// give two items totalling 40.
		if (response.getBxjh() != null && !response.getBxjh().isEmpty()) {
			PriceInfo servicePriceInfo = new PriceInfo();
			servicePriceInfo.setName("保险费");
			double allInsurance = 0.0;
			ArrayList<PriceItem> priceItems = new ArrayList<PriceItem>();
			for (TrainInsuranceInfo item : response.getBxjh()) {
				PriceItem priceItem = new PriceItem();
				priceItem.setType(3);
				priceItem.setName(item.getBxmc());
				priceItem.setUnitPrice(item.getZbxf());
				allInsurance += Double.parseDouble(item.getZbxf());
				priceItems.add(priceItem);
			}
			servicePriceInfo.setTotoalPrice(allInsurance);
			servicePriceInfo.setFjjh(priceItems);
			priceInfoArrayList.add(servicePriceInfo);
		}
		return priceInfoArrayList;
	}

	/*
	 * 方法描述：按键处理
	 * @param keyCode
	 * @param event
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean bool;
		// Only the first press is handled here; repeats from a held key fall through to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (1 == model || 3 == model) {
				bool = super.onKeyDown(keyCode, event);
			} else {
				// Returning true consumes back, so the default finish does not run and onFinish
				// navigates instead.
				bool = true;
				onFinish();
			}
		} else {
			bool = super.onKeyDown(keyCode, event);
		}
		return bool;
	}

	/*
	 * 方法描述：返回订单列表
	 */

	private void onFinish() {
		// Opens the order list at page 0, then passes this activity to
		// VeApplication.cleanAcitivitysFromStack.
		Intent intent = new Intent(this, TrainOrderListActivity.class);
		intent.putExtra("CurrentPage", 0);
		startActivity(intent);
		VeApplication.cleanAcitivitysFromStack(this);
	}

	/**
	 * Buttons are matched by title, so each string here must equal the one used in
	 * refreshBottomView. The next-order title is compared against the same string resource.
	 */
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

		@Override
		public void onClick( View v, GroupButton.ButtonConfig config) {
			if ("取消".equals(config.getTitle())) {
				// Cancelling needs confirmation in a dialog, and the fragment then performs it.
				TrainLogic.TextDialog(TrainOrderDetailsActivity.this, "温馨提示", "确定取消订座？", new DialogInterface() {
					
					@Override
					public void execute() {
						baseFragment.cancelOrder();
					}
				});
				
			} else if ("支付".equals(config.getTitle())) {
				TrainOrderLogic.payJump(trainOrder, TrainOrderDetailsActivity.this);
			} else if ("通过".equals(config.getTitle())) {
				checkApprove(true);
			} else if ("不通过".equals(config.getTitle())) {
				checkApprove(false);
			} else if ("改签".equals(config.getTitle())) {
				// Endorsement passes 0 to isCanReturnAndEndorse and TYPE 1 to the next screen;
				// refund below passes 1 and TYPE 0. Both read the departure date and time from
				// ccxx.
				if (TrainOrderLogic.isCanReturnAndEndorse(TrainOrderDetailsActivity.this, 0,
				        trainOrder.getCcxx().getCfrq(), trainOrder.getCcxx().getCfsj())) {
					Intent intent = new Intent(TrainOrderDetailsActivity.this,
					        TrainReturnAndEndorseActivity.class);
					intent.putExtra("TYPE", 1);
					intent.putExtra("TrainOrder", trainOrder);
					startActivity(intent);
				}
			} else if ("退票".equals(config.getTitle())) {
				if (TrainOrderLogic.isCanReturnAndEndorse(TrainOrderDetailsActivity.this, 1,
				        trainOrder.getCcxx().getCfrq(), trainOrder.getCcxx().getCfsj())) {
					Intent intent = new Intent(TrainOrderDetailsActivity.this,
					        TrainReturnAndEndorseActivity.class);
					intent.putExtra("TYPE", 0);
					intent.putExtra("TrainOrder", trainOrder);
					startActivity(intent);
				}
			} else if ("上车补票".equals(config.getTitle())) {
				// The make-up ticket flow starts only after confirmation and works on the current
				// trainOrder.
				TrainLogic.TextDialog(TrainOrderDetailsActivity.this, "温馨提示", "确定上车补票？", new DialogInterface() {
					
					@Override
					public void execute() {
						updateList(trainOrder);
					}
				});
			} else if ("送审".equals(config.getTitle())) {
				goArrroval();
			} else if (config.getTitle().equals("终止审批")) {
				// On success the order is fetched again and the terminate button flag is cleared.
				TravelLogic.stopApproveOrder(getDDLX(), getDDBH(), TrainOrderDetailsActivity.this,
				        new ResultImpl() {

					        @Override
					        public void onResult(boolean result) {
						        if (result) {
							        requestOrderDetials();
							        isShowZz = false;
						        }
					        }
				        });
			} else if (config.getTitle().equals(
			        getResources().getString(R.string.travelandapprovaltonextorder))) {
				TravelLogic.toNextApproveOrder(TrainOrderDetailsActivity.this, getDDBH());
			}
		}
	};
	//补票
 	public void updateList(final TrainOrder trainOrder) {
	    // Does nothing when the order or its ccxx is missing.
	    if (trainOrder!=null&&trainOrder.getCcxx()!=null) {
	    	String content = "正在为您分析" + trainOrder.getCcxx().getCfzw() + " - " + trainOrder.getCcxx().getDdzw()
			        + "上车补票方案...";
	        // The compare dialog stays up while seats are queried for the order's train number,
	        // date and stations.
	        final CustomDialog compareDialog = TrainLogic.showCompareDialog(TrainOrderDetailsActivity.this, content);
	        GetLeftSeatsRequest request = new GetLeftSeatsRequest();
	        request.setCch(trainOrder.getCcxx().getCch());
	        request.setCcrq(trainOrder.getCcxx().getCfrq());
	        request.setCfzd(trainOrder.getCcxx().getCfzd());
	        request.setDdzd(trainOrder.getCcxx().getDdzd());
	        new ProgressDialog(this,false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getLeftSeats(request.toXML()),
			        new ProgressDialog.HpptRequestCallBackImpl() {
				        @Override
				        public String onSuccess(String json) {
					        // Dismissed on both success and failure, so the dialog never outlives
					        // the request.
					        compareDialog.dismiss();
					        TrainListResponse response = PraseUtils.parseJson(json, TrainListResponse.class);
					        if (response.isSuccess()) {
						        // An empty or missing ccjh ends the flow silently, without any
						        // message.
						        if (response.getCcjh() != null && !response.getCcjh().isEmpty()) {
							        // The date and passengers are cached for the next screen;
							        // onDestroy clears the passenger entry.
							        CacheTrainB2GData.getInstance().setQueryTime(trainOrder.getCcxx().getCfrq());
							        CacheTrainB2GData.getInstance().setCurrentChoosePerson(
							                trainOrder.formatContact());
							        // In B2G mode with clxx present, cllx "1" selects searchType 1
							        // and copies the travel info when it exists. Any other cllx
							        // selects 2.
							        if ("B2G".equals(apptraveltype) && trainOrder.getClxx() != null) {
								        if ("1".equals(trainOrder.getClxx().getCllx())) {
									        CacheB2GData.searchType = 1;
									        if (null != trainOrder.getTravelInfo()) {
										        CacheB2GData.setCurrenttravelinfo(trainOrder.getTravelInfo().formatTravelInfo());
									        }
								        } else {
									        CacheB2GData.searchType = 2;
								        }
							        }
							        // Every returned train is stamped with the order's train
							        // number before being passed on.
							        for (TrainCcdx item : response.getCcjh()) {
								        item.setCch(trainOrder.getCcxx().getCch());
							        }
							        Intent intent = new Intent(TrainOrderDetailsActivity.this,TrainListMakeUpTicketActivity.class);
							        intent.putExtra("TrainListResponse", response);
							        intent.putExtra("SeatName","全部座席");
							        intent.putExtra("ArriveStation", trainOrder.getCcxx().getDdzw());
							        intent.putExtra("TrainZwdx",TrainOrderLogic.formatList(response));
							        startActivity(intent);
						        }
					        } else {
						        ToastUtils.Toast_default(response.getRtp());
					        }
					        return null;
				        }


                @Override
			        public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
						if (TrainOrderDetailsActivity.this != null)
					        compareDialog.dismiss();
			        }
		        });
	    }
	}
	
	/**
	 * 方法描述：审批通过或者拒绝
	 * @param sftg 是否通过
	 */
	protected void checkApprove(boolean sftg) {
		// On success the order is fetched again and the pass/fail buttons are dropped. The request
		// uses order type "06001" (the same as in goArrroval), the loaded order's number, and
		// bpmid from the intent.
		TravelLogic.approveOrder(this, sftg, new ResultImpl() {

			@Override
			public void onResult(boolean result) {
				if (result) {
					requestOrderDetials();
					isShowSp = false;
				}
			}
		}, "06001", trainOrder.getDdxx().getDdbh(), bpmid);
	}

	/*
	 * 方法描述：获得订单类型
	 * @return String
	 * @see cn.fenritor.android.commonly.activity.OrderDetailActivity#getDDLX()
	 */
	@Override
	public String getDDLX() {
		// The type code is looked up by a fixed label, so every request from this screen uses the
		// same order type.
		return OrderLogic.getOrderDetailOrderTypeCode("火车票正常单");
	}
	/*
	 * 方法描述：获得订单编号
	 * @return String
	 * @see cn.fenritor.android.commonly.activity.OrderDetailActivity#getDDBH()
	 */

	@Override
	public String getDDBH() {
		return orderId;
	}
	/**
	 * 方法描述：刷新送审选择的审批人视图
	 */
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> approverPeopleInfosChoose) {

		// Without the interface supplied by goArrroval, the chosen people are dropped.
		if (null != chooseapprovepeopleinterface) {
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(approverPeopleInfosChoose);
		}

	}

	/** 
	 * 方法描述：送审审批 
	 * */
	public void goArrroval() {
		List<RelatedOrderInfo> roc = new ArrayList<RelatedOrderInfo>();
		// When the order is not loaded, roc stays empty but the approval view still opens.
		if(null!=trainOrder&&null!=trainOrder.getJgxx()&&null!=trainOrder.getDdxx()){
			RelatedOrderInfo ri = new RelatedOrderInfo();
			ri.setFee(trainOrder.getJgxx().getFwf());
			ri.setOtp("06001");
			ri.setOno(trainOrder.getDdxx().getDdbh());
			ri.setPri(trainOrder.getJgxx().getJg());
			roc.add(ri);
		}
		// After sending, the approval view can ask for a refetch and hands over the interface used
		// to show the chosen approvers.
		CommonlyLogic.showApprovalViewShow(this, "3", "1",false, roc, null, null, new OrderDetailInterface() {
			
			@Override
			public void refreshViewRequest() {
				requestOrderDetials();
			}
			
			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
				chooseapprovepeopleinterface = approveinterface;
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Picked contacts are converted to approvers; a null or empty conversion leaves the view
		// unchanged. The code expects the returned intent to carry extras.
		if (requestCode ==CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE){
			if (data!=null) {
				ArrayList<Contact> clmmx = (ArrayList<Contact>) data.getExtras().getSerializable("contacts");
				List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
				if (null != changeClkMXToApproverPeople && ! changeClkMXToApproverPeople.isEmpty()) {
					refreshSendApproveChoosePeople(changeClkMXToApproverPeople);
				}
			}

		} else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE&&resultCode==101){
			goArrroval();
		}
		// super runs for every request code, including the two handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the passenger selection cached by the make-up ticket flow.
		CacheTrainB2GData.getInstance().setCurrentChoosePerson(null);
	}
}
