/*
 * Builds the requests and interprets the responses for the payment flow. Static helpers turn a
 * scene type plus the app travel type (B2C or B2G) into the mkbh/gnbh codes and display strings
 * that other methods send to the server. Network methods wrap a request in a ProgressDialog call
 * and, on a reply, parse a BaseResponse and then call back, show a toast or open the next
 * Activity. A second group edits nested PayTypeBean → CouponsOrderInfo → PayCouponsBean lists in
 * place and caches coupon items in the static kqjh map. getCouponsDeductiblePriceByDdbh later
 * reads that map, so formatCouponsData or clearCouponsAmount must run before it.
 */
package cn.fenritor.android.pay.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.MemberCentOpenUpSuccessActivity;
import cn.fenritor.android.pay.activity.PayActivity;
import cn.fenritor.android.pay.activity.PayBaseActivity;
import cn.fenritor.android.pay.activity.PayCardEditActivity;
import cn.fenritor.android.pay.entity.CouponsOrderInfo;
import cn.fenritor.android.pay.entity.CouponsPrice;
import cn.fenritor.android.pay.entity.PayBankBean;
import cn.fenritor.android.pay.entity.PayCouponsBean;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.request.CarAutoPayRequest;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.PaySubjectRequest;
import cn.fenritor.android.pay.request.QueryBankOfCardNoRequest;
import cn.fenritor.android.pay.request.QuerySupportBankRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;
import cn.fenritor.android.ticket.request.SceneryAutoPayRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * All members are static, so the coupon cache and payMode are shared by every caller in the
 * process.
 */
public class PayLogic {
	/**
	 * Cache of coupon items keyed by yhdxbh; a repeated key replaces the earlier item. It is
	 * filled by formatCouponsData and clearCouponsAmount and read through getCoupons when
	 * getCouponsDeductiblePriceByDdbh totals the payListArr[10] branch.
	 */
	public static HashMap<String, PayCouponsBean> kqjh=new HashMap<String, PayCouponsBean>();
	public static String payMode="00";
	public static void putCoupons(String kqbh,PayCouponsBean kqdx){
		kqjh.put(kqbh, kqdx);
	}
	public static PayCouponsBean getCoupons(String kqbh){
		return kqjh.get(kqbh);
	}
	/** 1007501=借记卡; 1007503=信用卡;1007504=公务卡 */
	public static String getBankCardTypeName(String klx) {
		// Any code other than the three listed, including null, gives an empty string.
		String lxmc = "";
		if ("1007501".equals(klx)) {
			lxmc = "借记卡";
		} else if ("1007503".equals(klx)) {
			lxmc = "信用卡";
		} else if ("1007504".equals(klx)) {
			lxmc = "公务卡";
		}
		return lxmc;
	}


