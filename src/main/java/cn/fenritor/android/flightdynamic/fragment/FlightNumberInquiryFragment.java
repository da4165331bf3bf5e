/*
 * Lets the user enter a flight number and pick a date, then queries the flight schedule and opens
 * the listing screen. The date starts as today and is replaced by the CalendarActivity result. The
 * number input is forced to upper case as the user types. The submit button checks for a non-blank
 * number, sends both values in a schedule request, and passes the returned flights plus the first
 * flight's cities and date to FlightDynamicListingActivity. A failed response shows its message
 * text.
 */
package cn.fenritor.android.flightdynamic.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.CalendarAtt;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicListingActivity;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.flightdynamic.request.GetB2GFlightScheduleRequest;
import cn.fenritor.android.flightdynamic.response.GetB2GFlightScheduleResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * @description:航班动态航班号查询界面
 */
@SuppressLint("DefaultLocale")
public class FlightNumberInquiryFragment extends Fragment implements
		View.OnClickListener {
	/** 全局变量*********************************** */
	private ClearEditText ev_flight_number;// 航班号
	private RelativeLayout ll_flight_number_data;// 日历布局
	private TextView tv_departure_data;// 选择日期文本框
	/**
	 * Raw date sent as the request's qfrq. It starts as today's short date string and is updated
	 * from the calendar result.
	 */
	private String returnDate;// 返回日期
	private Intent intent;// 意图
	private List<FlightData> ftds;// 航班列表数据
	private String format = "yyyy-MM-dd";// 目标返回时间格式
	/**
	 * Key for the chosen date in the calendar result extras.
	 */
	public static final String CHOOSE_DATE = "CHOOSE_DATE";// 传递过来的选中的数据的时间
	private SubmitButton flightnumbersheech;

	private CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();// 城市名称数据转换类
	private FlightUtils flightutilsinstance = new FlightUtils();// 工具类
	/**
	 * Request code for the calendar screen. onActivityResult does not compare against it.
	 */
	public static final int NOW_DATA = 0x86;// 日历界面请求码

	/**
	 * @description:视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_flight_number_inquiry, null);
		ll_flight_number_data = (RelativeLayout) view
				.findViewById(R.id.ll_flight_number_data);
		ll_flight_number_data.setOnClickListener(this);
		tv_departure_data = (TextView) view
				.findViewById(R.id.tv_departure_data);
		ev_flight_number = (ClearEditText) view
				.findViewById(R.id.ev_flight_number);
		flightnumbersheech = (SubmitButton) view
				.findViewById(R.id.flightnumbersheech);
		flightnumbersheech.setOnClickListener(this);
		// Sets a default date so a search works without opening the calendar.
		returnDate = VeDate.getStringDateShort();
		tv_departure_data.setText(returnDate);
		// 航班号自动转换为大写
		ev_flight_number.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The listener removes itself before setText so that rewriting the text does not
				// fire onTextChanged again. It then moves the cursor to the end and re-registers.
				// For example, typing "mu5" leaves "MU5" with the cursor after the 5.
				ev_flight_number.removeTextChangedListener(this);
				ev_flight_number.setText(s.toString().toUpperCase());
				ev_flight_number.setSelection(s.toString().length());
				ev_flight_number.addTextChangedListener(this);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		return view;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.ll_flight_number_data:// 点击日历按钮

			// 获取日历界面的数据封装为一个对象
			CalendarAtt calendarAtt = new CalendarAtt();
			calendarAtt.setTitel_value("选择日历");
			calendarAtt.setDate(VeDate.getStringDateShort());
			calendarAtt.setFrom("");
			calendarAtt.setMindate(VeDate.getStringDateShort());
			calendarAtt.setMaxdate("");
			calendarAtt.setObj("");
			Intent i = new Intent(getActivity(), CalendarActivity.class);
			Bundle bundle = new Bundle();
			// The calendar is limited to 30 days before and 30 days after today, computed by
			// VeDate.getNextDay with the offsets "-30" and "30".
			bundle.putString("DATE", VeDate.getStringDateShort());
			bundle.putString("minDate", VeDate.getNextDay(
					VeDate.getStringDateShort(), "-30"));// 最小值
			bundle.putString("maxDate", VeDate.getNextDay(
					VeDate.getStringDateShort(), "30"));// 最大值
			// 把固定的日历值传给日历界面，让其封装界面值
			bundle.putSerializable("ATT", calendarAtt);
			i.putExtras(bundle);
			/** 启动界面**************************************** */
			startActivityForResult(i, NOW_DATA); // 开启日历界面
			ToastUtils.Toast_default("选择日期");
			break;

		case R.id.flightnumbersheech:
			// The text is trimmed first, so input of only spaces counts as empty and no request is
			// sent.
			if (!(StringUtils.isEmpty(ev_flight_number.getText().toString()
					.trim()))) {
				getB2GFlightSchedule();
			} else {
				ToastUtils.Toast_default("航班号不能为空");
			}
			break;
		default:
			break;
		}

	}

	/** 接收数据处理数据************************** */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result that carries data updates the date. returnDate keeps the raw value for the
		// request, while the text view shows the version formatted by formatDateShwo.
		if (data != null) {
			// 处理日历界面接收的数据,返回到主界面
			Bundle extras = data.getExtras();
			returnDate = extras.getString(CHOOSE_DATE);
			String formatstartDateShwo = flightutilsinstance
					.formatDateShwo(returnDate, format, true, true, false);
			tv_departure_data.setText(formatstartDateShwo);
		}

	}

	/**
	 * @description:根据航班号和航班日期查询航班信息
	 */
	private void getB2GFlightSchedule() {
		GetB2GFlightScheduleRequest b2gFlightScheduleRequest = new GetB2GFlightScheduleRequest();
		// The request carries the selected date and the trimmed number. It is serialized with
		// toXML and sent through RequestForJson, and the reply is parsed as JSON below.
		b2gFlightScheduleRequest.setQfrq(returnDate);
		b2gFlightScheduleRequest.setHbh(ev_flight_number.getText().toString()
				.trim());
		ProgressDialog progressDialog = new ProgressDialog(getActivity());
		progressDialog.startNetWork(new RequestForJson(VeApplication
				.getAppTravelType()).getB2GFlightSchedule(b2gFlightScheduleRequest
				.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException e, String msg,
					ProgressDialog progressDialog) {
			}

			@Override
			public String onSuccess(String result) {
				final GetB2GFlightScheduleResponse b2gFlightScheduleResponse = PraseUtils.parseJson(
						result, GetB2GFlightScheduleResponse.class);
				// The first flight supplies the cities and date passed on, so an empty or
				// missing flight list is reported to the user instead. The departure code goes under
				// "tocity" and the arrival code under "focity", as written.
				if (b2gFlightScheduleResponse.isSuccess()) {
					// Kept in a field, and also passed whole to the listing screen.
					ftds = b2gFlightScheduleResponse.getHbjh();
					if (ftds == null || ftds.isEmpty()) {
						ToastUtils.Toast_default("未查询到航班信息");
						return null;
					}
					intent = new Intent(getActivity(),
							FlightDynamicListingActivity.class);
					// The cast requires the runtime list to be Serializable for the intent extra.
					intent.putExtra("ftds", (Serializable) ftds);
					intent.putExtra("tocity", cityCompose.getFlightCity(ftds.get(0).getCfjc()));
					intent.putExtra("focity", cityCompose.getFlightCity(ftds.get(0).getDdjc()));
					// Passes the date from the first returned flight, not returnDate.
					intent.putExtra("datatime", ftds.get(0).getQfrq());
					startActivity(intent);
				}else{
					// On a failed response, the rtp text is shown as the message.
					ToastUtils.Toast_default(b2gFlightScheduleResponse.getRtp());
				}
				return null;
			}
		});
	}
}
