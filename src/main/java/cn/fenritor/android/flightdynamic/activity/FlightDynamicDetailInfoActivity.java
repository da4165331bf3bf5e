/*
 * Shows the live status of a flight, along with weather at both ends, and lets the user follow or
 * unfollow it. initWidget reads the intent extras into scheduleRequest, prepares the views, then
 * sends the detail request. A successful response fills one row per FlightData, starts weather
 * lookups for each row, and embeds FlightDynamicOrderCarFragment with the whole response. The
 * button sub_info chooses follow or unfollow from type and its current label. Each of those
 * requests, on success, sends the doConcerdAgainRequestBroadcast action and closes the screen; the
 * follow request reads responseflightData, so it needs a loaded flight first.
 */
package cn.fenritor.android.flightdynamic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo.LoginStatus;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BaiduWeatherResponse;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.flightdynamic.entity.FlightDatas;
import cn.fenritor.android.flightdynamic.fragment.FlightDynamicOrderCarFragment;
import cn.fenritor.android.flightdynamic.logic.FlightDynamicsUtils;
import cn.fenritor.android.flightdynamic.request.CancelB2GFlightSchedule;
import cn.fenritor.android.flightdynamic.request.CustomB2GFlightSchedule;
import cn.fenritor.android.flightdynamic.request.GetB2GFlightScheduleRequest;
import cn.fenritor.android.flightdynamic.response.GetB2GFlightScheduleResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.baidu.BaiduWeatherUtils;
import cn.fenritor.android.libary.baidu.BaiduWeatherUtils.WeatherRequestCallBack;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 航班动态详情页面
 */
@ContentView(R.layout.act_flight_dynamic_info)
public class FlightDynamicDetailInfoActivity extends BaseActivity implements OnClickListener {
	/**
	 * Action of the broadcast sent after a successful follow or unfollow request, so any receiver
	 * registered for it is told that the followed set changed.
	 */
	public static final String doConcerdAgainRequestBroadcast = "android.intent.action.doConcerdAgainRequest";// 刷新关注广播
	// ===============control===============================
	// 头部导航栏
	@ViewInject(R.id.flighdynamiInfo_topview)
	TopView info_topview;
	// 获得航班动态的信息转载数据的layout
	@ViewInject(R.id.ll_flight_dynamic)
	LinearLayout ll_flight_dynamic;
	// 绑定的FlightDynamicOrderCarFragment
	FlightDynamicOrderCarFragment orderCarFragment;
	// 关注/取消关注按钮
	@ViewInject(R.id.sub_info)
	SubmitButton sub_info;
	// 航班动态请求传递的参数
	private GetB2GFlightScheduleRequest scheduleRequest = new GetB2GFlightScheduleRequest();
	// 错误layout
	@ViewInject(R.id.dynamic_info_contenterror_layout)
	ContentErrorLayout contenterror_layout;
	// 成功view
	@ViewInject(R.id.dynamic_info_successview)
	LinearLayout successview;

	// =============Data===========================
	// 关注进来进航班动态
	private FlightDatas flightfollow;
	// 从查询进来的航班数据
	private FlightData flightData;
	// 获得航班动态的响应
	GetB2GFlightScheduleResponse response;
	// 从响应中获得的需要的信息
	private FlightData responseflightData;
	// 判断是否是进行关注
	// 1:代表的是从关注跳过来的需要取消关注
	// 0:从查询跳过来需要进行关注
	private int type;

	// ===================methods=================

	/**
	 * 界面初始化
	 */
	@Override
	public void initWidget() {
		// The order matters: initJumpData must fill scheduleRequest and the button label before
		// the request serializes it, and initView wires the retry button that repeats the same
		// request.
		initJumpData();
		initView();
		doFlightDynamicDetailInfoRequest();

	}

