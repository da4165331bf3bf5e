/*
 * Gathers static helpers for airport service orders: turning product numbers into display names,
 * choosing which action buttons an order detail screen gets, building detail rows and contact
 * lists from order data, colouring state labels, and opening dialogs or the payment screen. No
 * state is kept between calls, and each method works only on its arguments plus the travel type
 * read from VeApplication. The two network methods build a request, send it through a
 * ProgressDialog and report success only through the ResultImpl callback, otherwise showing the
 * server's message as a toast.
 */
package cn.fenritor.android.airportservice.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.AirportServiceDetailsInfo;
import cn.fenritor.android.airportservice.entity.OrderDetailUserInfo;
import cn.fenritor.android.airportservice.entity.OrderDetailsProductInfo;
import cn.fenritor.android.airportservice.inter.AirportServiceInter.SimpleDialogCallBack;
import cn.fenritor.android.airportservice.request.CancelOrderRequest;
import cn.fenritor.android.airportservice.request.ConfirmServiceFinishRequest;
import cn.fenritor.android.airportservice.response.GetOrderDetailResponse;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton.ButtonConfig;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class AirportServiceLogic {

	/**
	 * 获取服务类型名称
	 *
	 * @param productNumber
	 * @return
	 */
	public static String getServiceName(String productNumber) {
		// Comparing the literal against the argument makes null safe: a null or unknown number
		// falls through to an empty string, unlike getProductTypeName, which falls back to a list
		// title.
		if ("05000101".equals(productNumber)) {
			return "贵宾厅";
		} else if ("05000201".equals(productNumber)) {
			return "代打登机牌";
		} else if ("05000301".equals(productNumber)) {
			return "代办行李托运";
		} else if ("05000401".equals(productNumber)) {
			return "泊车";
		} else if ("05000501".equals(productNumber)) {
			return "亲情快递";
		} else if ("05000601".equals(productNumber)) {
			return "安检前引领";
		} else if ("05000701".equals(productNumber)) {
			return "绿色通道";
		} else {
			return "";
		}
	}

	/**
	 * 获取操作集合
	 *
	 * @param czlx
	 * @param response
	 * @param model
	 * @param isShowSp
	 * @param isShowZz
	 * @return
	 */
	public static ArrayList<ButtonConfig> getOperationButton(Context context, int czlx, GetOrderDetailResponse response, int model, boolean isShowSp, boolean isShowZz) {
		// The list keeps insertion order, so the order of the checks below fixes the order of the
		// configs returned.
		ArrayList<ButtonConfig> arrayList = new ArrayList<ButtonConfig>();
		// Model 2 builds approval actions from the two flags alone and never reads response; any
		// other model reads the order's "1" flags from response, which must then be non-null.
		if (2 == model) {
			if (isShowSp) {
				arrayList.add(new ButtonConfig("通过"));
				arrayList.add(new ButtonConfig("不通过"));
			}
			if (isShowZz) {
				arrayList.add(new ButtonConfig("终止审批"));
			}
			// With czlx equal to 1, one more config labelled from the string resource is appended
			// last; for example, isShowSp true, isShowZz false and czlx 1 give three configs:
			// pass, fail, then the resource text.
			if(czlx == 1)
				arrayList.add(new ButtonConfig(context.getResources().getString(R.string.travelandapprovaltonextorder)));
		} else {
			// Refund needs both flags: sfktk "1" with zfzt "0" adds no refund button, and only
			// both equal to "1" adds it.
			if ("1".equals(response.getSfktk()) && "1".equals(response.getZfzt())) {
				arrayList.add(new ButtonConfig("退款"));
			}
			if ("1".equals(response.getSfkqx())) {
				arrayList.add(new ButtonConfig("取消"));
			}
			if ("1".equals(response.getSfkzf())) {
				arrayList.add(new ButtonConfig("支付"));
			}
			if ("1".equals(response.getSfkfwwc())) {
				arrayList.add(new ButtonConfig("服务完成"));
			}
			if ("1".equals(response.getSfkss())) {
				arrayList.add(new ButtonConfig("送审"));
			}
		}
		return arrayList;
	}
	

	/**
	 * 弹框
	 *
	 * @param title
	 * @param leftvalue
	 * @param rightvalue
	 * @param right
	 */
	public static void callSimplePormoEditDialog(Activity context, String title, String leftvalue, String rightvalue, SimpleDialogCallBack right) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.setMessage(title);
		// A blank or null left label means no left button is set, so the dialog offers only the
		// right button.
		if (StringUtils.isNotBlank(leftvalue)) {
			dialog.setLeftButton(leftvalue, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
		}
		// The right button runs the caller's callback while the dialog is still open and dismisses
		// it only afterwards, so the callback can still read or use the dialog.
		dialog.setRightButton(rightvalue, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dialog != null) {
					right.execut(dialog);
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 取消订单
	 *
	 * @param request
	 * @param callback
	 */
	public static void cancelOrder(Context context, CancelOrderRequest request, final ResultImpl callback) {
		// The request is sent as its XML form through a RequestForJson built for the current
		// travel type; the ProgressDialog runs the call and passes the raw reply text to
		// onSuccess.
		new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).airserCancelOrder(request.toXML()), new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				// The reply is parsed as a BaseResponse. The callback is only ever called with
				// true, and a failed result shows the server's rtp text instead, so callers never
				// receive false from here.
				BaseResponse baseResponse = PraseUtils.parseJson(result, BaseResponse.class);
				if (baseResponse.isSuccess()) {
					callback.onResult(true);
				} else {
					ToastUtils.Toast_default(baseResponse.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}

	/**
	 * 确认服务完成
	 *
	 * @param ddbh
	 * @param callback
	 */
	public static void confirmServiceFinish(Context context, String ddbh, final ResultImpl callback) {
		// Only the order number is set on the request; it then follows the same send, parse and
		// callback path as cancelOrder.
		ConfirmServiceFinishRequest request = new ConfirmServiceFinishRequest();
		request.setDdbh(ddbh);
		new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).confirmServiceFinish(request.toXML()), new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				BaseResponse baseResponse = PraseUtils.parseJson(result, BaseResponse.class);
				if (baseResponse.isSuccess()) {
					callback.onResult(true);
				} else {
					ToastUtils.Toast_default(baseResponse.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}

	/**
	 * 亲情快递弹框
	 */
	public static void getkinshipDiolog(Context context){
		// Inflates the kinship express layout with no parent and hands it to a PromotDialog as its
		// content view.
		PromotDialog promotDialog = new PromotDialog(context);
		View view = LayoutInflater.from(context).inflate(R.layout.airport_service_get_kinship_diolog, null);
		view.findViewById(R.id.airport_service_get_kinship_diolog_adv);
		promotDialog.customContentView(view);
	}

	/**
	 * 根据产品编号，获取产品类型名称
	 *
	 * @param productTypeNumber
	 * @return
	 */
	public static String getProductTypeName(String productTypeNumber) {
		String title = "";
		// productTypeNumber must be non-null, because a switch on a null String throws
		// NullPointerException; use getServiceName when the code may be missing.
		switch (productTypeNumber) {
			case "05000101":
				title = "机场贵宾休息室";
				break;
			case "05000201":
				title = "代打登机牌";
				break;
			case "05000301":
				title = "代办行李托运";
				break;
			case "05000401":
				title = "代客泊车";
				break;
			case "05000501":
				title = "亲情快递";
				break;
			case "05000601":
				title = "安检前引领";
				break;
			case "05000701":
				title = "机场快速通道";
				break;
			default:
				// Unknown codes fall back to the product list title rather than an empty string,
				// so callers always get a non-empty heading.
				title = "产品列表";
				break;
		}
		return title;
	}

	/**
	 * 设置状态颜色
	 *
	 * @param widget
	 * @param state
	 */
	public static void setOrderListStateColor(Context context, TextView widget, String state) {
		// States map to three colours: 101, 104 and 201 orange; 102, 103, 105 and 203 black; 106
		// and 202 gray. Any other state, null included, leaves the text colour as it was.
		if ("101".equals(state) || "104".equals(state)
				|| "201".equals(state)) {
			widget.setTextColor(ContextCompat.getColor(context, R.color.order_state_orange));
		} else if ("102".equals(state) || "103".equals(state)
				|| "105".equals(state) || "203".equals(state)) {
			widget.setTextColor(ContextCompat.getColor(context, R.color.order_state_black));
		} else if ("106".equals(state) || "202".equals(state)) {
			widget.setTextColor(ContextCompat.getColor(context, R.color.order_state_gray));
		}
	}

	/**
	 * 订单详情的基本服务信息
	 *
	 * @param orderDetailsProductInfo
	 * @return
	 */
	public static ArrayList<AirportServiceDetailsInfo> formateServiceInfo(OrderDetailsProductInfo orderDetailsProductInfo) {
		// Each product field becomes one titled row only when it is not blank, so the result holds
		// zero to eight rows in the fixed order below; for example, only yysj and fwdz set gives
		// two rows, business hours and then service address. The argument itself must be non-null.
		ArrayList<AirportServiceDetailsInfo> serviceInfo = new ArrayList<AirportServiceDetailsInfo>();
		if (StringUtils.isNotBlank(orderDetailsProductInfo.getYysj())) {
			AirportServiceDetailsInfo item = new AirportServiceDetailsInfo();
			item.setTitle("营业时间:");
			item.setContent(orderDetailsProductInfo.getYysj());
			serviceInfo.add(item);
		}

		if (StringUtils.isNotBlank(orderDetailsProductInfo.getAjqh())) {
			AirportServiceDetailsInfo item = new AirportServiceDetailsInfo();
			item.setTitle("安检前后:");
			item.setContent(orderDetailsProductInfo.getAjqh());
			serviceInfo.add(item);
		}

		if (StringUtils.isNotBlank(orderDetailsProductInfo.getSysc())) {
			AirportServiceDetailsInfo item = new AirportServiceDetailsInfo();
			item.setTitle("使用时长:");
			item.setContent(orderDetailsProductInfo.getSysc());
			serviceInfo.add(item);
		}


		if (StringUtils.isNotBlank(orderDetailsProductInfo.getYxq())) {
			AirportServiceDetailsInfo item = new AirportServiceDetailsInfo();
			item.setTitle("有效期:");
			item.setContent(orderDetailsProductInfo.getYxq());
			serviceInfo.add(item);
		}

		if (StringUtils.isNotBlank(orderDetailsProductInfo.getFwdz())) {
			AirportServiceDetailsInfo item = new AirportServiceDetailsInfo();
			item.setTitle("服务地址:");
			item.setContent(orderDetailsProductInfo.getFwdz());
			serviceInfo.add(item);
		}

		if (StringUtils.isNotBlank(orderDetailsProductInfo.getFwnr())) {
			AirportServiceDetailsInfo item = new AirportServiceDetailsInfo();
			item.setTitle("服务内容:");
			item.setContent(orderDetailsProductInfo.getFwnr());
			serviceInfo.add(item);
		}

		if (StringUtils.isNotBlank(orderDetailsProductInfo.getFwbz())) {
			AirportServiceDetailsInfo item = new AirportServiceDetailsInfo();
			item.setTitle("服务标准:");
			item.setContent(orderDetailsProductInfo.getFwbz());
			serviceInfo.add(item);
		}

		if (StringUtils.isNotBlank(orderDetailsProductInfo.getCpbz())) {
			AirportServiceDetailsInfo item = new AirportServiceDetailsInfo();
			item.setTitle("产品备注:");
			item.setContent(orderDetailsProductInfo.getCpbz());
			serviceInfo.add(item);
		}
		return serviceInfo;
	}

	/**
	 * 跳转支付
	 *
	 * @param data
	 */
	public static void payJump(GetOrderDetailResponse data, Context context) {
		// A null order does nothing; otherwise the payment activity gets scene type "25", a fixed
		// payment-type code and the order info, plus the product name only when cpdx is present.
		if (data != null) {
			Intent intent = new Intent(context, WXPayEntryActivity.class);
			intent.putExtra("SceneType", "25");
			intent.putExtra("PAY_TYPE", "81053405");// 支付方式
			if (data.getCpdx() != null) {
				intent.putExtra("Introduce", data.getCpdx().getCpmc());// 支付商品名称
			}
			// The travel type extra CLLX is added only when the app runs with travel type "B2G".
			if ("B2G".equals(VeApplication.getAppTravelType())) {
				intent.putExtra("CLLX", data.getCllx());// 记录差旅类型
			}
			intent.putExtra("OrderInfos", data.getOrderInfo());
			// setFlags replaces any flags already set; FLAG_ACTIVITY_CLEAR_TOP brings an existing
			// payment activity in the task to the top, finishing the activities above it, instead
			// of stacking a second one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		}
	}

	/**
	 * 将订单详情的乘机人信息转换成常用联系人Contact
	 *
	 * @param userInfos
	 */
	public static ArrayList<Contact> useInfoToContacts(ArrayList<OrderDetailUserInfo> userInfos) {
		ArrayList<Contact> contacts = new ArrayList<Contact>();
		// A null or empty list gives an empty list, never null, so callers can iterate the result
		// directly.
		if (userInfos != null && !userInfos.isEmpty()) {
			for (int i = 0; i < userInfos.size(); i++) {
				OrderDetailUserInfo userInfo = userInfos.get(i);
				Contact contact = new Contact();
				// clkid becomes the employee number, xm the name and sjh the phone; the values are
				// passed through unchanged, with no blank checks.
				contact.setEmpNo(userInfo.getClkid());
				contact.setName(userInfo.getXm());
				contact.setPhone(userInfo.getSjh());
				// Each contact gets its own new one-element ID list holding the user's single zjlx
				// and zjhm pair, so every order entry maps to exactly one ID document.
				ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
				ZJDX zjdx = new ZJDX();
				zjdx.setZjlx(userInfo.getZjlx());
				zjdx.setZjhm(userInfo.getZjhm());
				zjjh.add(zjdx);
				contact.setZjjh(zjjh);
				contacts.add(contact);
			}
		}
		return contacts;
	}
}
