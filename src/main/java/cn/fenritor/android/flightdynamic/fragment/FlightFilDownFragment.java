/*
 * Search screen for flight status: the user picks a departure city, an arrival city and a date, or
 * speaks them through a voice dialog, and a search posts a schedule request and then opens the
 * result list. onCreateView wires the clickable views to onClick, seeds today's date and the
 * default city codes, and builds the swap animations. The picker activities report back through
 * onActivityResult, which updates the shown names and the stored codes. Codes live in
 * asfDepartureCityCode and asfArrivalCityCode while names live in the TextViews; the picker and
 * swap paths keep both in step, but the voice path changes only the labels and passes its own
 * codes straight to getB2CFlightSchedule.
 */
package cn.fenritor.android.flightdynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.CalendarAtt;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicListingActivity;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.flightdynamic.logic.FlightDynamicsUtils;
import cn.fenritor.android.flightdynamic.request.GetB2GFlightScheduleRequest;
import cn.fenritor.android.flightdynamic.response.GetB2GFlightScheduleResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.voice.VoiceDialog;
import cn.fenritor.android.libary.customview.voice.entity.VoiceData;
import cn.fenritor.android.libary.customview.voice.entity.VoiceResult;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class FlightFilDownFragment extends Fragment implements View.OnClickListener {


	private ImageView iv_voice;
	/**
	 * Used only to format the date picked in the calendar for display.
	 */
	private FlightUtils flightutilsinstance = new FlightUtils();
	private static final int ARRIVAL_CITY_REQ_CODE = 100;// 到达城市
	private RelativeLayout rrFlightDepartCity;// 出发城市
	private RelativeLayout rrFlightendCity;// 到达城市
	private ImageView cityFightChange;// 城市切换
	private TextView tv_fight_departureCity;// 起飞城市
	private TextView tv_flight_arrivalCity;// 到达城市
	private TextView tv_flight_search;// 搜索
	/**
	 * Replaced by the CityContent carried by each picker result; until then it is a fresh default
	 * instance.
	 */
	private CityContent mCityContent = new CityContent();
	private static final int DEPARTURE_CITY_REQ_CODE = 101;// 出发城市
	/**
	 * Scratch values from the last city-picker result; they reach the asf fields and labels only
	 * when both are non-empty.
	 */
	private String cityCode;
	private String cityName;// 选择的城市名称
	private String asfDepartureCityCode;// 保存的出发城市
	private String asfArrivalCityCode;// 保存的到达城市
	/**
	 * These two are written only inside the swap listener, as temporary copies of the codes taken
	 * before the exchange.
	 */
	private String departureCityCode;// 以前的出发城市
	private String arrivalCityCode;// 以前的到达城市
	private TranslateAnimation startcityanimation;// 出发城市动画
	private TranslateAnimation arrivecityanimation; // 到达城市动画
	private TextView tvDepartureData;// 出发日期
	/**
	 * Request code for the calendar; CHOOSE_DATE is the extra key that carries the picked date
	 * back.
	 */
	public static final int NOW_DATA = 134;
	public static final String CHOOSE_DATE = "CHOOSE_DATE";
	/**
	 * Pattern handed to formatDateShwo as the format returnDate is in.
	 */
	private String format = "yyyy-MM-dd";
	/**
	 * Date sent with button searches; starts as today's short date and is replaced by the raw
	 * calendar result, while the label may show a formatted form.
	 */
	private String returnDate;
	/**
	 * First entry of the last voice result.
	 */
	private VoiceData voicedata;
	/**
	 * Result list and intent of the last successful search, kept as fields so the network callback
	 * can fill them.
	 */
	private List<FlightData> ftds;
	private Intent intent;
	
	
	
	/**
	 * 航班动态首页面 查询动态信息
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view=inflater.inflate(R.layout.act_flight_fil_down, null);
		// 选择日期
		RelativeLayout llDepartureDate = (RelativeLayout) view.findViewById(R.id.ll_flight_data);
		tv_fight_departureCity = (TextView) view.findViewById(R.id.tv_fight_departureCity);
		tv_flight_arrivalCity = (TextView) view.findViewById(R.id.tv_flight_arrivalCity);

		llDepartureDate.setOnClickListener(this);
		cityFightChange = (ImageView) view.findViewById(R.id.city_fight_change);
		cityFightChange.setOnClickListener(this);

		rrFlightDepartCity = (RelativeLayout) view.findViewById(R.id.rr_flight_departCity);
		rrFlightDepartCity.setOnClickListener(this);

		rrFlightendCity = (RelativeLayout) view.findViewById(R.id.rr_flightend_city);
		rrFlightendCity.setOnClickListener(this);

		tv_flight_search = (TextView) view.findViewById(R.id.tv_flight_search);
		tv_flight_search.setOnClickListener(this);

		tvDepartureData = (TextView) view.findViewById(R.id.tv_departure_data);

		iv_voice = (ImageView) view.findViewById(R.id.iv_voice);

		iv_voice.setOnClickListener(this);

		// Today is both shown and kept in returnDate, so a search made before opening the calendar
		// uses today's date.
		returnDate = VeDate.getStringDateShort();
		tvDepartureData.setText(returnDate);
		
		
		//获取保存的数据
		getAsseetsFileDefault();

		// 动画初始化
		innitAnimation();
		return view;
	}

	/**
	 * 设置点击事件
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.ll_flight_data:// 日历控件

			// The CalendarAtt and the bundle carry the same current date and the same min and max
			// bounds, both computed by VeDate.getNextDay from today with the offsets "-30" and
			// "30".
			CalendarAtt calendarAtt = new CalendarAtt();
			calendarAtt.setTitel_value("选择日历");
			calendarAtt.setDate(VeDate.getStringDateShort());
			calendarAtt.setFrom("");
			calendarAtt.setMindate(VeDate.getNextDay(VeDate.getStringDateShort(), "-30"));
			calendarAtt.setMaxdate(VeDate.getNextDay(VeDate.getStringDateShort(), "30"));
			calendarAtt.setObj("");
			Intent i = new Intent(getActivity(), CalendarActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("DATE", VeDate.getStringDateShort());
			bundle.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(), "-30"));
			bundle.putString("maxDate", VeDate.getNextDay(VeDate.getStringDateShort(), "30"));
			bundle.putSerializable("ATT", calendarAtt);
			i.putExtras(bundle);
			startActivityForResult(i, NOW_DATA);
			break;
		case R.id.rr_flight_departCity:// 出发城市
			// Both city pickers start the same activity with type 0; only the request code tells
			// onActivityResult which side to fill.
			Intent intents = new Intent(getActivity(), CityListActivity.class);
			intents.putExtra("type", 0);
			startActivityForResult(intents, DEPARTURE_CITY_REQ_CODE);
			ToastUtils.Toast_default("出发城市");
			break;

		case R.id.rr_flightend_city:// 到达城市
			Intent intent = new Intent(getActivity(), CityListActivity.class);
			intent.putExtra("type", 0);
			startActivityForResult(intent, ARRIVAL_CITY_REQ_CODE);
			ToastUtils.Toast_default("到达城市");
			break;

		case R.id.city_fight_change:// 到达城市和出发城市切换
			// Only startcityanimation has a listener, so the exchange of labels and codes happens
			// once, when it ends after 1000 ms; arrivecityanimation is visual only.
			tv_fight_departureCity.startAnimation(startcityanimation);
			tv_flight_arrivalCity.startAnimation(arrivecityanimation);
			break;

		case R.id.tv_flight_search:// 搜索
			// Searches with the stored codes and returnDate, not with the label text.
			getB2CFlightSchedule(asfDepartureCityCode, returnDate, asfArrivalCityCode);
			break;

		case R.id.iv_voice:
			VoiceDialog voiceDialog = new VoiceDialog(getActivity(), 5, new VoiceDialog.VoiceResultListener<VoiceResult>() {
				@Override
				public void onSuccess(VoiceResult response) {
					// Only the first VoiceData is used. Its names and date fill the labels and its
					// codes and date drive the search, but the asf fields and returnDate keep
					// their earlier values, so a later press of the search button uses the earlier
					// selection.
					if (response != null) {
						List<VoiceData> voiceDatas = response.getVoiceDatas();
						if (voiceDatas != null && !voiceDatas.isEmpty()) {
							voicedata = voiceDatas.get(0);
							String departureDate = voicedata.getDate();
							String foCity = voicedata.getDepCode();
							String toCity = voicedata.getArrCode();
							tv_fight_departureCity.setText(voicedata.getDepName());
							tv_flight_arrivalCity.setText(voicedata.getArrName());
							tvDepartureData.setText(voicedata.getDate());
							getB2CFlightSchedule(foCity, departureDate, toCity);
						}
					}
				}
			});
			voiceDialog.showVoiceDialog();
			break;

		default:
			break;
		}

	}

	/**
	 * 返回结果
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked, so any result that carries an Intent is processed; a result
		// with no Intent changes nothing.
		if (data != null) {
			// Read before the switch, so it is overwritten for every request code, the calendar
			// included.
			mCityContent = (CityContent) data.getSerializableExtra("cityContent");
			switch (requestCode) {
			case ARRIVAL_CITY_REQ_CODE:
				cityCode = mCityContent.getCityCode();
				cityName = mCityContent.getCityName();
				// StringUtils.isEmpty is true for null and "", so a result missing the code or the
				// name leaves the previous arrival selection in place.
				if (!StringUtils.isEmpty(cityCode) && !StringUtils.isEmpty(cityName)) {
					asfArrivalCityCode = cityCode;
					tv_flight_arrivalCity.setText(cityName);
				}
				break;
			case DEPARTURE_CITY_REQ_CODE:
				cityCode = mCityContent.getCityCode();
				cityName = mCityContent.getCityName();
				if (!StringUtils.isEmpty(cityCode) && !StringUtils.isEmpty(cityName)) {
					asfDepartureCityCode = cityCode;
					tv_fight_departureCity.setText(cityName);
				}
				break;
			case NOW_DATA:
				// The raw string is kept for the request; only the label gets the formatted
				// version.
				returnDate = data.getExtras().getString(CHOOSE_DATE);

				String format2 = flightutilsinstance.formatDateShwo(returnDate, format, true, true, false);
				tvDepartureData.setText(format2);
				break;
			}
		}

	}

	/**
	 * 初始化动画
	 */
	private void innitAnimation() {
		// The departure label slides down by half its own height and the arrival label up by half,
		// each over 1000 ms. fillAfter is not set, so both snap back, and the text exchange at the
		// end makes them look as if they traded places.
		startcityanimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
		startcityanimation.setDuration(1000);

		arrivecityanimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.5f);
		arrivecityanimation.setDuration(1000);

		startcityanimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Example: departure "A" with code X and arrival "B" with code Y become departure
				// "B" with code Y and arrival "A" with code X.
				CharSequence departureCityName = tv_fight_departureCity.getText();
				CharSequence arrivalCityName = tv_flight_arrivalCity.getText();
				tv_fight_departureCity.setText(arrivalCityName);
				tv_flight_arrivalCity.setText(departureCityName);

				// Both codes are copied first, because assigning one asf field directly from the
				// other would lose its value before the second assignment reads it.
				arrivalCityCode = asfArrivalCityCode;
				departureCityCode = asfDepartureCityCode;

				asfArrivalCityCode = departureCityCode;
				asfDepartureCityCode = arrivalCityCode;
			}
		});

	}
	
	
	/**
	 * 设置默认的数据
	 */
	public void getAsseetsFileDefault() {

		// The departure side is seeded from defaultToCityCode and the arrival side from
		// defaultFoCityCode, and each name is looked up in the city cache.
		String toCityCode = FlightDynamicsUtils.defaultToCityCode();
		asfDepartureCityCode = toCityCode;
		tv_fight_departureCity.setText(CacheFlightCityCompose.getInstance().getFlightCity(toCityCode).getCityName());
		String foCityCode = FlightDynamicsUtils.defaultFoCityCode();
		asfArrivalCityCode = foCityCode;
		tv_flight_arrivalCity.setText(CacheFlightCityCompose.getInstance().getFlightCity(foCityCode).getCityName());
	}
	
	private void getB2CFlightSchedule(final String asfDepartureCityCode, final String returnDate,
			final String asfArrivalCityCode) {
		GetB2GFlightScheduleRequest getb2cflugdtstart = new GetB2GFlightScheduleRequest();
		getb2cflugdtstart.setQfrq(returnDate);
		// The flight field is the two codes joined, e.g. "AAA" and "BBB" give "AAABBB".
		getb2cflugdtstart.setHbh(asfDepartureCityCode + asfArrivalCityCode);

		// Equal codes stop here with a toast saying departure and arrival cannot be the same, and
		// no request is sent.
		if(asfDepartureCityCode.equals(asfArrivalCityCode)){
			ToastUtils.Toast_default("出发城市和到达城市不能相同");
		}else{
			ProgressDialog progressDialog = new ProgressDialog(getActivity());
			RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
			// The request body is the request's XML, and the reply is parsed as JSON into the
			// response type.
			progressDialog.startNetWork(
					requestForJson.getB2GFlightSchedule(getb2cflugdtstart.toXML()),
					new ProgressDialog.HpptRequestCallBackImpl() {
						@Override
						public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
						}
						@Override
						public String onSuccess(String response) {
							GetB2GFlightScheduleResponse dtstartresponse = PraseUtils
									.parseJson(response, GetB2GFlightScheduleResponse.class);
							if (dtstartresponse.isSuccess()) {

								// The listing receives the label texts, not the codes, alongside
								// the result list.
								ftds = dtstartresponse.getHbjh();
								intent = new Intent(getActivity(), FlightDynamicListingActivity.class);
								intent.putExtra("ftds", (Serializable) ftds);
								intent.putExtra("tocity", tv_fight_departureCity.getText().toString());
								intent.putExtra("focity", tv_flight_arrivalCity.getText().toString());
								intent.putExtra("datatime", tvDepartureData.getText().toString());
								startActivity(intent);
								// Codes and date are saved only after a successful reply, using
								// the parameter values; on the voice path these are the spoken
								// codes.
								SharedPreferencesUtils.put("FLIGHT_NAMIC_TO_CODE", asfDepartureCityCode);
								SharedPreferencesUtils.put("FLIGHT_NAMIC_FO_CODE", asfArrivalCityCode);
								SharedPreferencesUtils.put("FLIGHT_NAMIC_DATE", returnDate);
							} else {

								// On a failed reply the server's message is shown and nothing is
								// saved.
								ToastUtils.Toast_default(dtstartresponse.getRtp());// 返回错误信息，未成功返回数据错误信息
							}
							return null;
						}
					});
		}
	}

}
