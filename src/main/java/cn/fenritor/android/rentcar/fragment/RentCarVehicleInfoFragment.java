/*
 * Shows a vehicle card (picture, car type, seat count, baggage count) and a collapsible panel of
 * booking, waiting and cancellation rules. onCreateView inflates the layout into view.
 * onActivityCreated then looks up every widget from it and makes the fragment the click listener
 * of the card area, so both refresh methods must be called after that point or they reach null
 * fields. A tap on the card flips isClicked, swaps the arrow image and hands the rule panel to
 * AnimatorUtils.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class RentCarVehicleInfoFragment extends BaseFragment implements View.OnClickListener{
	
	/**
	 * Toggled by each tap on the card: true after an odd number of taps, when arrow_down is shown,
	 * and false after an even number, when arrow_top is shown.
	 */
	private boolean isClicked = false; 
	/**
	 * Root of the inflated layout; initWidget resolves every widget from it, so it must be set
	 * before initWidget runs.
	 */
	private View view;
	
	RelativeLayout vehicle_info_layout;						//区域
	ImageView picture_img;									//图片
	TextView car_type_tv;									//车型
	TextView car_site_number_tv;							//座位数
	TextView baggage_number_tv;								//行李件数
	ImageView arrow_direction_img;							//上下箭头
	LinearLayout rule_layout;								//展开布局
	TextView appointment_rule_tv;
	TextView wait_rule_tv;
	TextView cancel_rule_tv;
	
	LinearLayout appointment_rule_lly;						//预约规则
	TextView appointment_rule;								//预约标题
	LinearLayout wait_rule_lly;								//等待时间
	TextView wait_rule;										//等待规则
	LinearLayout cancel_rule_lly;							//取消规则
	TextView cancel_rule;									//取消标题
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		
		view = inflater.inflate(R.layout.rent_car_vehicle_info_fragment, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView in the fragment lifecycle, so view is already inflated here.
		initWidget();
	}

	private void initWidget() {
		vehicle_info_layout = (RelativeLayout)view.findViewById(R.id.rent_car_vehicle_info_fragment_layout);
		picture_img = (ImageView) view.findViewById(R.id.rent_car_vehicle_info_fragment_picture_img);
		car_type_tv = (TextView) view.findViewById(R.id.rent_car_vehicle_info_fragment_car_type_tv);
		car_site_number_tv = (TextView) view.findViewById(R.id.rent_car_vehicle_info_fragment_car_site_number_tv);
		baggage_number_tv = (TextView) view.findViewById(R.id.rent_car_vehicle_info_fragment_baggage_number_tv);
		arrow_direction_img = (ImageView) view.findViewById(R.id.rent_car_vehicle_info_fragment_arrow_direction_img);
		rule_layout = (LinearLayout) view.findViewById(R.id.rent_car_vehicle_info_fragment_rule_layout);
		appointment_rule_tv = (TextView) view.findViewById(R.id.rent_car_vehicle_info_fragment_appointment_rule_tv);
		wait_rule_tv = (TextView) view.findViewById(R.id.rent_car_vehicle_info_fragment_wait_rule_tv);
		cancel_rule_tv = (TextView) view.findViewById(R.id.rent_car_vehicle_info_fragment_cancel_rule_tv);
		
		appointment_rule = (TextView) view.findViewById(R.id.rent_car_vehicle_info_fragment_appointment_rule);
		wait_rule = (TextView) view.findViewById(R.id.rent_car_vehicle_info_fragment_wait_rule);
		cancel_rule = (TextView) view.findViewById(R.id.rent_car_vehicle_info_fragment_cancel_rule);
		appointment_rule_lly = (LinearLayout) view.findViewById(R.id.rent_car_vehicle_info_fragment_appointment_rule_lly);
		wait_rule_lly = (LinearLayout) view.findViewById(R.id.rent_car_vehicle_info_fragment_wait_rule_lly);
		cancel_rule_lly = (LinearLayout) view.findViewById(R.id.rent_car_vehicle_info_fragment_cancel_rule_lly);
		
		// Only the card area gets a listener, which is why onClick handles just that one id.
		vehicle_info_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rent_car_vehicle_info_fragment_layout:
				// First tap: isClicked is false, so arrow_down is set and isClicked becomes true;
				// the second tap reverses both.
				if(isClicked){
					arrow_direction_img.setBackgroundResource(R.mipmap.arrow_top);
					isClicked = false;
				}else {
					arrow_direction_img.setBackgroundResource(R.mipmap.arrow_down);
					isClicked = true;
				}
				// Made visible on every tap, in both directions, before the helper runs; nothing
				// else in this class hides the panel.
				rule_layout.setVisibility(View.VISIBLE);
				// The flag passed is the inverse of the new state: the first tap passes false, the
				// second passes true.
				AnimatorUtils.animateForVisableOrGone(rule_layout, isClicked ? false:true, null);
				break;
		}
	}
	
	public void refreshVehicleInfo(String picture,String carType,String carSiteNumber,String baggageNumber){
		// Options are built around the icon_car image with both numeric arguments zero, and xUtils
		// loads picture into picture_img with them.
		ImageOptions options = TravelLogic.getFailedImage(0, 0, R.mipmap.icon_car);
		x.image().bind(picture_img,picture,options);
		SetViewUtils.setView(car_type_tv,carType);
		SetViewUtils.setView(car_site_number_tv,carSiteNumber);
		SetViewUtils.setView(baggage_number_tv,baggageNumber);
	}
	
	public void refreshRuleInfo(String appointmentRule,String waitRule,String cancelRule){
		// isNotBlank is false for null, empty or whitespace-only text, so a waitRule of "  " hides
		// the whole wait row. Each of the three rows is decided on its own, and only a shown row
		// gets its text set.
		if(StringUtils.isNotBlank(appointmentRule)){
			SetViewUtils.setVisible(appointment_rule_lly, true);
			SetViewUtils.setView(appointment_rule_tv,appointmentRule);
		}else {
			SetViewUtils.setVisible(appointment_rule_lly, false);
		}
		if (StringUtils.isNotBlank(waitRule)) {
			SetViewUtils.setVisible(wait_rule_lly, true);
			SetViewUtils.setView(wait_rule_tv,waitRule);
		}else {
			SetViewUtils.setVisible(wait_rule_lly, false);
		}
		if(StringUtils.isNotBlank(cancelRule)){
			SetViewUtils.setVisible(cancel_rule_lly, true);
			SetViewUtils.setView(cancel_rule_tv,cancelRule);
		}else {
			SetViewUtils.setVisible(cancel_rule_lly, false);
		}
	}
	
}
