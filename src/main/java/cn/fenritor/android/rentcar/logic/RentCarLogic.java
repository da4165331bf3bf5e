/*
 * Mostly static helpers for the car-rental screens. They cover two distance estimates in
 * kilometres, A–Z pinyin grouping of stations, filtering car models by the last digit of their
 * service type, field copying between Dzdx objects and a running-service check. Network helpers
 * send XML through RequestForJson under ProgressDialog.startNetWork and report back through
 * callbacks: an instance listener field for cancellation, a CheckNoPayOrder argument for the
 * unpaid-order check. The parity dialog, its timer and its tick counter sit in static fields
 * shared by showParityDialog and dismissDialog.
 */
package cn.fenritor.android.rentcar.logic;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.entity.CarModelDetails;
import cn.fenritor.android.rentcar.entity.CarModelInfo;
import cn.fenritor.android.rentcar.entity.RecentCarAirportandTrainStationGroupinfo;
import cn.fenritor.android.rentcar.entity.RecentCarAirportandTrainStationinfo;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import cn.fenritor.android.rentcar.inter.RentCatCancelOrderInterface;
import cn.fenritor.android.rentcar.request.CARB2CCancelSpecialOrderRequest;
import cn.fenritor.android.rentcar.request.QueryRepeatOrderRequest;
import cn.fenritor.android.rentcar.response.CARB2CCancelSpecialOrderResponse;
import cn.fenritor.android.rentcar.response.QueryRepeatOrderResponse;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class RentCarLogic {
	/**
	 * Equatorial radius in kilometres, used only by getDistance1, so its result is in kilometres.
	 */
	private static double EARTH_RADIUS = 6378.137;

	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}

	/**
	 * The DEF_ constants feed getDistance only; DEF_R is in metres, which is why that method
	 * divides by 1000 at the end.
	 */
	static double DEF_PI180 = 0.01745329252; // PI/180.0
	static double DEF_R = 6370693.5; // radius of earth (meter)
	static double DEF_PI = 3.14159265359;

	static double DEF_2PI = 6.28318530712;

	/**
	 * 
	 * @param lng1
	 *            经度
	 * @param lat1
	 *            纬度
	 * @param lng2
	 *            经度
	 * @param lat2
	 *            纬度
	 */
	public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
		// Parameters are longitude first, the reverse of getDistance1. Degrees become radians,
		// then the distance is taken on a flat plane: an east-west leg R·cos(lat1)·Δlon and a
		// north-south leg R·Δlat, combined by Pythagoras. Because only the first point's latitude
		// scales the east-west leg, this is an approximation whose error grows with distance.
		// Example: (0°,0°) to (1°,0°) gives about 111 190 m, returned as about 111.19 km.
		double ew1, ns1, ew2, ns2;
		double distance;

		ew1 = lng1 * DEF_PI180;
		ns1 = lat1 * DEF_PI180;
		ew2 = lng2 * DEF_PI180;
		ns2 = lat2 * DEF_PI180;
		// The longitude difference is folded into −π..π so points on either side of the 180°
		// meridian are measured the short way: 179° and −179° give 358° ≈ 6.248 rad, folded to 2π
		// − 6.248 ≈ 0.035 rad, which is 2°.
		double x = ew1 - ew2;
		// 经度差
		if (x > DEF_PI) {
			x = DEF_2PI - x;
		} else if (x < -DEF_PI) {
			x = DEF_2PI + x;
		}
		double xx = DEF_R * Math.cos(ns1) * x;
		double yy = DEF_R * (ns1 - ns2);
		distance = Math.sqrt(xx * xx + yy * yy);
		// 米转换为千米
		return Arith.div(distance, 1000);

	}

	private static double radious(double d) {
		return d * Math.PI / 180.0;
	}

	/**
	 * Haversine with latitude first: a and b are the latitude and longitude differences in
	 * radians, and s is the central angle scaled by EARTH_RADIUS. Example: (0°,0°) to (0°,1°)
	 * gives s ≈ 0.017453 rad, about 111.32 km, with no rounding.
	 */
	public static double getDistance1(double lat1, double lng1, double lat2, double lng2) {
		double radLat1 = radious(lat1);
		double radLat2 = radious(lat2);
		double a = radLat1 - radLat2;
		double b = radious(lng1) - radious(lng2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		return s;
	}

	/**
	 * Stamps zdmc with the current epoch milliseconds as a string and hands the entry to VeDbUtils
	 * for saving.
	 */
	public static void historyData(String zdmc) {

		RentCarSearchHistory rentCarSearchHistory = new RentCarSearchHistory();
		rentCarSearchHistory.setName(zdmc);
		rentCarSearchHistory.setCreateDate(String.valueOf(System.currentTimeMillis()));
		VeDbUtils.saveRentCarSearchHistory(rentCarSearchHistory);

	}

	/**
	 * 按服务类型筛选车型
	 * 
	 * @param cxlist
	 * @param type
	 *            1:服务类型以1结尾,2:服务类型以2结尾,其他返回空列表
	 */
	public static ArrayList<CarModelInfo> getCarModelClassify(ArrayList<CarModelInfo> cxlist, int type) {
		// A model goes into the first list if any of its cplist details has a service type ending
		// in "1", and into the second if any ends in "2", so one model can land in both. Blank
		// types and null cplists are skipped. Example: details "101" and "102" put the model in
		// both lists; "103" puts it in neither.
		ArrayList<CarModelInfo> returnCarModelInfos = new ArrayList<CarModelInfo>();
		ArrayList<CarModelDetails> returnCarModelDetailses = new ArrayList<CarModelDetails>();
		ArrayList<CarModelInfo> returnLuxuryCarModelInfos = new ArrayList<CarModelInfo>();
		ArrayList<CarModelDetails> returnLuxuryCarModelDetailses = new ArrayList<CarModelDetails>();

		if (cxlist != null) {
			for (int i = 0; i < cxlist.size(); i++) {
				CarModelInfo carModelInfo = cxlist.get(i);
				ArrayList<CarModelDetails> carModelDetailses = carModelInfo.getCplist();
				if (carModelDetailses != null) {
					for (int j = 0; j < carModelDetailses.size(); j++) {
						CarModelDetails carModelDetails = carModelDetailses.get(j);
						String fwlx = carModelDetails.getFwlx();
						if (StringUtils.isNotBlank(fwlx)) {
							if (fwlx.endsWith("1")) {
								// The contains check keeps a model from being added once per
								// matching detail, so each list holds models in first-seen order.
								if (!returnCarModelInfos.contains(carModelInfo)) {
									returnCarModelInfos.add(carModelInfo);
								}

							} else {
								if (fwlx.endsWith("2")) {
									if (!returnLuxuryCarModelInfos.contains(carModelInfo)) {
										returnLuxuryCarModelInfos.add(carModelInfo);
									}
								}
							}
						}
					}
				}

			}
		}
		// Both lists are always built and type only picks one; any type other than 1 or 2 gets a
		// fresh empty list.
		if (1 == type) {
			return returnCarModelInfos;
		} else {
			if (2 == type) {
				return returnLuxuryCarModelInfos;
			}
		}
		return new ArrayList<CarModelInfo>();
	}

	private ArrayList<CarModelInfo> getCarmodeInfo(ArrayList<CarModelInfo> cxlist, int type) {

		ArrayList<CarModelInfo> onebottomCarModelInfos = new ArrayList<CarModelInfo>();
		ArrayList<CarModelInfo> twobottomCarModelInfos = new ArrayList<CarModelInfo>();

		ArrayList<CarModelDetails> onebottomCarModelDetailses = new ArrayList<CarModelDetails>();
		ArrayList<CarModelDetails> twobottomCarModelDetailses = new ArrayList<CarModelDetails>();

		if (cxlist != null) {
			for (int i = 0; i < cxlist.size(); i++) {

				CarModelInfo carModelInfo = cxlist.get(i);
				ArrayList<CarModelDetails> carModelDetailses = carModelInfo.getCplist();
				if (carModelDetailses != null) {

				}
			}
		}

		return null;

	}

	public static List<RecentCarAirportandTrainStationGroupinfo> getExpandlvStationData(List<RecentCarAirportandTrainStationinfo> czjh) {

		// One group is created per letter from A to Z, in order, and filled from czjh. Empty
		// groups are dropped at the end, so the result holds only letters with at least one
		// station, still in alphabetical order.
		List<RecentCarAirportandTrainStationGroupinfo> groupinfos = new ArrayList<RecentCarAirportandTrainStationGroupinfo>();

		for (char i = 'A'; i <= 'Z'; i++) {
			RecentCarAirportandTrainStationGroupinfo recentCarAirportandTrainStationGroupinfo = new RecentCarAirportandTrainStationGroupinfo();
			recentCarAirportandTrainStationGroupinfo.setFirstLetter(i + "");
			groupinfos.add(recentCarAirportandTrainStationGroupinfo);
		}

		if (czjh != null && !czjh.isEmpty()) {
			for (int i = 0; i < czjh.size(); i++) {
				RecentCarAirportandTrainStationinfo recentCarAirportandTrainStationinfo = czjh.get(i);
				if (recentCarAirportandTrainStationinfo != null) {
					String zdpy = recentCarAirportandTrainStationinfo.getZdpy();
					// A station without pinyin gets it computed from zdcs by PinYinUtil, and the
					// value is written back onto the station, so the input objects change.
					if (TextUtils.isEmpty(zdpy)) {
						String zdcs = recentCarAirportandTrainStationinfo.getZdcs();
						if (!TextUtils.isEmpty(zdcs)) {
							String pinYin = PinYinUtil.getPinYin(zdcs);
							recentCarAirportandTrainStationinfo.setZdpy(pinYin);
							zdpy = pinYin;
						}
					}

					// Only pinyin longer than one character is grouped. Its upper-cased first
					// character is stored as szm and matched against each group letter; a
					// character outside A–Z is stored but joins no group. Example: "shanghai" gets
					// szm "S" and joins group S.
					if (!TextUtils.isEmpty(zdpy) && zdpy.length() > 1) {
						String substring = zdpy.substring(0, 1);
						recentCarAirportandTrainStationinfo.setSzm(substring.toUpperCase());

						for (int j = 0; j < groupinfos.size(); j++) {
							RecentCarAirportandTrainStationGroupinfo recentCarAirportandTrainStationGroupinfo = groupinfos.get(j);
							String firstLetter = recentCarAirportandTrainStationGroupinfo.getFirstLetter();

							List<RecentCarAirportandTrainStationinfo> childinfos = recentCarAirportandTrainStationGroupinfo.getChildinfos();
							if (firstLetter.equals(substring.toUpperCase())) {
								childinfos.add(recentCarAirportandTrainStationinfo);
							}
						}

					}
				}
			}
		}

		// 去掉没有站点的字母分组
		for (int i = groupinfos.size() - 1; i >= 0; i--) {
			// Walking from the end means remove(i) shifts only entries already visited, so no
			// group is skipped.
			List<RecentCarAirportandTrainStationinfo> childinfos = groupinfos.get(i).getChildinfos();
			if (childinfos == null || childinfos.isEmpty()) {
				groupinfos.remove(i);
			}

		}
		return groupinfos;
	}

	//取消特惠出行
	public RentCatCancelOrderInterface rentCatCancelOrderInterface;

	/**
	 * On success the JSON is parsed into a CARB2CCancelSpecialOrderResponse and passed to
	 * rentCatCancelOrderInterface, so setRentCatCancelOrderInterface must be called before the
	 * reply arrives.
	 */
	public void cancelrequestHttpOrder(final Context context, CARB2CCancelSpecialOrderRequest cancelSpecialOrderRequest) {
		ProgressDialog progressDialog1 = new ProgressDialog(context, true, true);
		RequestForJson requestForJson1 = new RequestForJson(VeApplication.getAppTravelType());
		ProgressDialog.HpptRequestCallBackImpl hpptRequestCallBackImpl = new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				CARB2CCancelSpecialOrderResponse cancelOrderResponse = PraseUtils.parseJson(json, CARB2CCancelSpecialOrderResponse.class);
				rentCatCancelOrderInterface.reutrnRespons(cancelOrderResponse);
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}
		};
		progressDialog1.startNetWork(requestForJson1.cancelSpecialOrder(cancelSpecialOrderRequest.toXML()), hpptRequestCallBackImpl);
	}

	public void setRentCatCancelOrderInterface(RentCatCancelOrderInterface rentCatCancelOrderInterface) {

		this.rentCatCancelOrderInterface = rentCatCancelOrderInterface;
	}

	/**
	 * Integer.MAX_VALUE puts no practical limit on the list. The method returns true if any
	 * running service's class name equals this app's package name plus ".RentCarTimeingService".
	 */
	public static boolean isServiceRunning(Context con) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) con.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
		for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
			ComponentName serviceName = serviceInfo.service;
			if ((con.getPackageName() + ".RentCarTimeingService").equals(serviceName.getClassName())) {
				isRunning = true;
			}
		}
		return isRunning;
	}

	/**
	 * A second showParityDialog call replaces these references, so dismissDialog reaches only the
	 * newest dialog and timer; coun counts elapsed milliseconds.
	 */
	static CustomDialog dialog;
	static CountDownTimer timer;
	static int coun = 0;
	static TrainOrder oridreDetails;

	public static void showParityDialog(final Context context) {
		// Resetting coun makes each new dialog restart its text and progress from zero.
		coun = 0;
		dialog = new CustomDialog(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.resresh_order, null);
		final TextView tv = (TextView) view.findViewById(R.id.resresh_order);
		final ProgressBar pb = (ProgressBar) view.findViewById(R.id.pb_resresh_order);
		dialog.setTitleGone();
		dialog.setCustomView(view);
		dialog.show();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		// The timer ticks every second for 60 s, and CountDownTimer delivers its first tick at
		// start. Each tick sets the progress to elapsed seconds, picks text from coun, then adds
		// 1000. The text changes at 0 and 2000 and is left as it is at 1000 and 3000. From 4000 it
		// cycles by seconds mod 4: 4 s shows one dot, 5 s two, 6 s three, 7 s none, 8 s one again.
		timer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long l) {
				pb.setProgress(coun / 1000);
				if (coun == 0) {
					SetViewUtils.setView(tv, "正在进行系统查询车辆");
				} else if (coun == 2000) {
					SetViewUtils.setView(tv, "正在为您查询平台价格");
				} else if (coun >= 4000) {
					int s = (coun / 1000) % 4;
					if (s == 0) {
						SetViewUtils.setView(tv, "正在为您比价.");
					} else if (1 == s) {
						SetViewUtils.setView(tv, "正在为您比价..");
					} else if (2 == s) {
						SetViewUtils.setView(tv, "正在为您比价...");
					} else if (3 == s) {
						SetViewUtils.setView(tv, "正在为您比价");
					}
				}
				coun = coun + 1000;
			}

			// Nothing happens at the end of the countdown, so the non-cancelable dialog stays up
			// until dismissDialog runs.
			@Override
			public void onFinish() {
			}
		}.start();
	}

	/**
	 * The timer is cancelled only when the dialog is still showing.
	 */
	public static void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			if (timer != null) {
				timer.cancel();
			}
		}
	}

	/**
	 * Copies each listed field from locationResponse onto newDzdx, creating a Dzdx when newDzdx is
	 * null, and returns the target. Unlisted fields on an existing target keep their values.
	 * locationResponse must not be null.
	 */
	public static Dzdx copyDzdx(Dzdx newDzdx, Dzdx locationResponse) {
		if (newDzdx == null) {
			newDzdx = new Dzdx();
		}
		newDzdx.setCzgdjd(locationResponse.getCzgdjd());
		newDzdx.setCzgdwd(locationResponse.getCzgdwd());
		newDzdx.setCzjd(locationResponse.getCzjd());
		newDzdx.setCzwd(locationResponse.getCzwd());
		newDzdx.setCzzdid(locationResponse.getCzzdid());
		newDzdx.setJcckdh(locationResponse.getJcckdh());
		newDzdx.setJcckmc(locationResponse.getJcckmc());
		newDzdx.setJcgdjd(locationResponse.getJcgdjd());
		newDzdx.setJcgdwd(locationResponse.getJcgdwd());
		newDzdx.setJcjd(locationResponse.getJcjd());
		newDzdx.setJcwd(locationResponse.getJcwd());
		newDzdx.setJczdid(locationResponse.getJczdid());
		newDzdx.setLon(locationResponse.getLon());
		newDzdx.setLat(locationResponse.getLat());
		newDzdx.setGdlat(locationResponse.getGdlat());
		newDzdx.setGdlon(locationResponse.getGdlon());
		newDzdx.setGglon(locationResponse.getGglon());
		newDzdx.setGglat(locationResponse.getGglat());

		newDzdx.setDbm(locationResponse.getDbm());
		newDzdx.setDz(locationResponse.getDz());
		newDzdx.setDzlx(locationResponse.getDzlx());
		newDzdx.setCsbh(locationResponse.getCsbh());
		newDzdx.setCsmc(locationResponse.getCsmc());
		newDzdx.setJcbm(locationResponse.getJcbm());
		newDzdx.setJcmc(locationResponse.getJcmc());
		newDzdx.setCzbm(locationResponse.getCzbm());
		newDzdx.setCzmc(locationResponse.getCzmc());
		newDzdx.setZzbm(locationResponse.getZzbm());
		newDzdx.setZzmc(locationResponse.getZzmc());
		newDzdx.setPbm(locationResponse.getPbm());

		newDzdx.setPmc(locationResponse.getPmc());
		newDzdx.setSbm(locationResponse.getSbm());
		newDzdx.setSmc(locationResponse.getSmc());
		newDzdx.setQybm(locationResponse.getQybm());
		newDzdx.setQymc(locationResponse.getQymc());
		return newDzdx;
	}

	/**
	 * Without a login, or without contact 0 from CacheData, callback(false) runs at once on the
	 * calling thread. Otherwise the contact's phone goes out as cksj and the answer comes later
	 * from onSuccess.
	 */
	public static void requestQueryNoPayOrder(final Context context, final CheckNoPayOrder checkNoPayOrder) {
		QueryRepeatOrderRequest request = new QueryRepeatOrderRequest();
		if (CacheLoginMemberInfo.isLogin()) {
			Contact contact = CacheData.getVipContact(0);
			if (contact != null) {
				request.setCksj(contact.getPhone());
				ProgressDialog progressDialog = new ProgressDialog(context, true, true);
				RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
				ProgressDialog.HpptRequestCallBackImpl hpptRequestCallBackImpl = new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						final QueryRepeatOrderResponse response = PraseUtils.parseJson(json, QueryRepeatOrderResponse.class);
						if (response.isSuccess()) {
							final String orderstatus = response.getSfcz();//2:未支付
							// Only sfcz "2" counts as unpaid. It shows the prompt and fires
							// callback(true) at once, before the user picks a button; any other
							// status or an unsuccessful reply gives false.
							if ("2".equals(orderstatus)) {
								final CustomDialog dialog = new CustomDialog(context);
								dialog.setMessage("您有一个未支付订单，需先完成支付，才能继续呼叫接驾车辆。");
								dialog.setRightButton("确定", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
										Intent intent = new Intent();
										// A ddlx containing "100005" opens
										// RentCarOrderDetailActivity, and any other value opens
										// RentCarMeetSendOrderDetailActivity. Both get
										// Interface_type 1 and ddbh as OrderId.
										if (StringUtils.isNotBlank(response.getDdlx()) && response.getDdlx().contains("100005")) {
											intent.setClass(context, RentCarOrderDetailActivity.class);
										} else {
											intent.setClass(context, RentCarMeetSendOrderDetailActivity.class);
										}
										intent.putExtra("Interface_type", 1);
										intent.putExtra("OrderId", response.getDdbh());
										context.startActivity(intent);
									}
								});
								dialog.setLeftButton("取消", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
								dialog.showDialog();
								checkNoPayOrder.callback(true);
							} else {
								checkNoPayOrder.callback(false);
							}
						} else {
							checkNoPayOrder.callback(false);
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					}
				};
				progressDialog.startNetWork(requestForJson.CARqueryRepeatOrder(request.toXML()), hpptRequestCallBackImpl);
			} else {
				checkNoPayOrder.callback(false);
			}
		} else {
			checkNoPayOrder.callback(false);
		}
	}

	/**
	 * true only when an unpaid order was found and its prompt shown.
	 */
	public interface CheckNoPayOrder {
		public void callback(boolean isnopay);
	}

}
