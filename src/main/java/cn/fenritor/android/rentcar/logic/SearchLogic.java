/*
 * Helpers for the car search screens that resolve the current nearby place, show a pre-deposit
 * prompt and load the trip standard. Location and trip-standard results go back through callbacks,
 * and a successful trip-standard reply is also kept in CacheB2GData for later reads.
 */
package cn.fenritor.android.rentcar.logic;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.request.GetTripStandardRequest;
import cn.fenritor.android.rentcar.response.GetTripStandardResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;

public class SearchLogic {
	/**
	 * 获取当前地址
	 * 
	 * @param context
	 * @param request
	 * @param isMap
	 * @param locationCallBack
	 */
	public static void refreshLocaCity(final Activity context, final GetNearPlaceRequest request, boolean isMap, final HotelInter.LocationCallBack locationCallBack) {
		// locationCallBack may be null and is checked before each use; loading() fires before any
		// lookup starts.
		if (locationCallBack != null) {
			locationCallBack.loading();
		}
		// Here the request goes out with whatever jd and wd it already holds.
		if (isMap) {
			HotelLogic.getNearPlace(context, request, locationCallBack);
		} else {
			// When isMap is false, the device location is first written into the request, then
			// the nearby-place query runs with it.
			VeApplication.doLocation(new ResultImpl() {
				@Override
				public void onResult(boolean result) {
					if (result) {
						try {
							// jd takes the longitude and wd the latitude from VeApplication's last
							// fix. Any exception in this block, including one thrown synchronously
							// by getNearPlace, becomes requestFail.
							request.setJd(String.valueOf(VeApplication.mlontitude));
							request.setWd(String.valueOf(VeApplication.mlatitude));
							HotelLogic.getNearPlace(context, request, locationCallBack);
						} catch (Exception e) {
							if (locationCallBack != null) {
								locationCallBack.requestFail();
							}
						}
					} else {
						if (locationCallBack != null) {
							locationCallBack.requestFail();
						}
					}

				}

			});
		}
	}

	/**
	 * Builds a titleless CustomDialog with a 去充值 left button and shows it.
	 */
	public static void showPreDepositDialog(Activity context, String CurrentMoney) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.setTitleGone();
		StringBuilder amountDiscriptionBuilder = new StringBuilder();
		amountDiscriptionBuilder.append("您目前预存款金额为：");
		// bstart and bend bracket the "¥" and the amount, so only that run gets the price colour
		// in spannableString. For example, CurrentMoney "50" colours "¥50".
		int bstart = amountDiscriptionBuilder.length();
		amountDiscriptionBuilder.append("¥" + CurrentMoney);
		int bend = amountDiscriptionBuilder.length();
		amountDiscriptionBuilder.append("元.充值可享受更多的比价和企业的优惠价格");
		SpannableString spannableString = new SpannableString(amountDiscriptionBuilder.toString());
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.price_color));
		spannableString.setSpan(colorSpan, bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		dialog.setLeftButton("去充值", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		dialog.show();
	}

	/**
	 * 获取出行标准
	 * 
	 * @param context
	 * @param request
	 * @param callBack
	 */
	public static void getTripStandard(final Activity context, GetTripStandardRequest request, final MemberLoginLogic.LoginCallBack callBack) {
		// Sends the request XML through RequestForJson.getTripStandard under a ProgressDialog. A
		// successful reply replaces CacheB2GData.tripStandardResponse and reports true. An
		// unsuccessful one leaves the cache unchanged and reports false. callBack may be null.
		ProgressDialog progressDialog = new ProgressDialog(context, true);
		RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
		ProgressDialog.HpptRequestCallBackImpl hpptRequestCallBackImpl = new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				GetTripStandardResponse getTripStandardResponse = PraseUtils.parseJson(json, GetTripStandardResponse.class);
				if (getTripStandardResponse.isSuccess()) {
					CacheB2GData.tripStandardResponse = getTripStandardResponse;
					if (callBack != null)
						callBack.execut(true);
				} else {
					if (callBack != null)
						callBack.execut(false);
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		};
		progressDialog.startNetWork(requestForJson.getTripStandard(request.toXML()), hpptRequestCallBackImpl);
	}
}