	/** 付款行为
	 * 1=机票订单，2=酒店订单，3=火车票订单，4=机票改签订单，5=火车票改签订单，9=旅游订单,10=门票订单，11=签证订单，12=用车订单,70=我的钱包充值,80=卡券购买支付,81=在线还款,其他=订单支付
	 */
	public static String changeChode(String code) {
		// Exact string match only; null or an unlisted code falls through to the generic
		// order-payment label.
		StringBuilder sb = new StringBuilder();
		if ("1".equals(code)) {
			sb.append("机票订单");
		} else if ("2".equals(code)) {
			sb.append("酒店订单");
		} else if ("3".equals(code)) {
			sb.append("火车票订单");
		} else if ("4".equals(code)) {
			sb.append("机票改签订单");
		} else if ("5".equals(code)) {
			sb.append("火车票改签订单");
		} else if ("9".equals(code)) {
			sb.append("旅游订单");
		} else if ("10".equals(code)) {
			sb.append("门票订单");
		} else if ("11".equals(code)) {
			sb.append("签证订单");
		} else if ("12".equals(code)) {
			sb.append("用车订单");
		}  else if ("70".equals(code)) {
			sb.append("我的钱包充值");
		}else if ("80".equals(code)) {
			sb.append("卡券购买支付");
		}else if ("81".equals(code)) {
			sb.append("在线还款");
		}else{
			sb.append("订单支付");
		}
		return sb.toString();
	}
	/**
	 * The result depends on both the scene type and VeApplication.getAppTravelType(): an unmatched
	 * type, or a travel type that is neither B2C nor B2G, returns "". Type "31" maps like "1" and
	 * "41" like "4". Only the B2C branch has an entry for "82".
	 */
	public static String changeMkbh(String type) {
		StringBuilder mkbh = new StringBuilder();
		if("B2C".equals(VeApplication.getAppTravelType())){
			if ("16".equals(type)) {
				mkbh.append("0114001005");
			} else if ("1".equals(type)) {
				mkbh.append("0114001008");
			} else if ("4".equals(type)) {
				mkbh.append("0114001010");
			} else if("17".equals(type)){
				mkbh.append("0114003016");
			} else if("2".equals(type)){
				mkbh.append("0114003017");
			} else if ("3".equals(type)) {//火车票
				mkbh.append("0114006007");
			} else if("18".equals(type)){
				mkbh.append("0114006005");
			} else if ("5".equals(type)) {//火车票改签
				mkbh.append("0114006009");
			} else if ("9".equals(type)) {//旅游
				mkbh.append("0114007013");
			} else if("10".equals(type) || "20".equals(type)){//门票
				mkbh.append("0114008013");
			} else if("11".equals(type)||"21".equals(type)){//签证
				mkbh.append("0114009010");
			} else if ("12".equals(type) || "23".equals(type)) {//租车订单|接送机订单
				mkbh.append("0114010014");
			}else if ("31".equals(type)) {
				mkbh.append("0114001008");
			}else if ("41".equals(type)) {
				mkbh.append("0114001010");
			}else if ("25".equals(type)) {
				mkbh.append("0114005005");
			} else if ("70".equals(type)) {//我的钱包充值
				mkbh.append("0114011001");
			} else if ("80".equals(type)) {//卡券购买
				mkbh.append("0114011002");
			} else if ("81".equals(type)) {//在线还款
				mkbh.append("0114011003");
			} else if ("82".equals(type)) {//会员开通
				mkbh.append("0114011004");
			} 
		}else if("B2G".equals(VeApplication.getAppTravelType())){
			if ("16".equals(type)) {
				mkbh.append("0314001005");
			} else if ("1".equals(type)) {
				mkbh.append("0314001008");
			} else if ("4".equals(type)) {
				mkbh.append("0314001010");
			} else if ("3".equals(type)) {//火车票
				mkbh.append("0314006012");
			} else if ("18".equals(type)) {
				mkbh.append("0314006005");
			} else if ("5".equals(type)) {//火车票改签
				mkbh.append("0314006014");
			} else if ("9".equals(type)) {//旅游
				mkbh.append("0314007013");
			} else if("10".equals(type) || "20".equals(type)){//门票
				mkbh.append("0314008014");
			}else if ("11".equals(type)||"21".equals(type)) {//签证
				mkbh.append("0314009010");
			}else if ("12".equals(type) || "23".equals(type)) {//租车订单|接送机订单
				mkbh.append("0314010014");
			}else if("17".equals(type)){
				mkbh.append("0314003016");
			} else if("2".equals(type)){
				mkbh.append("0314003017");
			}else if ("31".equals(type)) {
				mkbh.append("0314001008");
			}else if ("41".equals(type)) {
				mkbh.append("0314001010");
			}else if ("25".equals(type)) {
				mkbh.append("0314005005");
			} else if ("70".equals(type)) {//我的钱包充值
				mkbh.append("0314011001");
			} else if ("80".equals(type)) {//卡券购买
				mkbh.append("0314011002");
			} else if ("81".equals(type)) {//在线还款
				mkbh.append("0314011003");
			} 
		}
		return mkbh.toString();
	}
	/**
	 * Built in parallel with changeMkbh, and callers pass the two results together as the
	 * mkbh/gnbh pair. The same rules apply: "" for unknown input, "31"/"41" mirror "1"/"4", and
	 * "82" exists only under B2C.
	 */
	public static String changeGnbh(String type) {
		StringBuilder gnbh = new StringBuilder();
		if("B2C".equals(VeApplication.getAppTravelType())){
			if ("16".equals(type)) {
				gnbh.append("0292");
			} else if ("1".equals(type)) {
				gnbh.append("0383");
			} else if ("4".equals(type)) {
				gnbh.append("0392");
			}else if("17".equals(type)){
				gnbh.append("1331");
			} else if("2".equals(type)){
				gnbh.append("1339");
			} else if ("18".equals(type)) {
				gnbh.append("0961");
			} else if ("3".equals(type)) {
				gnbh.append("0976");
			} else if ("9".equals(type)) {//旅游
				gnbh.append("0581");
			} else if ("5".equals(type)) {
				gnbh.append("0987");
			} else if("10".equals(type) || "20".equals(type)){
				gnbh.append("0688");
			}else if ("11".equals(type)||"21".equals(type)) {
				gnbh.append("0503");
			}else if ("12".equals(type) || "23".equals(type)) {
				gnbh.append("1154");
			}else if ("31".equals(type)) {
				gnbh.append("0383");
			}else if ("41".equals(type)) {
				gnbh.append("0392");
			}else if ("25".equals(type)) {
				gnbh.append("1504");
			} else if ("70".equals(type)) {
				gnbh.append("1601");
			} else if ("80".equals(type)) {
				gnbh.append("1602");
			} else if ("81".equals(type)) {
				gnbh.append("1616");
			} else if ("82".equals(type)) {
				gnbh.append("1603");
			} 
		}else if("B2G".equals(VeApplication.getAppTravelType())){
			if ("16".equals(type)) {
				gnbh.append("0292");
			} else if ("1".equals(type)) {
				gnbh.append("0312");
			} else if ("4".equals(type)) {
				gnbh.append("0327");
			}else if("17".equals(type)){
				gnbh.append("1432");
			} else if("2".equals(type)){
				gnbh.append("1442");
			} else if ("18".equals(type)) {
				gnbh.append("1059");
			} else if ("3".equals(type)) {
				gnbh.append("1075");
			} else if ("5".equals(type)) {
				gnbh.append("1088");
			}else if("10".equals(type) || "20".equals(type)){
				gnbh.append("0766");
			} else if ("11".equals(type)||"21".equals(type)) {
				gnbh.append("0543");
			}else if ("12".equals(type) || "23".equals(type)) {
				gnbh.append("1228");
			}else if( "9".equals(type)){
				gnbh.append("0624");
			}else if ("31".equals(type)) {
				gnbh.append("0312");
			}else if ("41".equals(type)) {
				gnbh.append("0327");
			}else if ("25".equals(type)) {
				gnbh.append("1513");
			}
			else if ("70".equals(type)) {
				gnbh.append("1603");
			} else if ("80".equals(type)) {
				gnbh.append("1605");
			} else if ("81".equals(type)) {
				gnbh.append("1618");
			} 
		}
		return gnbh.toString();
	}
	/**
	 * Picks the prompt text for the payment page by scene type; any unlisted value, including
	 * null, gets the generic prompt.
	 */
	public static String formatPormotBySince(String sceneType){
		StringBuilder sb=new StringBuilder();
		if("1".equals(sceneType)){
			sb.append("预订成功，为保证您的出票，请您在30分钟之内完成支付！");
		}else if("2".equals(sceneType)){
			sb.append("您的订单已提交了，请您尽快付款！否则系统将会自动取消您的订单。预订成功之后我们会马上短信通知您确认！");
		}else if("3".equals(sceneType)){//火车票
			sb.append("您的座位申请成功，席位已锁定！请于30分钟之内支付，否则将取消座位！");
		}else if("70".equals(sceneType)){//充值
		    sb.append("请选择如下方式充值！");
	    }else if("80".equals(sceneType)){//购买卡劵
	        sb.append("请选择如下方式支付！");
        }else if("81".equals(sceneType)){//还款
            sb.append("请选择如下方式还款！");
        }else if("82".equals(sceneType)){//会员开通
            sb.append("为保证您的正常开通，请与30分钟之内完成支付！");
	    }else{//其他
			sb.append("您的订单预订成功，请您尽快付款！");
		}
		return sb.toString();
	}
	/**
	 * @param payFrom 1、2:银行卡支付,3:余额支付,4:第三方支付
	 */
	public static String getTitleValue(int payFrom){
		// Values 1 and 2 share one title, and anything outside 1–4 returns "".
		if(1==payFrom||2==payFrom){
			return "银行卡支付";
		}else if(3==payFrom){
			return "余额支付";
		}else if(4==payFrom){
			return "第三方支付";
		}
		return "";
	}
	/**
	 * Payment-type codes compared by index elsewhere: [4] in getPayBean/getYCKPayBean, and [10]
	 * and [11] in the coupon methods. Reordering the array changes what those methods match.
	 */
	public static String payListArr[] = {
		"1006398",
		"10063902",
		"1006321",
		"1006305",
		"1006306",
		"1006308",
		"10063981",
		"1006392",
		"1006357",
	    "10062122",
	    "10062123",
	    "10062131",
		"1006358",
		"10063991"
	    };
	
