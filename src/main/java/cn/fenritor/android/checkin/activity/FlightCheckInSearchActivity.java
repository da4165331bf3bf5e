/*
 * Collects the airline, departure city, flight number and passenger details for an online check-in
 * query, then opens FlightCheckInNoCanChooseHbActivity with them. Two fragments hold the input.
 * The first is filled with airline data fetched on the first resume, and the second supplies name,
 * card type and number, and phone. On search, checkFlightFromAirwaysRequest validates these in
 * order and shows one toast at the first problem. Only after that is a new
 * FlightGetFlightFromAirwaysRequest built from the same getters and passed on with flag. The title
 * bar's right button opens FlightCheckInListActivity.
 */
package cn.fenritor.android.checkin.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.checkincache.CheckInCache;
import cn.fenritor.android.checkin.entity.CardTypeInfo;
import cn.fenritor.android.checkin.fragment.FlightCheckinSearchHksAndStartcityFragment;
import cn.fenritor.android.checkin.fragment.FlightCheckinSearchPassengersInfoFragment;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetCheckInAirwaysRequest;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetFlightFromAirwaysRequest;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightCheckinAirwaysDataInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetCheckinAirwaysResponse;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 在线值机
 */
@ContentView(R.layout.flightcheckinsearchactivity_layout)
public class FlightCheckInSearchActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.flightcheckinsearch_topview)
	TopView topview;
	@ViewInject(R.id.flightcheckinsearch_hksandstartcity_lineral)
	LinearLayout hksandstartcity_lineral;
	@ViewInject(R.id.flightcheckinsearch_passengers_idnumber_phonenum_lineral)
	LinearLayout idnumber_phonenum_lineral;
	@ViewInject(R.id.flightcheckinsearch_search_button)
	SubmitButton search_button;
	@ViewInject(R.id.flightcheckinsearch_noticeexplain)
	LinearLayout noticeexplain_lineral;
	@ViewInject(R.id.flightcheckinsearch_example_png)
	LinearLayout example_png;

	private FragmentManager fragmentManager;
	/**
	 * Both fragments are created with the activity; the isAdded checks in initWidget skip
	 * replacing a fragment that is already attached.
	 */
	FlightCheckinSearchHksAndStartcityFragment searchHksAndStartcityFragment = new FlightCheckinSearchHksAndStartcityFragment();
	FlightCheckinSearchPassengersInfoFragment passengersinfoFragment = new FlightCheckinSearchPassengersInfoFragment();
	public FlightGetFlightFromAirwaysRequest airwaysRequest;

	private boolean isfirst = true;// 仅首次进入时请求航空公司数据

	/**
	 * Defaults to "1" and is replaced only by a non-empty flag extra; it goes to the trip list
	 * screen, which forwards it to seat picking.
	 */
	String flag = "1";
	public Contact haschoosedcontact;
	
	@Override
	public void initWidget() {
		initView();
		fragmentManager = getSupportFragmentManager();
		// Both fragments go into one transaction, so they are attached together on commit.
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		
		if (!searchHksAndStartcityFragment.isAdded()) {
			// Any plain child views are removed first, because replace only swaps fragments and
			// would leave those views in place.
			if (hksandstartcity_lineral.getChildCount() > 0) {
				hksandstartcity_lineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightcheckinsearch_hksandstartcity_lineral, searchHksAndStartcityFragment);
		}
		
		if (!passengersinfoFragment.isAdded()) {
			if (idnumber_phonenum_lineral.getChildCount() > 0) {
				idnumber_phonenum_lineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightcheckinsearch_passengers_idnumber_phonenum_lineral, passengersinfoFragment);
		}
		
		beginTransaction.commit();
	}

	@Override
	protected void onResume() {
		// The airline list is fetched once; later resumes do not refetch it.
		if (isfirst) {
			getAirwaysDataRequest();
			isfirst = false;
		}
		super.onResume();
	}

	private void getAirwaysDataRequest() {
		// Sent with no fields set.
		FlightGetCheckInAirwaysRequest getCheckInAirwaysRequest = new FlightGetCheckInAirwaysRequest();
		
		new ProgressDialog(FlightCheckInSearchActivity.this, true, true).startNetWork(new RequestForJson(apptraveltype).getCheckInAirways(getCheckInAirwaysRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				if(FlightCheckInSearchActivity.this != null && !FlightCheckInSearchActivity.this.isFinishing()) {
					FlightGetCheckinAirwaysResponse citysresponse = PraseUtils.parseJson(json, FlightGetCheckinAirwaysResponse.class);//从网络获取的原始数据
					// A failure response only shows its Rtp as a toast, and refreshHkGsData is not
					// called, so the airline picker gets no data.
					if (!citysresponse.isSuccess()) {
						ToastUtils.Toast_default(citysresponse.getRtp());
					} else {
						searchHksAndStartcityFragment.refreshHkGsData(citysresponse);
					}
				} 
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog dialog) {

			}
		});
	}

	private void initView() {
		topview.setTitle("在线值机");
		topview.setRightButtontext("值机记录");
		// The title bar's right button opens the check-in record list.
		topview.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				startActivity(new Intent(FlightCheckInSearchActivity.this,FlightCheckInListActivity.class));
			}
		});

		search_button.setOnClickListener(this);
		
		noticeexplain_lineral.setOnClickListener(this);
		example_png.setOnClickListener(this);
		
		// This local variable shadows the field; an empty or absent extra keeps the default "1".
		String flag = this.getIntent().getStringExtra("flag");
		if(!TextUtils.isEmpty(flag)) {
			this.flag = flag;
		}
		airwaysRequest = (FlightGetFlightFromAirwaysRequest) getIntent().getSerializableExtra("airwaysRequest");
		haschoosedcontact = (Contact) getIntent().getSerializableExtra("contact");
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the example image hides it, and tapping the notice row shows it again.
		case R.id.flightcheckinsearch_example_png:
			example_png.setVisibility(View.GONE);
			break;
		case R.id.flightcheckinsearch_noticeexplain:
			example_png.setVisibility(View.VISIBLE);
			break;
		case R.id.flightcheckinsearch_search_button:
			// Validation reads the same fragment getters used below, so when it passes, the
			// airline, city and card info used here are non-null.
			if (checkFlightFromAirwaysRequest()) {
				FlightGetFlightFromAirwaysRequest airwaysRequest = new FlightGetFlightFromAirwaysRequest();
				FlightCheckinAirwaysDataInfo submitAirInfo = searchHksAndStartcityFragment.getSubmitAirInfo();
				CityContent submitCityInfo = searchHksAndStartcityFragment.getSubmitCityInfo();
				CardTypeInfo idCardTypeInfo =passengersinfoFragment.getIDCardTypeInfo();
				String passengerName = passengersinfoFragment.getPassengerName();
				String phoneNumber = passengersinfoFragment.getPhoneNumber();
				// The passenger name is also stored on the CheckInCache singleton.
				CheckInCache.getInstance().passengerName = passengerName;
                airwaysRequest.setHkgs(submitAirInfo.getHkgs());
                airwaysRequest.setCkmc(passengerName);
                airwaysRequest.setHbh(searchHksAndStartcityFragment.getFlightNumber());
                airwaysRequest.setZjlx(idCardTypeInfo.getItp());
                airwaysRequest.setZjhm(idCardTypeInfo.getIno());
                // Cfcs carries the selected departure city's code.
                airwaysRequest.setCfcs(submitCityInfo.getCityCode());
                airwaysRequest.setLxsj(phoneNumber);
				Intent intent = new Intent(this, FlightCheckInNoCanChooseHbActivity.class);
				intent.putExtra("flag", flag);
				intent.putExtra("airwaysRequest", airwaysRequest);
				startActivity(intent);
			}
			break;
		}
	}
	
	/**
	 * Checks in this order: airline chosen, city chosen, the fragment's flight-number check,
	 * non-empty name, card info present, non-empty card number, checkSFZ when the type is "NI",
	 * and finally checkPhone. It returns true only when every step passes. Each failing step sets
	 * false, and all except the flight-number step show a toast here.
	 */
	private boolean checkFlightFromAirwaysRequest() {
		boolean isRight = false;
		FlightCheckinAirwaysDataInfo submitAirInfo = searchHksAndStartcityFragment.getSubmitAirInfo();
		if (submitAirInfo == null) {
			ToastUtils.Toast_default("请选择航空公司");
		} else {
			CityContent submitCityInfo = searchHksAndStartcityFragment.getSubmitCityInfo();
			if (submitCityInfo == null) {
				ToastUtils.Toast_default("请选择城市!");
			} else {
				isRight = searchHksAndStartcityFragment.checkFlightNumber();
				if(isRight) {//检查航班号
					String passengerName =passengersinfoFragment.getPassengerName();
					if(TextUtils.isEmpty(passengerName)) {
						ToastUtils.Toast_default("请填写乘机人姓名");
						isRight = false;
					} else {
						CardTypeInfo idCardTypeInfo = passengersinfoFragment.getIDCardTypeInfo();
						if(idCardTypeInfo == null) {
							ToastUtils.Toast_default("请选择正确的证件类型!");
							isRight = false;
						} else {
							String itp = idCardTypeInfo.getItp();
							String ino = idCardTypeInfo.getIno();
							if(TextUtils.isEmpty(ino)) {
								ToastUtils.Toast_default("证件号码不能为空!");
								isRight = false;
							} else {
								// checkSFZ's result counts as a pass only when it is the empty
								// string; any other text is shown as the toast, and the method
								// returns at once without checking the phone.
								if("NI".equals(itp)) {
									String string = CheckColumn.checkSFZ(ino);
									if(!"".equals(string)) {
										isRight = false;
										ToastUtils.Toast_default(string);
										return isRight;
									}
								}
								String phoneNumber = passengersinfoFragment.getPhoneNumber();
								if(!CheckColumn.checkPhone(phoneNumber)) {
									ToastUtils.Toast_default("请填写正确的手机号码!");
									isRight = false;
								} else {
									isRight = true;
								}
							}
						}
					}
				} else {
					isRight = false;
				}
			}
		}
		return isRight;
	}
	
}
