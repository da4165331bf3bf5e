/*
 * Hosts a flight-number search form whose date comes from an embedded StartorArriveDayFragment and
 * whose lower area holds a FlightDynamicOrderCarFragment. Both child fragments are attached in
 * onViewCreated through the child fragment manager. Submit runs checkBaseInfo, which reads the
 * date and trimmed number into fields. Only a non-empty number is required, and the query then
 * opens FlightDynamicDetailInfoActivity with a FlightData that holds just the date and the
 * upper-cased number. Results for request codes 102 and 103 are passed on to the date fragment.
 */
package cn.fenritor.android.flightdynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.fragment.commonfragment.StartorArriveDayFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicDetailInfoActivity;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 
 * @描述:航班号查询的主界面 分成航班动态和订单车
 */
public class FlightNumberQueryFragment extends BaseFragment implements
		View.OnClickListener {

	@ViewInject(R.id.flightnumberqueryfragment_layout_startdatelineral)
	LinearLayout startdatelineral;
	/**
	 * Filled by checkBaseInfo from the date fragment, and not set before the first submit.
	 */
	private String startData;
	/**
	 * Passed to the date fragment's constructor. None of its callbacks do anything here.
	 */
	CommonFragmentInterface fragmentinterface = new CommonFragmentInterface() {

		@Override
		public void refreshTravelType(int travelType) {

		}

		@Override
		public void refreshTravelXckzInfo(TravelXckzInfo travelXckzInfo) {

		}

		@Override
		public void againGetTravelStandPrice() {

		}
	};
	// 日期选择的可选fragment界面
	public StartorArriveDayFragment startorarrivedayfragment = new StartorArriveDayFragment(
			4, fragmentinterface);
	@ViewInject(R.id.flightnumberqueryfragment_layout_submit)
	SubmitButton submit;
	@ViewInject(R.id.value_view)
	ClearEditText value_view;
	/**
	 * Trimmed number set by checkBaseInfo and upper-cased when the FlightData is built.
	 */
	private String hbnumber;
	//订单车Fragment
	FlightDynamicOrderCarFragment orderCarFragment;
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View allview = inflater.inflate(
				R.layout.flightnumberqueryfragment_layout, container, false);
		x.view().inject(this, allview);
		return allview;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// 添加显示日期的布局
		getChildFragmentManager().beginTransaction()
				.replace(R.id.flightnumberqueryfragment_layout_startdatelineral,

				startorarrivedayfragment).commit();
		submit.setOnClickListener(this);
		// Caps the selectable date at today plus 30 days. It is set right after the replace
		// transaction is queued.
		String nextDay = VeDate.getNextDay(VeDate.getStringDateShort(), "30");
		startorarrivedayfragment.setMaxDate(nextDay);
		initBindFragment();
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 
	 * @description:绑定Fragment
	 */
	private void initBindFragment() {
		orderCarFragment = new FlightDynamicOrderCarFragment();
		// Committed through the child fragment manager, so the fragment lives and is restored
		// together with this fragment's view for that container id.
		getChildFragmentManager().beginTransaction().replace(R.id.flightnumberqueryfragment_layout_order_car_layout,orderCarFragment).commit();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.flightnumberqueryfragment_layout_submit:
			if (checkBaseInfo()) {
				// Only the date and number are set, and the detail screen receives this object as
				// "flightData".
				FlightData flight = new FlightData();
				flight.setQfrq(startData);
				flight.setHbh(hbnumber.toUpperCase());
				Intent intent=new Intent(getActivity(), FlightDynamicDetailInfoActivity.class);
				intent.putExtra("flightData",flight);
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 意图所有界面的意图在这里进行统一接受
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			switch (requestCode) {
			// 日期选择结果交给startorarrivedayfragment处理
			case 102:
				startorarrivedayfragment.onActivityResult(requestCode,
						resultCode, data);
				break;
			case 103:
				startorarrivedayfragment.onActivityResult(requestCode,
						resultCode, data);
				break;
			default:
				break;
			}
		}
		// Called for every result, whether or not it was forwarded.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/***
	 * 
	 * @描述：检查基本信息的填写
	 */
	private boolean checkBaseInfo() {
		// Besides validating, this stores both values in fields that onClick reads next, so it
		// must run before the FlightData is built. The date is not checked.
		startData = startorarrivedayfragment.getStartData();
		hbnumber = value_view.getTextTrim();
		if (TextUtils.isEmpty(hbnumber)) {
			ToastUtils.Toast_default("请输入航班号");
			return false;
		}
		return true;
	}
}