	/**
	 * Builds scheduleRequest from the intent. Type 1 reads a FlightDatas under "flightfollow"; any
	 * other type reads a FlightData under "flightData" and also sets a phone via setLxdh. If the
	 * expected extra is absent, the request fields stay unset and the request is still sent.
	 */
	private void initJumpData() {
		// A missing "type" extra gives 0, the search-entry path.
		type = getIntent().getIntExtra("type", 0);
		if (type == 1) {// 从关注进入
			sub_info.setText("取消关注");
			flightfollow = (FlightDatas) getIntent().getSerializableExtra("flightfollow");
			if (flightfollow != null) {
				scheduleRequest.setHbh(flightfollow.getHbh());
				scheduleRequest.setQfrq(flightfollow.getQfrq());
				scheduleRequest.setCfcs("");
				scheduleRequest.setDdcs("");
			}
		} else {
			sub_info.setText("关注该航班");
			flightData = (FlightData) getIntent().getSerializableExtra("flightData");
			if (flightData != null) {
				scheduleRequest.setHbh(flightData.getHbh());
				scheduleRequest.setQfrq(flightData.getQfrq());
				String sjh = flightData.getSjh();
				// A null or empty getSjh falls back to the phone of the cached VIP contact at
				// index 0; with no such contact, setLxdh is never called.
				if (TextUtils.isEmpty(sjh)) {
					Contact vipContact = CacheData.getVipContact(0);
					if (vipContact != null) {
						scheduleRequest.setLxdh(vipContact.getPhone());
					}
				} else {
					scheduleRequest.setLxdh(sjh);
				}
				scheduleRequest.setCfcs("");
				scheduleRequest.setDdcs("");
			}
		}
		// The listener is registered in every case, even when no flight extra was found.
		sub_info.setOnClickListener(this);
	}