	/**
	 * Queries payment subjects. The caller supplies the response handler, and isShwoDialog is
	 * passed straight to the ProgressDialog constructor.
	 */
	public static void paySubjects(Context context,boolean isShwoDialog,String mkbh,String gnbh,PaySubjectRequest subjectRequest,ProgressDialog.HpptRequestCallBackImpl callBack) {
		ProgressDialog dialog = new ProgressDialog(context, isShwoDialog);
		dialog.startNetWork(new RequestForJson(VeApplication
				.getAppTravelType()).queryPaySubject(subjectRequest.toXML(),mkbh,gnbh), callBack);
	}
	
	public static void createPayment(final Activity context,String mkbh,String gnbh,final PayRequest payRequest,final DataCallBack callback) {
		// This overload blanks zffsid before serializing, so the request goes out without it; the
		// other createPayment overload leaves it as set.
		payRequest.setZffsid("");
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.startNetWork(new RequestForJson(VeApplication
				.getAppTravelType()).pay(payRequest.toXML(),mkbh,gnbh), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				// Both branches hand the raw JSON to the callback, so the caller must check
				// isSuccess itself, as paySuccessLogic does. The parse only matters if it throws.
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				if(response.isSuccess()){
					if(callback!=null){
						callback.execute(json);
					}
				}else{
					if(callback!=null){
						callback.execute(json);
					}
				}
				return null;
			}

			// A network failure calls nothing back here, so the callback runs only when a response
			// body arrives.
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}
		});
	}
	
	/**
	 * Unlike the other overload, the callback runs only for a successful response. A server-side
	 * failure is handled here by dismissing the caller's progressDialog and toasting rtp.
	 */
	public static void createPayment(final Activity context,boolean isShwoDialog,String mkbh,String gnbh,final PayRequest payRequest, final ProgressDialog progressDialog,final DataCallBack callback) {
		ProgressDialog dialog = new ProgressDialog(context, isShwoDialog);
		dialog.startNetWork(new RequestForJson(VeApplication
				.getAppTravelType()).pay(payRequest.toXML(),mkbh,gnbh), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				if(response.isSuccess()){
					if(callback!=null){
						callback.execute(json);
					}
				}else{
					// The caller's progressDialog is separate from the one created above and is
					// dismissed only on failure paths; on success the callback owns it.
					if(progressDialog!=null&&progressDialog.isShowing()){
						progressDialog.dismiss();
					}
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				if(progressDialog!=null&&progressDialog.isShowing()){
					progressDialog.dismiss();
				} 
			}
		});
	}
	public static void saveCardHistory(final PayBankBean bank,final String bankNumber,final String name,final String cardType,final String card,final String phone){
		// Copies the bank bean into a BankHistory record, overlays the card and holder fields
		// given by the caller, and persists it through saveHistory.
		BankHistory history=bank.changeTo();
		history.setYhkh(bankNumber);
		history.setCkrxm(name);
		history.setCkrzjlx(cardType);
		history.setCkrzjhm(card);
		history.setCkrsj(phone);
		history.saveHistory();
	}
	/**
	 * Keeps the first and last four characters and masks the rest with one '*' each, e.g.
	 * "1234567890123456" → "1234********3456". A blank or null input returns "".
	 */
	public static String formatCardNumberShow(final String cardNumber)
	{		
		StringBuilder sb=new StringBuilder();
		if(StringUtils.isNotBlank(cardNumber)){
			int len=cardNumber.length();
			// substring(0, 4) needs at least four characters; a shorter non-blank string throws
			// StringIndexOutOfBoundsException.
			sb.append(cardNumber.substring(0, 4));
			// len-8 stars fill the gap between the two kept groups; at length 8 or less the loop
			// adds none.
			for (int i = 0; i < len-8; i++) {
				sb.append("*");
			}
			sb.append(cardNumber.substring(len-4, len));
		}	
		return sb.toString();
	}
	/**
	 * The module codes come from PayBaseActivity's static mkbh/gnbh at call time rather than from
	 * parameters, so those fields must already hold the right pair.
	 */
	public static void getPayBanks(Context context,String lb,String zfid,ProgressDialog.HpptRequestCallBackImpl callBack){
		QuerySupportBankRequest detailRequest=new QuerySupportBankRequest();
		detailRequest.setLb(lb);
		detailRequest.setZfid(zfid);
		ProgressDialog dialog=new ProgressDialog(context);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).querySupportBank(detailRequest.toXML(),PayBaseActivity.mkbh,PayBaseActivity.gnbh),callBack);
	}
	/**
	 * Sends the card number and jylsh, and reads the module codes from PayBaseActivity's static
	 * fields as getPayBans does.
	 */
	public static void queryBankOfCardNo(Activity activity,String cardNum,String jylsh,ProgressDialog.HpptRequestCallBackImpl callBack){
		QueryBankOfCardNoRequest detailRequest=new QueryBankOfCardNoRequest();
		detailRequest.setKh(cardNum);
		detailRequest.setJylsh(jylsh);
		ProgressDialog dialog=new ProgressDialog(activity);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryBankOfCardNo(detailRequest.toXML(),PayBaseActivity.mkbh,PayBaseActivity.gnbh),callBack);
	}
	/**
	 * 优先返回 payListArr[4] 对应的支付方式，没有时返回其他支付方式
	 */
	public static PayTypeBean getPayBean(ArrayList<PayTypeBean> ycks){
		// Each loop keeps the last matching item of its kind. For [A(other), B(payListArr[4]),
		// C(other)] the result is B; without any payListArr[4] item it is C. A null or empty list
		// returns null.
		PayTypeBean yck=null;	
		PayTypeBean xyqk=null;
		if(ycks!=null){
			for (PayTypeBean item : ycks) {
				if(payListArr[4].equals(item.getZffs())){
					xyqk=item;
				}else{
					yck=item;
				}
			}
		}
		if(xyqk==null){
			xyqk=yck;
		}
		return xyqk;
	}
	
	/**
	 * 优先返回非 payListArr[4] 的支付方式，没有时返回 payListArr[4] 对应的支付方式
	 */
	public static PayTypeBean getYCKPayBean(ArrayList<PayTypeBean> ycks){
		// Mirror of getPayBean with the preference reversed. For [A(other), B(payListArr[4]),
		// C(other)] the result is C (the last non-[4] item); with only B it is B.
		PayTypeBean yck=null;	
		PayTypeBean xyqk=null;
		if(ycks!=null){
			for (PayTypeBean item : ycks) {
				if(payListArr[4].equals(item.getZffs())){
					xyqk=item;
				}else{
					yck=item;
				}
			}
		}
		if(yck==null){
			yck=xyqk;
		}
		return yck;
	}
	
	/**
	 * 用车自动支付
	 * @param yclx 用车类型
	 * @param sceneType 12 || 23
	 */
	public static void autoCarPay(final Activity context, final CarAutoPayRequest autoPayRequest, final int yclx, final String sceneType, final ResultImpl callBack) {
		// Navigation happens whenever a response arrives, whatever its isSuccess value; the
		// callback then receives that flag. A sceneType other than "12" or "23" skips navigation
		// but still reports the result.
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.startNetWork(new RequestForJson(VeApplication
				.getAppTravelType()).CAR_B2G_autoPay(autoPayRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				// Scene "12" sends the extra key "OrderID" plus TYPE, while "23" uses "OrderId"
				// with no TYPE; each target Activity reads its own key.
				if("12".equals(sceneType)){
					Intent intent=new Intent(context,RentCarReservedAvtivity.class);
					intent.putExtra("OrderID", autoPayRequest.getDdbh());
					intent.putExtra("TYPE", yclx);
					context.startActivity(intent);
					VeApplication.clean_acitivitys(PayCardEditActivity.class);
					VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
				}else if("23".equals(sceneType)){
					Intent intent=new Intent(context,RentCarMeetSendOrderDetailActivity.class);
					intent.putExtra("OrderId", autoPayRequest.getDdbh());
					context.startActivity(intent);
					VeApplication.clean_acitivitys(PayCardEditActivity.class);
					VeApplication.clean_acitivitys(RentCarMeetSendOrderDetailActivity.class);
				}
				
				// Runs after startActivity, so the callback sees the result once the next screen
				// has already been requested.
				if(callBack!=null){
					callBack.onResult(response.isSuccess());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}
		});
	}
	
	/**
	 * progressDialog is dereferenced without a null check in both callbacks, so this overload
	 * needs a non-null dialog.
	 */
	public static void autoCarPay(final Activity context,boolean isShowDialog, final CarAutoPayRequest autoPayRequest, final int yclx, final String sceneType, final ProgressDialog progressDialog, final ResultImpl callBack) {
		ProgressDialog dialog = new ProgressDialog(context,isShowDialog);
		dialog.startNetWork(new RequestForJson(VeApplication
				.getAppTravelType()).CAR_B2G_autoPay(autoPayRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				// Dismissed before parsing, so the caller's dialog closes even if later steps
				// throw.
				if(progressDialog.isShowing()){
					progressDialog.dismiss();
				}
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				if("12".equals(sceneType)){
					Intent intent=new Intent(context,RentCarReservedAvtivity.class);
					intent.putExtra("OrderID", autoPayRequest.getDdbh());
					intent.putExtra("TYPE", yclx);
					context.startActivity(intent);
				}else if("23".equals(sceneType)){
					Intent intent=new Intent(context,RentCarMeetSendOrderDetailActivity.class);
					intent.putExtra("OrderId", autoPayRequest.getDdbh());
					context.startActivity(intent);
				}
				
				if(callBack!=null){
					callBack.onResult(response.isSuccess());
				}
				// Only RentCarReservedAvtivity is passed to clean_acitivitys here, for either
				// scene and after the callback; the other overload also passes PayCardEditActivity
				// and the matching target class.
				VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				if(progressDialog.isShowing()){
					progressDialog.dismiss();
				}
			}
		});
	}
	
	/**
	 * 景点自动支付
	 */
	public static void autoPay(final Context context,String orderId, final ResultImpl result) {
		// ResultImpl is called only with true, after a successful response. A failed response only
		// toasts rtp, and a network failure does nothing, so result must be non-null for the
		// success path.
		SceneryAutoPayRequest request=new SceneryAutoPayRequest();
		request.setDdbh(orderId);
		ProgressDialog progressDalog=new ProgressDialog(context, true, true);
		progressDalog.startNetWork(new RequestForJson(VeApplication
        	.getAppTravelType()).SCENERY_B2C_autoPay(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				BaseResponse response=PraseUtils.parseJson(json, BaseResponse.class);
				
				if(response.isSuccess()){
					result.onResult(true);
				}else{
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				
			}
		});
	}
	
	/**
	 * 签证自动支付
	 */
	public static void autoVisaPay(final Context context,String orderId, final ResultImpl result) {
		// Same flow as autoPay and the same request class carrying the order number; only the
		// server call differs.
		SceneryAutoPayRequest request=new SceneryAutoPayRequest();
		request.setDdbh(orderId);
		ProgressDialog progressDalog=new ProgressDialog(context, true, true);
		progressDalog.startNetWork(new RequestForJson(VeApplication
        	.getAppTravelType()).VISA_B2C_autoPay(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				BaseResponse response=PraseUtils.parseJson(json, BaseResponse.class);
				
				if(response.isSuccess()){
					result.onResult(true);
				}else{
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				
			}
		});
	}
	
	/**
	 * Goes through the first createPayment overload, so zffsid is cleared and every parsed reply
	 * reaches the handler below. It then routes on isSuccess, zfzt, sceneType and erc. Every
	 * PayActivity launch sets PAY_TYPE to "ALIPAY" and finishes the current Activity.
	 */
	public static void paySuccessLogic(final Activity activity,String mkbh,String gnbh,final String sceneType,final int yclx,final PayRequest payRequest){
		
		createPayment(activity, mkbh,gnbh, payRequest, new DataCallBack() {
			
			@Override
			public void execute(String json) {
				PayResponse response = PraseUtils.parseJson(json, PayResponse.class);
				if (response.isSuccess()) {
					// zfzt "1" is the only value that counts as paid here; any other status falls
					// to the failure screen with PAY_RESULT 1.
					if("1".equals(response.getZfzt())){
						ToastUtils.Toast_default("支付成功!");
						CarAutoPayRequest autoPayRequest=new CarAutoPayRequest();
						autoPayRequest.setDdbh(payRequest.getOrderNumber());
						if("12".equals(sceneType)){
							// For scene "12" the PayCache flag ffgz decides the route: "0" opens
							// the PayActivity result page, and any other value goes straight to
							// the car-order screen.
							if("0".equals(PayCache.getInstance().ffgz)){
								Intent intent=new Intent(activity,PayActivity.class);
								Bundle extras = new Bundle();
								extras.putString("PAY_TYPE", "ALIPAY");
								// Inside this branch zfzt is already "1", so the expression always
								// yields 0.
								extras.putInt("PAY_RESULT", "1".equals(response.getZfzt()) ? 0:1);
								extras.putString("OrderId", payRequest.getOrderNumber());
								extras.putSerializable("PayRequest", payRequest);
								extras.putString("LSH", payRequest.getJylsh());
								extras.putString("SceneType", sceneType);
								intent.putExtras(extras);
								activity.startActivity(intent);
								activity.finish();
							}else{
								Intent intent=new Intent(activity,RentCarReservedAvtivity.class);
								intent.putExtra("OrderID", autoPayRequest.getDdbh());
								intent.putExtra("TYPE", yclx);
								activity.startActivity(intent);
								VeApplication.clean_acitivitys(PayCardEditActivity.class);
								VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
							}
						}else if("82".equals(sceneType)){//会员开通
						    Intent intent=new Intent(activity,MemberCentOpenUpSuccessActivity.class);
	                        activity.startActivity(intent);
	                        VeApplication.clean_acitivitys(PayActivity.class);
	                        VeApplication.clean_acitivitys(MemberCentOpenUpSuccessActivity.class);
	                      
	                    }else{
							Intent intent=new Intent(activity,PayActivity.class);
							Bundle extras = new Bundle();
							extras.putString("PAY_TYPE", "ALIPAY");
							extras.putInt("PAY_RESULT", "1".equals(response.getZfzt()) ? 0:1);
							extras.putString("OrderId", payRequest.getOrderNumber());
							extras.putSerializable("PayRequest", payRequest);
							extras.putString("LSH", payRequest.getJylsh());
							extras.putString("SceneType", sceneType);
							intent.putExtras(extras);
							activity.startActivity(intent);
							activity.finish();
						}
					}else{
						// The response succeeded but the status is not paid: the result page gets
						// PAY_RESULT 1 and rtp as fail_reason, with no fail_code.
						Intent intent=new Intent(activity,PayActivity.class);
						Bundle extras = new Bundle();
						extras.putString("PAY_TYPE", "ALIPAY");
						extras.putInt("PAY_RESULT", 1);
						extras.putString("LSH", payRequest.getJylsh());
						extras.putString("OrderId", payRequest.getOrderNumber());
						extras.putSerializable("PayRequest", payRequest);
						extras.putString("fail_reason", response.getRtp());
						extras.putString("SceneType", sceneType);
						intent.putExtras(extras);
						activity.startActivity(intent);
						
						activity.finish();
					}
					
				}else{
					// The error code PAY_0050 keeps the user on the current screen with a toast.
					// Any other error opens the result page carrying both fail_reason and
					// fail_code.
					if ("PAY_0050".equals(response.getErc())) {
						ToastUtils.Toast_default(response.getRtp());
					}else{
						Intent intent=new Intent(activity,PayActivity.class);
						Bundle extras = new Bundle();
						extras.putString("PAY_TYPE", "ALIPAY");
						extras.putInt("PAY_RESULT", 1);
						extras.putString("LSH", payRequest.getJylsh());
						extras.putString("OrderId", payRequest.getOrderNumber());
						extras.putSerializable("PayRequest", payRequest);
						extras.putString("fail_reason", response.getRtp());
						extras.putString("fail_code", response.getErc());
						extras.putString("SceneType", sceneType);
						intent.putExtras(extras);
						activity.startActivity(intent);
						
						activity.finish();
					}
				}
				
			}
		});
	}
	
	/**
	 * 
	 * 获取优惠券抵扣金额
	 * @param zfkm 支付科目
	 * @param isDkje 是否返回抵扣金额(true - 返回抵扣金额，false - 返回抵扣券)
	 */
	public static double getCouponsDeductiblePriceByDdbh(ArrayList<PayTypeBean> list,String zfkm,String ddbh,boolean isDkje){
		// Adds up coupon values for a single order (ddbh) within one payment subject (zfkm).
		// Entries with no ddjh, another zfkm, a null order, a null kylb or another ddbh are
		// skipped. Amount strings go through Double.parseDouble, so a null or non-numeric value
		// throws. An empty or null list returns 0.
		double sum=0;
		
		if(list!=null&&!list.isEmpty()){
			for (PayTypeBean payTypeBean : list) {
				if(payTypeBean.getDdjh()==null||payTypeBean.getDdjh().isEmpty()){
					continue;
				}
				if(!zfkm.equals(payTypeBean.getZfkm())){
					continue;
				}
				for (CouponsOrderInfo orderInfo : payTypeBean.getDdjh()) {
					if(orderInfo==null||orderInfo.getKylb()==null){
						continue;
					}
					if(!ddbh.equals(orderInfo.getDdbh())){
						continue;
					}
					for (PayCouponsBean item : orderInfo.getKylb()) {
						// With isDkje the total is the amount of chosen items, e.g. chosen "10"
						// and "5.5" with an unchosen "3" gives 15.5.
						if(isDkje){//抵扣金额
							if(item.isChoose()){
								sum+=Double.parseDouble(item.getAmount());
							}
						}else{//抵扣券
							// This branch reads dqye from the kqjh cache for every item, chosen or
							// not. An item never cached returns null from getCoupons and adds
							// nothing.
							if(payListArr[10].equals(zfkm)){
								PayCouponsBean kqdx=getCoupons(item.getYhdxbh());
								if(kqdx!=null){
									sum+=kqdx.getDqye();
								}
							}else if(payListArr[11].equals(zfkm)){
								if(item.isChoose()){
									sum+=Double.parseDouble(item.getKyje());
								}
							}
						}	
					}
				}
			}
		}
		
		return sum;
	}
	
	/**
	 * 格式化优惠券（抵扣券和积分抵扣 计算优惠金额）数据
	 */
	public static void formatCouponsData(ArrayList<PayTypeBean> list,CouponsPrice price){
		// Updates amount, dqye and choose in place for the order in price.getDdbh(), only for
		// payListArr[10] and payListArr[11] entries. price must be non-null with a non-null ddbh.
		if(list!=null&&!list.isEmpty()){
			for (PayTypeBean payTypeBean : list) {
				if(payTypeBean.getDdjh()==null||payTypeBean.getDdjh().isEmpty()){
					continue;
				}
				if(!payListArr[10].equals(payTypeBean.getZfkm())&&!payListArr[11].equals(payTypeBean.getZfkm())){
					continue;
				}
				
				//如果有订单项被选中 需要先设置所有选项为选中状态
				if(checkOtherOrderItemIsChoose(payTypeBean.getDdjh())){
					setAllOrderItemChoose(payTypeBean.getDdjh());
				}
				
				for (CouponsOrderInfo orderInfo : payTypeBean.getDdjh()) {
					if(orderInfo==null||orderInfo.getKylb()==null){
						continue;
					}
					
					if(!price.getDdbh().equals(orderInfo.getDdbh())){
						continue;
					}
					
					for (PayCouponsBean item : orderInfo.getKylb()) {
						if(payListArr[10].equals(payTypeBean.getZfkm())){//抵扣券
							// A positive kqje is written as the amount, and dqye is computed from
							// kyje and kqje only for chosen items. Otherwise the item is unchosen,
							// its amount reset to "0" and dqye set to kyje, e.g. kyje "50" gives
							// dqye 50.0.
							if(price.getKqje()>0){
								item.setAmount(String.valueOf(price.getKqje()));
								if(item.isChoose()){
									item.setDqye(Arith.sub(Double.parseDouble(item.getKyje()), price.getKqje()));
								} else {
								    item.setDqye(Double.parseDouble(item.getKyje()));
								}
								
							}else{
								if(item.isChoose()){
									item.setAmount("0");
									item.setChoose(false);
								}
								item.setDqye(Double.parseDouble(item.getKyje()));
							}
							// Each processed payListArr[10] item is cached, overwriting any
							// earlier item with the same yhdxbh, so later totals read these dqye
							// values.
							putCoupons(item.getYhdxbh(), item);
						}else if(payListArr[11].equals(payTypeBean.getZfkm())){//积分
							// In the payListArr[11] branch only the amount and choice change; dqye
							// and the kqjh cache are left untouched.
							if(price.getJfje()>0){
								item.setAmount(String.valueOf(price.getJfje()));
							}else{
								if(item.isChoose()){
									item.setAmount("0");
									item.setChoose(false);
								}
							}
							
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * 设置 抵扣券  抵扣金额  积分抵扣  是否可点击
	 */
	public static void setCouponsIsCanClick(ArrayList<PayTypeBean> list,String zfkm,boolean isCanClick,String ddbh) {
		// Changes the clickable state only on the order whose ddbh matches within entries of the
		// given zfkm. Disabling also unchooses every item of that order, so the disabled order no
		// longer counts in the chosen-only totals of getCouponsDeductiblePriceByDdbh.
		if(list!=null&&!list.isEmpty()){
			for (PayTypeBean payTypeBean : list) {
				if(payTypeBean.getDdjh()==null||payTypeBean.getDdjh().isEmpty()){
					continue;
				}
				if(!zfkm.equals(payTypeBean.getZfkm())){
					continue;
				}
				if(payTypeBean.getDdjh()!=null&&!payTypeBean.getDdjh().isEmpty()){
					for (CouponsOrderInfo orderInfo : payTypeBean.getDdjh()) {
						if(ddbh.equals(orderInfo.getDdbh())){
							orderInfo.setCanClick(isCanClick);
							if(!isCanClick&&orderInfo.getKylb()!=null&&!orderInfo.getKylb().isEmpty()){
								for (PayCouponsBean bean : orderInfo.getKylb()) {
									bean.setChoose(false);
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Works only on payListArr[10] entries and covers every order, whatever its ddbh. It resets
	 * each item to amount "0" and dqye equal to kyje, then recaches it, and leaves the choose
	 * flags as they are.
	 */
	public static void clearCouponsAmount(ArrayList<PayTypeBean> list){
		if(list!=null&&!list.isEmpty()){
			for (PayTypeBean payTypeBean : list) {
				if(payTypeBean.getDdjh()==null||payTypeBean.getDdjh().isEmpty()){
					continue;
				}
				if(!payListArr[10].equals(payTypeBean.getZfkm())){
					continue;
				}
				if(payTypeBean.getDdjh()!=null&&!payTypeBean.getDdjh().isEmpty()){
					for (CouponsOrderInfo orderInfo : payTypeBean.getDdjh()) {
						if(orderInfo.getKylb()!=null&&!orderInfo.getKylb().isEmpty()){
							for (PayCouponsBean item : orderInfo.getKylb()) {
								item.setAmount("0");
								item.setDqye(Double.parseDouble(item.getKyje()));
								putCoupons(item.getYhdxbh(), item);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * 检查其他订单项是否被选中
	 * @param list
	 * @param zfkm
	 * @param ddbh 当前订单编号，不参与检查
	 */
	public static boolean checkOtherOrderItemIsChoose(ArrayList<PayTypeBean> list,String zfkm,String ddbh) {
		// Returns true on the first chosen item in any order of the given zfkm, skipping the order
		// equal to ddbh and orders with no items. A null or empty list returns false.
		if(list!=null&&!list.isEmpty()){
			for (PayTypeBean payTypeBean : list) {
				if(payTypeBean.getDdjh()==null||payTypeBean.getDdjh().isEmpty()){
					continue;
				}
				if(!zfkm.equals(payTypeBean.getZfkm())){
					continue;
				}
				if(payTypeBean.getDdjh()!=null&&!payTypeBean.getDdjh().isEmpty()){
					for (CouponsOrderInfo orderInfo : payTypeBean.getDdjh()) {
						// ddbh.equals runs first, so ddbh must be non-null.
						if(ddbh.equals(orderInfo.getDdbh())||orderInfo.getKylb()==null||orderInfo.getKylb().isEmpty()){
							continue;
						}
						for (PayCouponsBean item : orderInfo.getKylb()) {
							if(item.isChoose()){
								return true;
							}
						}
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * 检查是否有订单项被选中
	 * @param list
	 */
	public static boolean checkOtherOrderItemIsChoose(ArrayList<CouponsOrderInfo> list) {
		// Unlike the three-argument overload, this one excludes no order: it reports whether any
		// item in the list is chosen. formatCouponsData relies on this.
		if(list!=null&&!list.isEmpty()){
			for (CouponsOrderInfo orderInfo : list) {
				if(orderInfo.getKylb()==null||orderInfo.getKylb().isEmpty()){
					continue;
				}
				for (PayCouponsBean item : orderInfo.getKylb()) {
					if(item.isChoose()){
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * 所有的订单项都设置为选中状态
	 * @param list
	 */
	public static void setAllOrderItemChoose(ArrayList<CouponsOrderInfo> list){
		// Sets choose on every item of every order in the list; orders with a null or empty kylb
		// are skipped.
		if(list!=null&&!list.isEmpty()){
			for (CouponsOrderInfo orderInfo : list) {
				if(orderInfo.getKylb()!=null&&!orderInfo.getKylb().isEmpty()){
					for (PayCouponsBean bean : orderInfo.getKylb()) {
						bean.setChoose(true);
					}
				}
			}
		}
	}
	
	/**
	 * Maps each name through getDdlxZWByName and joins the codes with commas and no trailing
	 * comma, e.g. ["酒店","火车票"] → "0300,0600". An unknown name contributes an empty segment, so
	 * ["酒店","x"] → "0300,". A null or empty list returns "".
	 */
	public static String getProductTypeNum(List<String> productNames) {
		if (productNames == null) {
			return "";
		} else if (productNames.size() == 0) {
			return "";
		}

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < productNames.size(); i++) {
			if((i+1)==productNames.size()){
				sb.append(PayLogic.getDdlxZWByName(productNames.get(i)));
			}else{
				sb.append(PayLogic.getDdlxZWByName(productNames.get(i))+ ",");
			}
		}
		

		return sb.toString();
	}
	
	/**
	 * Exact match on the display name; any other value, including null, returns "".
	 */
	public static String getDdlxZWByName(String productName) {

		if ("国内机票".equals(productName)) {
			return "0100";
		} else if ("国际机票".equals(productName)) {
			return "0200";
		} else if ("酒店".equals(productName)) {
			return "0300";
		} else if ("保险".equals(productName)) {
			return "0400";
		} else if ("机场服务".equals(productName)) {
			return "0500";
		} else if ("火车票".equals(productName)) {
			return "0600";
		} else if ("旅游".equals(productName)) {
			return "0700";
		} else if ("门票".equals(productName)) {
			return "0800";
		} else if ("签证".equals(productName)) {
			return "0900";
		} else if ("用车".equals(productName)) {
			return "1000";
		} 


		return "";
	}
}
