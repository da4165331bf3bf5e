/*
 * Runs one checkout screen: it reads the orders and scene from the launching intent, builds a
 * PayRequest and a PaySubjectRequest, and shows a payment-subject fragment plus an optional
 * coupons fragment. The coupon choices are used to recompute each order's deductions and the
 * remaining amount to pay. createPayment asks the server for a payment through PayLogic and then
 * hands off to a channel according to the chosen type's djdm: Alipay tools, the UnionPay plugin,
 * WeChat, a web view, or the CCB SDK on a background thread. Results come back through
 * onActivityResult, onNewIntent, onResp, the CCB listener or the broadcast receiver, and each of
 * these ends in jumpPayResultActivity, which picks the next screen by sceneType.
 * isNeedRefreshRequest is set when a web view is launched and is consumed in onResume.
 */
package cn.fenritor.vip.ui.gzby.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.activity.MemberCentOpenUpSuccessActivity;
import cn.fenritor.android.pay.activity.MangoPayWebViewActivity;
import cn.fenritor.android.pay.activity.PayBaseActivity;
import cn.fenritor.android.pay.entity.CouponsOrderInfo;
import cn.fenritor.android.pay.entity.CouponsPay;
import cn.fenritor.android.pay.entity.CouponsPrice;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.entity.PayCouponsBean;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.entity.alipay.AlipayTools;
import cn.fenritor.android.pay.entity.alipay.PayActivityJumpModel;
import cn.fenritor.android.pay.entity.alipay.PayWay;
import cn.fenritor.android.pay.fragment.PayCouponsFragment;
import cn.fenritor.android.pay.fragment.PayListSubjectFragment;
import cn.fenritor.android.pay.logic.PayCache;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.CarAutoPayRequest;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.PaySubjectRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.android.pay.wx.WechatUtil;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.Platform;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Implementing IWXAPIEventHandler lets the WeChat SDK's handleIntent deliver WeChat responses to
 * onReq and onResp on this activity.
 */
public class WXPayEntryActivity extends PayBaseActivity implements IWXAPIEventHandler{
	