	/**
	 * 初始化总体布局
	 */
	private void initView() {
		// The right button of the top view shares the current screen through SharedUtils with this
		// activity as context.
		info_topview.setTitle("航班动态详情");
		info_topview.setRightButtonBg(R.mipmap.travel_share);
		info_topview.setDobutton(new cn.fenritor.android.libary.customview.topview.TopView.Dobutton() {

			@Override
			public void execute() {
				SharedUtils.shareimgwithCurrentImage(FlightDynamicDetailInfoActivity.this);
			}
		});
		// 初始化错误布局
		contenterror_layout.init(successview, 1);
		// The left error button retries with the unchanged scheduleRequest; the right one just
		// closes the activity.
		contenterror_layout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

			@Override
			public void doButtonOnclick() {
				// 进行重新请求函数
				doFlightDynamicDetailInfoRequest();
			}
		});
		contenterror_layout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

			@Override
			public void doButtonOnclick() {
				finish();
			}
		});
	}

	@Override
	public void onClick(View paramView) {
		// With type 1 the click always asks to unfollow. Otherwise the action follows the label:
		// "关注航班动态" opens the phone dialog, "取消关注" asks to unfollow, and any other label, including
		// the "关注该航班" set in initJumpData, does nothing. The label is replaced only after a
		// successful load in initFlightDynamicsInfoShow.
		switch (paramView.getId()) {
		case R.id.sub_info:// 关注/取消关注
			if (type == 1) {// 取消关注
				cancleConcerdFlight();
			} else {
				final String toString = sub_info.getText().toString();
				if ("关注航班动态".equals(toString)) {
					concerdFlight();
				} else if ("取消关注".equals(toString)) {
					cancleConcerdFlight();
				}
			}
			break;
		}
	}

	/**
	 * 弹出取消关注的确认对话框
	 */
	@SuppressLint("InflateParams") private void cancleConcerdFlight() {
		// Only the right "确定" button sends the cancel request, after dismissing the dialog; the
		// left button just dismisses it.
		final CustomDialog cancledialog = new CustomDialog(this);
		cancledialog.setTitle("提示");
		cancledialog.setMessage("确认取消关注改航班？");
		cancledialog.setLeftButton("取消", new OnClickListener() {

			@Override public void onClick(View v) {
				cancledialog.dismiss();
			}
		});
		cancledialog.setRightButton("确定", new OnClickListener() {

					@Override public void onClick(View v) {
						cancledialog.dismiss();
						doCancleConcerFlightReqest();
					}
				});
		cancledialog.show();
	}

	/**
	 * 航班动态详情的请求
	 */
	@SuppressLint("InflateParams") private void doFlightDynamicDetailInfoRequest() {
		// Switching back to the success view before each attempt hides an error left by an earlier
		// failure, so a retry starts from a clean screen.
		contenterror_layout.setSuccessViewShow();
		new ProgressDialog(this, true, true)
				.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).Dynamic_B2C_getFlightList(scheduleRequest.toXML()), new HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String result) {
						// The parsed response is kept in the field so that initBindFragment can
						// hand the same object to the fragment.
						response = PraseUtils.parseJson(result, GetB2GFlightScheduleResponse.class);
						if (response.isSuccess()) {
							// A null or empty flight list counts as no data: the button is hidden
							// and the error view shows. Otherwise the rows are filled first, which
							// also sets responseflightData for a later follow request, and then
							// the fragment is bound.
							if (response.getHbjh() == null || response.getHbjh().isEmpty()) {// 没有获得航班信息
								sub_info.setVisibility(View.GONE);
								contenterror_layout.setFailViewShow("没有获取到航班动态数据");
							} else {
								sub_info.setVisibility(View.VISIBLE);
								initFlightDynamicsInfoShow(response);
								initBindFragment();
							}
						} else {// 失败
							sub_info.setVisibility(View.GONE);
							// A response that is not a success shows its getRtp text as the error
							// message.
							contenterror_layout.setFailViewShow(response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						// A network failure shows a fixed string resource and hides the button, so
						// no follow action can run without loaded data.
						contenterror_layout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
						sub_info.setVisibility(View.GONE);
					}
				});
	}

	/**
	 * 初始化并绑定FlightDynamicOrderCarFragment
	 */
	private void initBindFragment() {
		// Each successful load builds a new fragment and uses replace, so a retry swaps out the
		// old fragment instead of stacking a second one.
		orderCarFragment = new FlightDynamicOrderCarFragment();
		Bundle bundle = new Bundle();
		// The fragment receives the full response as a Serializable under the key
		// "GetB2GFlightScheduleResponse".
		bundle.putSerializable("GetB2GFlightScheduleResponse", response);
		orderCarFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.flighdynamiInfo_order_car_layout, orderCarFragment).commit();

	}

	/**
	 * 初始化航班动态信息的界面显示
	 */
	@SuppressLint("InflateParams") private void initFlightDynamicsInfoShow(GetB2GFlightScheduleResponse response) {
		// Repeats the success and empty-list checks itself, so a null, failed or empty response
		// changes nothing on screen.
		if (response == null) {
			return;
		}
		if (response.isSuccess()) {
			final List<FlightData> fdts = response.getHbjh();
			if (fdts == null || fdts.isEmpty()) {
			} else {// 最少有一个航班数据
				// The first entry drives the title and is the flight later sent by
				// doConcerdFlightRequest.
				responseflightData = fdts.get(0);
				if (responseflightData != null) {
					// The title becomes "departure city-arrival city", with both names looked up
					// in CacheFlightCityCompose from getCfjc and getDdjc.
					info_topview.setTitle(CacheFlightCityCompose.getInstance().getFlightCity(responseflightData.getCfjc()).getCityName()
							+ "-"
							+ CacheFlightCityCompose.getInstance().getFlightCity(responseflightData.getDdjc()).getCityName());
				}
				// Rows from an earlier load are removed so that a retry does not show each flight
				// twice.
				ll_flight_dynamic.removeAllViews();

				for (int i = 0; i < fdts.size(); i++) {
					// Inflating with a null parent is why the method carries the InflateParams
					// suppression.
					View view = LayoutInflater.from(this).inflate(R.layout.item_flight_dynamicinfo, null);
					ImageView iv_icon_info = (ImageView) view.findViewById(R.id.iv_icon_info);// 航空公司图标
					TextView tv_airline_company_info = (TextView) view.findViewById(R.id.tv_airline_company_info);// 航空公司名称
					TextView tv_flight_number_info = (TextView) view.findViewById(R.id.tv_flight_number_info);// 航班号
					TextView tv_data_info = (TextView) view.findViewById(R.id.tv_data_info);// 日期
					TextView to_airport_info = (TextView) view.findViewById(R.id.to_airport_info);// 出发机场
					TextView fo_airport_info = (TextView) view.findViewById(R.id.fo_airport_info);// 到达机场
					TextView punctuality_rate_info = (TextView) view.findViewById(R.id.punctuality_rate_info);// 准点率
					TextView flight_status_info = (TextView) view.findViewById(R.id.flight_status_info);// 运行状态
					TextView actual_time_info = (TextView) view.findViewById(R.id.actual_time_info);
					TextView estimate_time_info = (TextView) view.findViewById(R.id.estimate_time_info);
					TextView plan_time_info = (TextView) view.findViewById(R.id.plan_time_info);
					TextView time_arrive_info = (TextView) view.findViewById(R.id.time_arrive_info);
					TextView to_weather_info = (TextView) view.findViewById(R.id.to_weather_info);// 起始地天气状况
					TextView of_weather_info = (TextView) view.findViewById(R.id.of_weather_info);// 目的地天气状况
					ImageView tocityimage = (ImageView) view.findViewById(R.id.tocityimage);// 出发机场天气
					ImageView focityimage = (ImageView) view.findViewById(R.id.focityimage);// 到达机场天气
					TextView to_city = (TextView) view.findViewById(R.id.to_city);
					TextView fo_city = (TextView) view.findViewById(R.id.fo_city);

					// The first two characters of getHbh are the key for the airline name; a value
					// shorter than two characters makes substring throw
					// StringIndexOutOfBoundsException.
					String sa = fdts.get(i).getHbh().substring(0, 2);
					// 航空公司图标
					SetViewUtils.set_img_icon_flight(this, iv_icon_info, "air_line_" + fdts.get(i).getHbh());
					// 航空公司名称
					SetViewUtils.setView(tv_airline_company_info, CacheFlightCityCompose.getInstance().getAirComp(sa));
					SetViewUtils.setView(tv_flight_number_info, fdts.get(i).getHbh());
					// 日期
					SetViewUtils.setView(tv_data_info, VeDate.getHotelDate(fdts.get(i).getQfrq(), false));
					// The airport name gets getCfhzl appended with no separator when that is not
					// blank, so a name "X" and a suffix "T2" display as "XT2"; the arrival side
					// does the same with getDdhzl.
					String cfcityairport = CacheFlightCityCompose.getInstance().getFlightCity(fdts.get(i).getCfjc()).getAirportName();
					String ddcityairport = CacheFlightCityCompose.getInstance().getFlightCity(fdts.get(i).getDdjc()).getAirportName();
					if (StringUtils.isNotBlank(fdts.get(i).getCfhzl())) {
						SetViewUtils.setView(to_airport_info, cfcityairport + fdts.get(i).getCfhzl());
					} else {
						SetViewUtils.setView(to_airport_info, cfcityairport);
					}
					if (StringUtils.isNotBlank(fdts.get(i).getDdhzl())) {
						SetViewUtils.setView(fo_airport_info, ddcityairport + fdts.get(i).getDdhzl());
					} else {
						SetViewUtils.setView(fo_airport_info, ddcityairport);
					}
					// 准点率
					if (StringUtils.isEmpty(fdts.get(i).getYwzt())) {
						// The label comes from getYwzt: empty gives "(正常)", "0" gives "(准点)", and
						// "1" gives "(延误)". getHbzt is checked for "4", giving "(取消)", only when
						// getYwzt is non-empty and none of those. In any other case the text keeps
						// its layout value.
						punctuality_rate_info.setText("(正常)");
					} else if ("0".equals(fdts.get(i).getYwzt())) {
						punctuality_rate_info.setText("(准点)");
					} else if ("1".equals(fdts.get(i).getYwzt())) {
						punctuality_rate_info.setText("(延误)");
					} else if ("4".equals(fdts.get(i).getHbzt())) {
						punctuality_rate_info.setText("(取消)");
					}
					// 运行状态
					flight_status_info.setText(FlightDynamicsUtils.FlightStatus(fdts.get(i).getHbzt()));
					// Each of the four time views shows its value as is, or "--:--" when that
					// value is null or empty.
					actual_time_info.setText(StringUtils.isEmpty(fdts.get(i).getJhcf()) ? "--:--" : fdts.get(i).getJhcf());
					estimate_time_info.setText(StringUtils.isEmpty(fdts.get(i).getJhdd()) ? "--:--" : fdts.get(i).getJhdd());
					plan_time_info.setText(StringUtils.isEmpty(fdts.get(i).getSjcf()) ? "--:--" : fdts.get(i).getSjcf());
					time_arrive_info.setText(StringUtils.isEmpty(fdts.get(i).getSjdd()) ? "--:--" : fdts.get(i).getSjdd());
					String cfcityname = CacheFlightCityCompose.getInstance().getFlightCity(fdts.get(i).getCfjc()).getCityName();
					String ddcityname = CacheFlightCityCompose.getInstance().getFlightCity(fdts.get(i).getDdjc()).getCityName();
					SetViewUtils.setView(to_city, cfcityname);
					SetViewUtils.setView(fo_city, ddcityname);
					// 目的地天气和温度
					foWeather(CacheFlightCityCompose.getInstance().getFlightCity(fdts.get(i).getDdjc()).getCityName(), of_weather_info,
							focityimage, CacheFlightCityCompose.getInstance().getFlightCity(fdts.get(i).getDdjc()).getCityName());
					// 出发地的天气和温度
					toWeather(CacheFlightCityCompose.getInstance().getFlightCity(fdts.get(i).getCfjc()).getCityName(), to_weather_info,
							tocityimage, CacheFlightCityCompose.getInstance().getFlightCity(fdts.get(i).getCfjc()).getCityName());
					// The row is added right after its weather lookups start; their callbacks hold
					// the row's own views and fill them later, whether or not the row is already
					// attached.
					ll_flight_dynamic.addView(view);
				}
				// The label changes only when type is 0: true gives the follow label and false the
				// unfollow label. Type 1 keeps the "取消关注" set in initJumpData.
				if (FlightDynamicsUtils.booleanisCanconcerdFlight(fdts)) {
					if (type == 0) {
						sub_info.setText("关注航班动态");
					}
				} else {
					if (type == 0) {
						sub_info.setText("取消关注");
					}
				}
			}
		}
	}

	/**
	 * 出发地天气和温度
	 */
	private void toWeather(String cityName, final TextView tv, final ImageView iv, final String flightName) {
		// Any city name containing "北京" or "上海" is reduced to exactly that name before the weather
		// query; flightName is used only as the display prefix.
		if (cityName.contains("北京")) {
			cityName = "北京";
		} else if (cityName.contains("上海")) {
			cityName = "上海";
		}
		BaiduWeatherUtils.getWeather(cityName, new WeatherRequestCallBack() {
			@Override
			public void onSuccess(BaiduWeatherResponse response) {
				String temperature = "", ImageUrl = "";
				// size is 0 when there are no results, so temperature and ImageUrl stay empty.
				// Otherwise the loop keeps the values from the last index, reading weather_data at
				// the same index j as the result; with a single result it reads entry 0.
				int size = response.getResults() == null ? 0 : response.getResults().size();
				for (int j = 0; j < size; j++) {
					temperature = response.getResults().get(j).getWeather_data().get(j).getTemperature();
					ImageUrl = response.getResults().get(j).getWeather_data().get(j).getDayPictureUrl();
				}
				// Shows "name:temperature", for example "上海:" with an empty temperature, and binds
				// the picture URL into the image through xUtils.
				tv.setText(flightName + ":" + temperature);
				x.image().bind(iv, ImageUrl);
			}
		});
	}

	/**
	 * 目的地天气和温度
	 */
	private void foWeather(String cityName, final TextView tv, final ImageView iv, final String flightname) {
		// Same steps as toWeather, used for the arrival side of each row.
		if (cityName.contains("北京")) {
			cityName = "北京";
		} else if (cityName.contains("上海")) {
			cityName = "上海";
		}
		BaiduWeatherUtils.getWeather(cityName, new WeatherRequestCallBack() {
			@Override
			public void onSuccess(BaiduWeatherResponse response) {
				String temperature = "", ImageUrl = "";
				// Same result walk as in toWeather: with no results both values stay empty, and
				// otherwise the last index wins.
				int size = response.getResults() == null ? 0 : response.getResults().size();
				for (int j = 0; j < size; j++) {
					temperature = response.getResults().get(j).getWeather_data().get(j).getTemperature();
					ImageUrl = response.getResults().get(j).getWeather_data().get(j).getDayPictureUrl();
				}
				tv.setText(flightname + ":" + temperature);
				x.image().bind(iv, ImageUrl);
			}
		});
	}

	/**
	 * 关注航班动态，弹出手机号确认对话框
	 */
	@SuppressLint("InflateParams") private void concerdFlight() {
		// The dialog layout comes from R.layout.alertfilghtdynamicinfo; its phone field is the
		// value finally sent to doConcerdFlightRequest.
		View view = LayoutInflater.from(this).inflate(R.layout.alertfilghtdynamicinfo, null);
		final ClearEditText editphone = (ClearEditText) view.findViewById(R.id.et_phoneNumber);// 手机号码
		RelativeLayout rrname = (RelativeLayout) view.findViewById(R.id.rrname);
		RelativeLayout rrcodenumber = (RelativeLayout) view.findViewById(R.id.rrcodenumber);
		VerificationView getcode = (VerificationView) view.findViewById(R.id.getcode);// 验证码获取
		// Only when the login status is not MEMBER_LOGIN are the extra rows shown and the code
		// view tied to the phone field with "COMM-0064".
		if (CacheLoginMemberInfo.getLogin_status() != LoginStatus.MEMBER_LOGIN) {// 非会员
			SetViewUtils.setVisible(rrname, true);
			SetViewUtils.setVisible(rrcodenumber, true);
			getcode.setPhoneView(editphone, null, "COMM-0064");
		}
		// The phone is prefilled from the cached VIP contact at index 0, if there is one.
		Contact vipContact = CacheData.getVipContact(0);
		if (vipContact != null) {
			editphone.setText(vipContact.getPhone());
		}
		final CustomDialog customdialog = new CustomDialog(this);
		customdialog.setTitle("信息确认");
		customdialog.setCustomView(view);
		customdialog.setLeftButton(new OnClickListener() {

			@Override public void onClick(View v) {
				customdialog.dismiss();
			}
		});
		customdialog.setRightButton(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The trimmed phone must pass CheckColumn.checkPhone. An invalid number
						// only shows a toast and leaves the dialog open, so the user can correct
						// it.
						String textTrim = editphone.getTextTrim();
						boolean checkPhone = CheckColumn.checkPhone(textTrim);
						if (checkPhone) {
							customdialog.dismiss();
							doConcerdFlightRequest(textTrim);
						} else {
							ToastUtils.Toast_default("请输入正确的手机号码");
						}
					}
				});
		customdialog.show();
	}

	/**
	 * 关注航班动态的请求
	 */
	private void doConcerdFlightRequest(String phonenumber) {
		// Nothing is sent unless a successful detail load has set responseflightData.
		if (responseflightData != null) {
			CustomB2GFlightSchedule b2gFlightSchedule = new CustomB2GFlightSchedule();
			b2gFlightSchedule.setHbh(responseflightData.getHbh());
			b2gFlightSchedule.setQfrq(responseflightData.getQfrq());
			// The route value joins getCfjc and getDdjc with no separator, so "AAA" and "BBB" give
			// "AAABBB".
			b2gFlightSchedule.setHc(responseflightData.getCfjc() + responseflightData.getDdjc());
			b2gFlightSchedule.setLxdh(phonenumber);
			new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).Dynamic_B2C_concernFlight(b2gFlightSchedule.toXML()), new HpptRequestCallBackImpl() {

				@Override
				public String onSuccess(String result) {
					BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
					// On success the toast, broadcast and finish run in that order; on failure the
					// server's getRtp text is shown and the screen stays open.
					if (response.isSuccess()) {
						ToastUtils.Toast_default("关注成功");
						Intent intent = new Intent(FlightDynamicDetailInfoActivity.doConcerdAgainRequestBroadcast);
						FlightDynamicDetailInfoActivity.this.sendBroadcast(intent);
						finish();
					} else {
						ToastUtils.Toast_default(response.getRtp());
					}
					return null;
				}

				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

				}
			});
		}
	}

	/**
	 * 取消关注的请求
	 */
	private void doCancleConcerFlightReqest() {
		// initJumpData reads only one of the two extras for a given type, so at most one of these
		// blocks sets the fields; when neither extra was present the request is sent with them
		// unset.
		CancelB2GFlightSchedule b2gFlightSchedule = new CancelB2GFlightSchedule();
		if (flightfollow != null) {
			b2gFlightSchedule.setHbh(flightfollow.getHbh());
			b2gFlightSchedule.setQfrq(flightfollow.getQfrq());
		}
		if (flightData != null) {
			b2gFlightSchedule.setHbh(flightData.getHbh());
			b2gFlightSchedule.setQfrq(flightData.getQfrq());
		}
		// Handles the result the same way as the follow request: on success a toast, the broadcast
		// and finish; otherwise the getRtp text as a toast.
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).Dynamic_B2C_cancelConcernFlight(b2gFlightSchedule.toXML()), new HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result) {
				BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
				if (response.isSuccess()) {
					ToastUtils.Toast_default("取消关注成功");
					Intent intent = new Intent(FlightDynamicDetailInfoActivity.doConcerdAgainRequestBroadcast);
					FlightDynamicDetailInfoActivity.this.sendBroadcast(intent);
					finish();
				} else {
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}
		});
	}
}