	public PayListSubjectFragment subjectFragment;//支付方式
	public PayCouponsFragment couponsFragment;//优惠和抵扣
	/**
	 * Public and static so that other components can send broadcasts with the same action string
	 * this activity registers for.
	 */
	public static String SDK_CANCLE_FINISH_RECEIVE_ACTION = "sdk_cancel_finish_action";
	/**
	 * Shown just before the CCB SDK starts, and dismissed in onResume or onDestroy.
	 */
	private ProgressDialog customrequestDialog;
	/**
	 * Registered in initWidget and unregistered in onDestroy; both calls must stay paired.
	 */
	private ResultBroadcastReceiver jhBroadcasteceiver; //网银在线的广播接收者
	/**
	 * Copied into both requests in initJumpData; it becomes "81053405" when the intent's extras
	 * lack PAY_TYPE.
	 */
	private String czlx;//支付接口的操作类型
	/**
	 * Filled in initJumpData and passed to subjectFragment through its arguments.
	 */
	private PaySubjectRequest subjectRequest = new PaySubjectRequest();
	/**
	 * The request object that getPayRequest returns; coupon, price and order data are written into
	 * it across this class.
	 */
	private PayRequest payrequest = new PayRequest();
	/**
	 * Set whenever a web-view payment is started, so that onResume reloads the subject fragment
	 * once the user comes back.
	 */
	private boolean isNeedRefreshRequest=false;
	@Override
	public void initWidget() {
		customrequestDialog = new ProgressDialog(this);
		IntentFilter intentFilter = new IntentFilter();   
		intentFilter.addAction(SDK_CANCLE_FINISH_RECEIVE_ACTION);
		jhBroadcasteceiver = new ResultBroadcastReceiver();
		this.registerReceiver(jhBroadcasteceiver, intentFilter);
		// The app id is read from the "WX_APP_ID" preference; createPayment and onNewIntent read
		// the same key.
		IWXAPI  api = WXAPIFactory.createWXAPI(this,SharedPreferencesUtils.get("WX_APP_ID"));
		api.registerApp(SharedPreferencesUtils.get("WX_APP_ID")); 
		api.handleIntent(getIntent(), this);
		
		initJumpData();
		subjectFragment = new PayListSubjectFragment();
		Bundle bundle=new Bundle();
		bundle.putSerializable("PaySubjectRequest", subjectRequest);
		subjectFragment.setArguments(bundle);
		bindContentFragment(subjectFragment);
		
		// The first label shows the full price with no coupon deduction; setSubmitButtonText()
		// replaces it once coupons are known.
		setSubmitButtonText("确认支付 ¥"+getPayRequest().getPrice());
		setSubmitButtonClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				subjectFragment.surePay();
				
			}
		});
		
		// The back button returns result code 111 only in scene "81" when PayCache's
		// isBackToSettlementOrderList flag is set; in every other case it just finishes without
		// setting a result.
		setGoBackbutton(new TopView.Dobutton() {
				@Override
				public void execute() {
					if("81".equals(sceneType)&&PayCache.getInstance().isBackToSettlementOrderList){
						setResult(111, null);
						finish();
					}else{
						finish();
					}
					
				}
			});
				
		
	}

	
	/**
	 * A new PayCouponsFragment is created on each call and replaces the reference that
	 * formatCouponsRequest and setSubmitButtonText read.
	 */
	public void refreshCouponsView(ArrayList<PayTypeBean> yhkmjh){
		couponsFragment = new PayCouponsFragment();
		Bundle bundle=new Bundle();
		bundle.putSerializable("PayTypeBeans", yhkmjh);								
		couponsFragment.setArguments(bundle);
		bindCouponsFragment(couponsFragment);
	
	}
	/**
	 * Flattens every chosen coupon into one CouponsPay list. The loops go through each pay type,
	 * each of its orders (ddjh) and each coupon item (kylb) that isChoose. Each entry joins the
	 * order's ids, the pay type's method and subject fields, and the item's amounts. For example,
	 * one pay type with one order that holds three items, two of them chosen, gives two entries.
	 * Nothing happens while couponsFragment is null.
	 */
	public void formatCouponsRequest() {
		if (couponsFragment != null) {
			PayRequest payRequest = getPayRequest();
			ArrayList<CouponsPay> yhdxlist = new ArrayList<CouponsPay>();
			ArrayList<PayTypeBean> payTypeBeens = couponsFragment.getYhkmjh();
			if (payTypeBeens != null && !payTypeBeens.isEmpty()) {
				for (PayTypeBean payTypeBean : payTypeBeens) {
					if (payTypeBean != null) {
						ArrayList<CouponsOrderInfo> ddjh = payTypeBean.getDdjh();
						if (ddjh != null && !ddjh.isEmpty()) {
							for (CouponsOrderInfo orderInfo : ddjh) {
								if (orderInfo.getKylb() != null
										&& !orderInfo.getKylb().isEmpty()) {
									for (PayCouponsBean item : orderInfo
											.getKylb()) {
										if (item.isChoose()) {
											CouponsPay yhdx = new CouponsPay();
											yhdx.setDdbh(orderInfo.getDdbh());
											yhdx.setAmount(item.getAmount());
											yhdx.setCpbh(orderInfo.getCpbh());
											yhdx.setDdlx(orderInfo.getDdlx());
											yhdx.setFsmc(payTypeBean
													.getZffsmc());
											yhdx.setKmmc(payTypeBean
													.getZfkmmc());
											yhdx.setKyje(item.getKyje());

											yhdx.setType(item.getType());
											yhdx.setYhdxbh(item.getYhdxbh());
											yhdx.setZffs(payTypeBean.getZffs());
											yhdx.setZfkm(payTypeBean.getZfkm());
											yhdx.setZje(item.getZje());

											yhdxlist.add(yhdx);
										}

									}

								}
							}
						}
					}

				}

			}

			// The list is set only when at least one coupon was chosen; with none chosen, whatever
			// yhdxlist the request already holds is left unchanged.
			if (yhdxlist != null && !yhdxlist.isEmpty()) {
				payRequest.setYhdxlist(yhdxlist);

			}
		}
		

	}
	/**
	 * Needs couponsFragment and subjectFragment set before it is called. Example: a price of 100
	 * with a deduction of 30.5 gives 69.5 and the label "确认支付 ¥69.5". A deduction of 120 gives a
	 * negative value, which is clamped to 0 and disables the pay-way choices.
	 */
	public void setSubmitButtonText( ) {
		
		double zfje = getPayRequest().getPrice();
		double coupons_deductible_price = couponsFragment.getCouponsDeductiblePrice();
		zfje = Arith.sub(zfje, coupons_deductible_price);
		if (zfje <= 0) {
			zfje = 0;
			subjectFragment.setPayWaysIsCanClick(false);
		}else{
			subjectFragment.setPayWaysIsCanClick(true);
		}
		// yhqzje stores the full deduction, not the clamped remainder, so it can be larger than
		// the price.
		getPayRequest().setYhqzje(coupons_deductible_price);
		setSubmitButtonText ("确认支付 ¥" + zfje);
		setDSFPayPrice(zfje);
	}
	/**
	 * When the intent has no extras, none of the fields below are set and both requests stay
	 * empty.
	 */
	private void initJumpData() {
		Bundle bunder = getIntent().getExtras();
		if (bunder != null) {
			czlx = bunder.getString("PAY_TYPE", "81053405");
			sceneType = bunder.getString("SceneType");
			introduce = bunder.getString("Introduce");
			cllx=bunder.getString("CLLX");
			// Bundle.getInt gives 0 when "YCLX" is missing.
			yclx=bunder.getInt("YCLX");
			payrequest.formatB2GCLLX(cllx);
			subjectRequest.formatB2GCLLX(cllx);
			payrequest.setCzlx(czlx);
			// mkbh and gnbh both come from sceneType and are passed to PayLogic.createPayment
			// later.
			mkbh=PayLogic.changeMkbh(sceneType);
			gnbh=PayLogic.changeGnbh(sceneType);
			ArrayList<OrderInfo> orderList = (ArrayList<OrderInfo>) bunder.getSerializable("OrderInfos");
			payrequest.setDdlist(orderList);
			// Runs after setDdlist, so it turns into text whatever getPrice returns once the order
			// list has been set.
			payrequest.setZfzje(String.valueOf(payrequest.getPrice()));

			subjectRequest.setCzlx(czlx);
			subjectRequest.setDdlist(orderList);
			// 查看结果时使用
			SharedPreferencesUtils.put("PAY_ORDER_ID", payrequest.getOrderNumber());
			// The "PAY_TYPE" preference receives sceneType, not czlx, even though the intent extra
			// of the same name was read into czlx.
			SharedPreferencesUtils.put("PAY_TYPE", sceneType);
		}

	}
	@Override
	public PayRequest getPayRequest() {
		
		return payrequest;
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      //银联支付在支付结束后回传的数据
      if (data != null) {
    	  ArrayList<PayTypeBean> list = (ArrayList<PayTypeBean>) data.getSerializableExtra("PayTypeBeans");
    	  switch (resultCode) {
		case 103:
			// The deductions are recalculated before the fragment is redrawn and before the button
			// label is recomputed from the fragment's total.
			doCouponsPriceDataHandle(list);
			couponsFragment.refreshCouponsView(list);
			setSubmitButtonText();
			
			break;

		default:
			 String str = data.getExtras().getString("pay_result");
			// "success" leads to the success screen only when "result_data" is also present;
			// "cancel" and "fail" lead to the failure screen, and any other value does nothing.
			if(str.equalsIgnoreCase("success")){
				
				
				if(data.hasExtra("result_data")){
					
					String result = data.getExtras().getString("result_data");
					jumpPayResultActivity(true);
				}
				}else if(str.equalsIgnoreCase("cancel")){
				jumpPayResultActivity(false);
				
				}else if(str.equalsIgnoreCase("fail")){
				jumpPayResultActivity(false);
				
				}
			
			break;
		}
    	  
      }
    }
	/**
	 * Splits each order's amount across three deduction kinds in a fixed priority. The
	 * payListArr[9] amount is taken first, then payListArr[11], then payListArr[10]; a kind that
	 * is not needed is disabled for that order. Example: with an order amount of 100, [9]=30,
	 * [11]=50 and [10]=40, the first two sum to 80, which is less than 100. Adding the third gives
	 * 120, so [10] is charged 100-30-50=20. The amounts are cleared before any order is processed.
	 */
	public void doCouponsPriceDataHandle(ArrayList<PayTypeBean> list) {
		PayLogic.clearCouponsAmount(list);
		ArrayList<CouponsPrice> prices = new ArrayList<CouponsPrice>();
		PayRequest request =getPayRequest();
		ArrayList<OrderInfo> orderInfos = request.getDdlist();
		if (orderInfos != null && !orderInfos.isEmpty()) {
			for (OrderInfo orderInfo : orderInfos) {
				CouponsPrice price = new CouponsPrice();
				price.setDdbh(orderInfo.getDdbh());
				if(StringUtils.isNotBlank(orderInfo.getDdje())){
					price.setDdje(Double.parseDouble(orderInfo.getDdje()));
				}
				double yhqdkje = PayLogic.getCouponsDeductiblePriceByDdbh(list, PayLogic.payListArr[9],
						orderInfo.getDdbh(),true);
				// The payListArr[9] amount alone covers the order, so the other two kinds are set
				// to zero and made unclickable for this order.
				if (yhqdkje >= price.getDdje()) {
					price.setYhqje(yhqdkje);
					price.setJfje(0);
					price.setKqje(0);
					PayLogic.setCouponsIsCanClick(list,
							PayLogic.payListArr[10], false, price.getDdbh());
					PayLogic.setCouponsIsCanClick(list,
							PayLogic.payListArr[11], false, price.getDdbh());
				} else {
					double jfkyje = PayLogic.getCouponsDeductiblePriceByDdbh(
							list, PayLogic.payListArr[11], orderInfo.getDdbh(),false);
					// Together with payListArr[11], the order is covered: that kind takes only the
					// remainder (order amount minus the [9] part), and payListArr[10] is disabled.
					if (yhqdkje + jfkyje >= price.getDdje()) {
						price.setYhqje(yhqdkje);
						price.setJfje(Arith.sub(price.getDdje(), yhqdkje));
						price.setKqje(0);

						PayLogic.setCouponsIsCanClick(list,
								PayLogic.payListArr[10], false, price.getDdbh());
						PayLogic.setCouponsIsCanClick(list,
								PayLogic.payListArr[11], true, price.getDdbh());
					} else {
						double kqkyje = PayLogic.getCouponsDeductiblePriceByDdbh(
								list, PayLogic.payListArr[10],
								orderInfo.getDdbh(),false);
						// When all three kinds together still fall short, each one takes its full
						// available amount and the rest is left to the chosen payment channel.
						if (yhqdkje + jfkyje + kqkyje >= price.getDdje()) {
							price.setYhqje(yhqdkje);
							price.setJfje(jfkyje);
							price.setKqje(price.getDdje() - yhqdkje - jfkyje);
						} else {
							price.setYhqje(yhqdkje);
							price.setJfje(jfkyje);
							price.setKqje(kqkyje);
						}

						PayLogic.setCouponsIsCanClick(list,
								PayLogic.payListArr[10], true, price.getDdbh());
						PayLogic.setCouponsIsCanClick(list,
								PayLogic.payListArr[11], true, price.getDdbh());
					}
				}

				prices.add(price);
				// Writes this order's computed split back into the shared list, which later feeds
				// the coupons fragment.
				PayLogic.formatCouponsData(list, price);
			}

		}
	}
	public void createPayment() {

	}
	public  void createPayment(final PayTypeBean type,final String payType) {
        // The amount sent to the third-party channel comes from the second PayWay when there are
        // two or more, and from the only one when there is exactly one; a blank zfje leaves the
        // amount unchanged.
        ArrayList<PayWay> payWays = payrequest.getZffslist();
    	if(payWays!=null&&!payWays.isEmpty()){
    		if (payWays.size()>1) {
    			if(StringUtils.isNotBlank(payWays.get(1).getZfje())){
    				setDSFPayPrice(Double.parseDouble(payWays.get(1).getZfje()));
    			}
    			
			}else if(payWays.size()==1){
				if(StringUtils.isNotBlank(payWays.get(0).getZfje()))
				setDSFPayPrice(Double.parseDouble(payWays.get(0).getZfje()));
			}
    	}
		payRequest.setJylsh(subjectFragment.getJylsh());
		payRequest.setSpmc(product.getSubject());
		payRequest.setSpms(product.getBody());

		// Only payListArr[6] needs the page-routing fields and the ANDROID channel. For every
		// other type they are reset to null, so a retry with another type on the same request does
		// not carry them over.
		if (PayLogic.payListArr[6].equals(type.getDjdm())) {

			CacheLoginMemberInfo.getVipMember();
			
			payRequest.setMethodName("toPrePage");
			payRequest.setViewName("paymentInterface");
			payRequest.setChannel("ANDROID");
		} else {
			payRequest.setMethodName(null);
			payRequest.setViewName(null);
			payRequest.setMemberCode(null);
			payRequest.setMembershipCode(null);
			payRequest.setChannel(null);
		}
		
		PayLogic.createPayment(this,mkbh, gnbh, payRequest, new DataCallBack() {
			
			@Override
			public void execute(String json) {
				// The server reply can arrive after the user has left; a finishing activity
				// ignores it.
				if (WXPayEntryActivity.this != null&&!WXPayEntryActivity.this.isFinishing()) {
					
					PayResponse response = PraseUtils.parseJson(json, PayResponse.class);
					if (response.isSuccess()) {
						// dsflsh is stored as the trade number and, for most channels below, is
						// also the payload handed to the channel (a URL, a parameter string or a
						// transaction number).
						product.setOut_trade_no(response.getDsflsh());
						// Only payType "2" goes on to a channel; any other payType with a
						// successful reply does nothing more here.
						if ("2".equals(payType)) {
														
							type.setNewzfjk(response.getNewzfjk());
							if (PayLogic.payListArr[0].equals(type.getDjdm())) {
							
							//支付宝支付
							final	AlipayTools alipayTools = new AlipayTools(WXPayEntryActivity.this,product, type,response.getHddz(),new ResultImpl(){

									@Override
									public void onResult(boolean isSuccess) {
										jumpPayResultActivity(isSuccess);
									}
									
								});
							alipayTools.toPay();
							} else if (PayLogic.payListArr[2].equals(type.getDjdm())) {
								//银联支付
								if(StringUtils.isNotBlank(response.getDsflsh())){
								// The UnionPay plugin's result returns through onActivityResult
								// and its "pay_result" extra.
								UPPayAssistEx.startPayByJAR(WXPayEntryActivity.this, PayActivity.class, null, null, response.getDsflsh(), PayLogic.payMode);
								}
								
							} else if (PayLogic.payListArr[1].equals(type.getDjdm())) {
								// 微信支付
								final IWXAPI msgApi = WXAPIFactory.createWXAPI(WXPayEntryActivity.this,SharedPreferencesUtils.get("WX_APP_ID"));
								// 将该app注册到微信
								msgApi.registerApp(SharedPreferencesUtils.get("WX_APP_ID"));
								// The WeChat result does not return here directly: WeChat reopens
								// this activity, and onNewIntent passes the intent to
								// handleIntent, which calls onResp.
								boolean result = msgApi.sendReq(WechatUtil.genPayReq(type,product));
								LogUtils.e("sendReq"+result);
							}else if(PayLogic.payListArr[6].equals(type.getDjdm())){
								String mango = response.getDsflsh();
								Intent intent = new Intent(WXPayEntryActivity.this, MangoPayWebViewActivity.class);
								Map<String, String> map = new HashMap<String, String>();
								if(!TextUtils.isEmpty(mango)) {
                                    String[] mangocontent = mango.split("\\?");
                                    if(mangocontent.length > 1) {
                                    	StringBuffer badycontent = new StringBuffer();
                                        for(int i = 0; i < mangocontent.length; i++) {
                                            if(i != 0) {
												if(i != mangocontent.length-1) {
													badycontent.append(mangocontent[i] + "?");
												} else {
													badycontent.append(mangocontent[i]);
												}
                                            }
                                        }
                                        isNeedRefreshRequest=true;
                                        intent.putExtra("postparameter", badycontent.toString());
                                        intent.putExtra("URL", mangocontent[0]);
                                        intent.putExtra("djdm", type.getDjdm());
                                        intent.putExtra("backpress", false);
                                        startActivity(intent);
                                    }
								}
							}else if(PayLogic.payListArr[7].equals(type.getDjdm())){
								String mango = response.getDsflsh();
								Intent intent = new Intent(WXPayEntryActivity.this, MangoPayWebViewActivity.class);
								intent.putExtra("backpress", true);
								// Both branches pass the whole dsflsh as the URL; this type has no
								// POST body.
								if(mango.contains("https://")){
									String httpUrl=	mango;
		                            intent.putExtra("URL", httpUrl);
								}else{
									intent.putExtra("URL", mango);
								}
								intent.putExtra("djdm", type.getDjdm());
								isNeedRefreshRequest=true;
								startActivity(intent);
							}else if(PayLogic.payListArr[8].equals(type.getDjdm())){//建设银行sdk支付
								String urlinfo = response.getDsflsh();
								//网址后的内容做一些处理
								int indexOf = urlinfo.indexOf("?");
								if(indexOf != -1)
									urlinfo = urlinfo.substring(indexOf +1,urlinfo.length());
								String finalUrlinfo = urlinfo.replaceAll("\\%","\\%25");
								customrequestDialog.show();
								
								// The SDK's pay() runs on a new thread. Its result arrives through
								// listener or through onNewIntent, and the dialog is dismissed in
								// onResume.
								new Thread(new Runnable
										() {
										@Override
										public void run() {
											Platform ccbPayPlatform = new CcbPayPlatform.Builder ()
							                    .setActivity(WXPayEntryActivity.this)
							                    .setListener( listener )
							                    .setParams(finalUrlinfo)
							                    .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY).build();
							            	ccbPayPlatform.pay();
										} }
									).start();//开启一个新线程处理sdk支付
						    }else if(PayLogic.payListArr[12].equals(type.getDjdm())){
						    	PayActivityJumpModel payActivityJumpModel = new PayActivityJumpModel();
						    	payActivityJumpModel.setSceneType(sceneType);
						    	payActivityJumpModel.setOrderId(payRequest.getOrderNumber());
						    	payActivityJumpModel.setLSH(payRequest.getJylsh());
						    	payActivityJumpModel.setPAY_RESULT(0);
								Intent intent = new Intent(WXPayEntryActivity.this, MangoPayWebViewActivity.class);
								// Exactly the first two "?" parts are used, as the URL and the
								// POST body. If there is no "?", split[1] throws and the empty
								// catch leaves the screen as it is.
								String[] split = response.getDsflsh().split("\\?");
								try {
									String url= split[0];
									String postparameter = split[1];
									isNeedRefreshRequest=true;
									intent.putExtra("postparameter", postparameter);
									intent.putExtra("URL", url);
									intent.putExtra("backpress", true);
									intent.putExtra("PayActivityJumpModel", payActivityJumpModel);
                                    intent.putExtra("djdm", type.getDjdm());
									startActivity(intent);
								} catch (Exception e) {
								}
						    	
						    }else if(PayLogic.payListArr[13].equals(type.getDjdm())){
						    	String mango = response.getDsflsh();
                                Intent intent = new Intent(WXPayEntryActivity.this, MangoPayWebViewActivity.class);
                                Map<String, String> map = new HashMap<String, String>();
										// The whole dsflsh is the URL; the jump model lets the web
										// view report which scene, order and serial number the
										// payment belongs to.
										if(!TextUtils.isEmpty(mango)) {
												PayActivityJumpModel payActivityJumpModel = new PayActivityJumpModel();
												payActivityJumpModel.setSceneType(sceneType);
												payActivityJumpModel
														.setOrderId(payRequest.getOrderNumber());
												payActivityJumpModel.setLSH(payRequest.getJylsh());
												payActivityJumpModel
														.setPAY_RESULT(0);
												isNeedRefreshRequest=true;
												intent.putExtra("PayActivityJumpModel",payActivityJumpModel);
                                                intent.putExtra("djdm", type.getDjdm());
												intent.putExtra("URL",mango);
												startActivity(intent);
										}
							}

						}
					} else {
						// The server's failure reply is passed on, so its error code and reason
						// reach the result screen.
						jumpPayResultActivity(false, response);
					}
				}
			}
		});

	}




/**
 * 建行sdk支付结果回调
 */
CcbPayResultListener listener = new CcbPayResultListener () {
	// platform.pay()方法完成后，回调到该方法。这里只能拿到调用platform.pay() 方法的返回结果
		@Override
		public void onSuccess( Map<String, String> result ) {
			// Every entry of the SDK's map is logged, and success is reported no matter what the
			// map holds.
			Log.d( "TAG", "支付成功 --" + result );
			Iterator <Map.Entry < String, String >> it = result.entrySet().iterator();
			while (it.hasNext() ) {
				Map.Entry <String, String> entry = it.next();
				Log.d( "TAG", "key --" + entry.getKey() + "  value --" + entry.getValue() );
			}
			jumpPayResultActivity(true);
		}
		// Any failure message leads to the failure screen; msg itself is not passed on.
		@Override
		public void onFailed( String msg ) {
			jumpPayResultActivity(false);
		}
	};
	/**************建行sdk支付回调函数 end********************/
	
	//移动支付成功后重新打开此activity
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets later getIntent calls see the relaunching intent
		// instead of the original one.
		setIntent(intent);
		IWXAPI api = WXAPIFactory.createWXAPI(this, SharedPreferencesUtils.get("WX_APP_ID")); 
		// Both checks run on every relaunch: the WeChat SDK dispatches its own result to onResp,
		// and the CCB extras are checked afterwards.
		api.handleIntent(intent, this);
		//建行sdk支付结果
		if(intent != null){
			
			String jianhangpayStatus = intent.getStringExtra("payStatus");
			if (!TextUtils.isEmpty(jianhangpayStatus)) {
				Log.i( "建行支付payStatus....", jianhangpayStatus );
			}
			String ccbparam = intent.getStringExtra("CCBPARAM");
			if(!TextUtils.isEmpty(ccbparam)){
				LogUtils.e("建行支付结果------------------",ccbparam);//CCB_SUCCESS=Y
			}
			// CCBPARAM takes priority and counts as success only if it contains "SUCCESS=Y".
			// Otherwise, any non-empty payStatus leads to the failure screen whatever its value.
			// With both extras empty, nothing happens.
			if(!TextUtils.isEmpty(ccbparam)){
				if(ccbparam.contains("SUCCESS=Y")){
					jumpPayResultActivity(true);
					
				}else{
					jumpPayResultActivity(false);
				}
			}else if(!TextUtils.isEmpty(jianhangpayStatus)){
				if("C".equals(jianhangpayStatus)){
				
					jumpPayResultActivity(false);
				}else{
					jumpPayResultActivity(false);
				}
			}
		}
	}
	
	@Override
	public void onReq(BaseReq baseReq) {
	}
	@Override
	public void onResp(BaseResp resp) {
		// Logs the response code, type and message for every WeChat response.
		LogUtils.e("WX_RES errCode 响应错误代码 ERR_AUTH_DENIED 认证被否决 ERR_COMM 一般错误 ERR_OK 正确返回====="+resp.errCode);
		LogUtils.e("WX_RES type"+resp.getType());
		LogUtils.e("WX_RES errStr"+resp.errStr);
		// 5 为微信支付的回调类型
		if (5 == resp.getType()){
			paseWxPayResult(resp.errCode);
		}else {
			// Any WeChat response that is not of the pay type is reported as a failure.
			jumpPayResultActivity(false);
		}
	}
	
	/**
	 * 微信支付结果处理
	 * @param errCode
	 */
	private void paseWxPayResult(int errCode) {
		 // Only errCode 0 counts as success; -2, -1 and every other code go to the failure screen.
		 switch (errCode){
        case -2:
				jumpPayResultActivity(false);
			break;
		
        case -1:
        	jumpPayResultActivity(false);
            break;
        case 0:
           jumpPayResultActivity(true);
            break;
        default:
            jumpPayResultActivity(false);
            break;
    }
	}


	
	/**
	 * A new PayResponse stands in for a server reply, so the failure screens receive the getErc
	 * and getRtp values of a fresh, unfilled object.
	 */
	private void jumpPayResultActivity(boolean isSuccess){
		jumpPayResultActivity(isSuccess,new PayResponse());
	}
	/**
	 * 支付结果页面 跳转
	 * @param isSuccess 是否成功
	 */
	private void jumpPayResultActivity(boolean isSuccess,PayResponse response){
		// Routes by sceneType; PAY_RESULT is always 0 for success and 1 for failure. In scene
		// "12", a successful payment goes to PayActivity when PayCache's ffgz is "0", and to the
		// rental reservation screen otherwise. That second path does not call finish here.
		if ("12".equals(sceneType)) {
			if(isSuccess)
			{
				if("0".equals(PayCache.getInstance().ffgz)){
					Intent intent = new Intent(this, cn.fenritor.android.pay.activity.PayActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("SceneType", sceneType);
					bundle.putString("OrderId", payRequest.getOrderNumber());
					bundle.putSerializable("PayRequest", payRequest);
					bundle.putString("LSH", payRequest.getJylsh());
					bundle.putInt("PAY_RESULT", isSuccess ? 0 : 1);
					bundle.putString("SceneType", sceneType);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				}else{
				Intent intent = new Intent(this,
						RentCarReservedAvtivity.class);
				intent.putExtra("OrderID", payRequest.getOrderNumber());
				intent.putExtra("TYPE", yclx);
				startActivity(intent);
				VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
				}

			}
			else
			{
				Intent intent = new Intent(this, cn.fenritor.android.pay.activity.PayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("SceneType", sceneType);
				bundle.putString("OrderId", payRequest.getOrderNumber());
				bundle.putSerializable("PayRequest", payRequest);
				bundle.putString("LSH", payRequest.getJylsh());
				bundle.putString("fail_code", response.getErc());
				bundle.putString("fail_reason", response.getRtp());
				bundle.putInt("PAY_RESULT", isSuccess ? 0 : 1);
				bundle.putString("SceneType", sceneType);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}

		}else if ("23".equals(sceneType)) {
			// In scene "23", a successful payment with SpecialCache's sfzddk set to "1" runs
			// PayLogic.autoCarPay, and the activity finishes in its callback whatever the result.
			// Otherwise a successful payment goes to PayActivity.
			if(isSuccess)
			{
				if("1".equals(SpecialCache.getInstance().sfzddk)){
					CarAutoPayRequest autoPayRequest = new CarAutoPayRequest();
					autoPayRequest.setDdbh(payRequest.getOrderNumber());
					PayLogic.autoCarPay(WXPayEntryActivity.this,
							autoPayRequest, yclx, sceneType,new ResultImpl(){

								@Override
								public void onResult(boolean isSuccess) {
									finish();
								}
						
					});
				}else{
					Intent intent = new Intent(this, cn.fenritor.android.pay.activity.PayActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("SceneType", sceneType);
					bundle.putString("OrderId", payRequest.getOrderNumber());
					bundle.putSerializable("PayRequest", payRequest);
					bundle.putString("LSH", payRequest.getJylsh());
					bundle.putInt("PAY_RESULT", isSuccess ? 0 : 1);
					bundle.putString("SceneType", sceneType);
					intent.putExtras(bundle);
					startActivity(intent);
					
					finish();
					
				}
				

			}
			else
			{
				Intent intent = new Intent(this, cn.fenritor.android.pay.activity.PayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("SceneType", sceneType);
				bundle.putString("OrderId", payRequest.getOrderNumber());
				bundle.putSerializable("PayRequest", payRequest);
				bundle.putString("LSH", payRequest.getJylsh());
				bundle.putString("fail_code", response.getErc());
				bundle.putString("fail_reason", response.getRtp());
				bundle.putInt("PAY_RESULT", isSuccess ? 0 : 1);
				bundle.putString("SceneType", sceneType);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}

		}else if("82".equals(sceneType)){
			// In scene "82", success opens MemberCentOpenUpSuccessActivity and calls
			// clean_acitivitys for it and PayActivity, without finishing here; failure goes to
			// PayActivity with the error details.
			if(isSuccess)
			{
				Intent intent = new Intent(this, MemberCentOpenUpSuccessActivity.class);
				startActivity(intent);
				VeApplication.clean_acitivitys(cn.fenritor.android.pay.activity.PayActivity.class);
				VeApplication.clean_acitivitys(MemberCentOpenUpSuccessActivity.class);
			}
			else
			{
				Intent intent = new Intent(this, cn.fenritor.android.pay.activity.PayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("SceneType", sceneType);
				bundle.putString("OrderId", payRequest.getOrderNumber());
				bundle.putString("LSH", payRequest.getJylsh());
				bundle.putSerializable("PayRequest", payRequest);
				bundle.putString("fail_code", response.getErc());
				bundle.putString("fail_reason", response.getRtp());
				bundle.putInt("PAY_RESULT", isSuccess ? 0 : 1);
				bundle.putString("SceneType", sceneType);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
		}
		else {
			// Every scene not handled above sends both success and failure to PayActivity, with
			// the error fields included either way.
			Intent intent = new Intent(this, cn.fenritor.android.pay.activity.PayActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("SceneType", sceneType);
			bundle.putString("OrderId", payRequest.getOrderNumber());
			bundle.putString("LSH", payRequest.getJylsh());
			bundle.putSerializable("PayRequest", payRequest);
			bundle.putString("fail_code", response.getErc());
			bundle.putString("fail_reason", response.getRtp());
			bundle.putInt("PAY_RESULT", isSuccess ? 0 : 1);
			bundle.putString("SceneType", sceneType);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}
		
	}
	// 网联支付支付结果广播接收员
	public class ResultBroadcastReceiver extends BroadcastReceiver {

		/**
		 * Only the exact text "支付失败" in sdkremind leads to the failure screen; other messages are
		 * just logged.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i("broadcastReceiver....", intent.getAction());
			if (intent != null) {

				String sdkremind = intent.getStringExtra("sdkremind");
				if (!TextUtils.isEmpty(sdkremind)) {
					Log.i("sdkremind....", sdkremind);
					if("支付失败".equals(sdkremind)){
					
						jumpPayResultActivity(false);
					}
				}
			}
		}

	}
	@Override
    protected void onResume() {
        // The flag is cleared once the fragment has been refreshed, so the refresh happens once
        // per web-view launch and not on every resume.
        if (isNeedRefreshRequest) {
            subjectFragment.refreshView();
            isNeedRefreshRequest=false;
        }
        // Returning from the CCB SDK resumes this activity, which is when its progress dialog
        // should close.
        if (customrequestDialog != null&&customrequestDialog.isShowing()) {
        	customrequestDialog.dismiss();
        }
        super.onResume();
    }
	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in initWidget and dismisses a dialog that is still
		// showing, because Android reports a leaked window when a dialog outlives its activity.
		if (jhBroadcasteceiver != null) {
			unregisterReceiver(jhBroadcasteceiver);}
		if (customrequestDialog != null&&customrequestDialog.isShowing()) {
        	customrequestDialog.dismiss();
        }
		
		super.onDestroy();
	}
}
