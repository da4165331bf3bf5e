/*
 * Shows the header of the chosen hotel, taken from HotelCache: its name, address, agreement number
 * and discount, check-in and check-out dates with the night count, and a facility grid.
 * onCreateView binds the views and click handlers, then initViewShow fills them from the hotel
 * captured when the fragment was created. Clicks open the detail screen, the map, or a calendar.
 * The calendar is started through the host activity with request code 100, so the host receives
 * the result. refreshDate rereads the dates from the cache, so it can redraw them after the cache
 * changes. refreshService fills the facility grid from outside and needs onCreateView to have run
 * first.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelDetailInfoAcitivity;
import cn.fenritor.android.hotel.activity.HotelMapActivity;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelRoomListLogic;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;

public class HotelRoomListHotelInofFragment extends BaseFragment implements View.OnClickListener{

	private RelativeLayout name_layout;
	private TextView name;
	private RelativeLayout address_layuot;
	private TextView address;
	private TextView checkin_time,checkin_value,checkout_value;
	private LinearLayout agreement_layout;
	private TextView agreement;
	private TextView agreement_discount;
	private TextView checkin1;
	private TextView checkout1;
	private ScrollViewForGridView gridView;
	private LinearLayout date_layout;
	/**
	 * Read once when the fragment is constructed; if the cache later holds a different chosen
	 * hotel, this reference still points to the old one. It may be null, which initViewShow and
	 * onClick allow for.
	 */
	private Hotel hotel=HotelCache.getInstance().getChooseHotelCache();
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_room_list_hotelinfo_fragment_layout, container, false);
		name_layout=(RelativeLayout)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_name_layout);
		name=(TextView)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_name);
		gridView=(ScrollViewForGridView)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_service_gride);
		agreement_layout=(LinearLayout)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_agreement_layout);
		agreement=(TextView)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_agreement);
		agreement_discount=(TextView)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_agreement_discount);
		address_layuot=(RelativeLayout)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_address_layuot);
		address=(TextView)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_introduce_address);
		date_layout=(LinearLayout)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_date_layout);
		checkin1=(TextView)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_checkin);
		checkout1=(TextView)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_info_checkout);
		checkin_time=(TextView)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_night);
		checkin_value=(TextView)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_checkin_value);
		checkout_value=(TextView)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_info_checkout_value);
		name_layout.setOnClickListener(this);
		address_layuot.setOnClickListener(this);
		initViewShow();
		return view;
	}

	
	private void initViewShow() {
		// Same "MODLE" extra as the room list, with default 1; mode 3 grays the dates and leaves
		// the date row without a click handler.
		int model= getActivity().getIntent().getIntExtra("MODLE",1);
		if(hotel!=null){
			SetViewUtils.setView(name, hotel.getJdzwmc());
			SetViewUtils.setView(address, hotel.getJddz());
			// Search types 1 and 2 show the agreement block; type 2 also hides the date row.
			if(1==HotelCache.getInstance().getHotelSearchType() || 2==HotelCache.getInstance().getHotelSearchType()){
				SetViewUtils.setVisible(agreement_layout, true);
				SetViewUtils.setView(agreement, hotel.getXyh());
				if(StringUtils.isNotBlank(hotel.getXyzk())){
					// Xyzk is parsed as a number and multiplied by 10, e.g. "0.85" gives 8.5
					// before formatting; a non-numeric value makes Double.parseDouble throw.
					SetViewUtils.setView(agreement_discount,"("+FormatUtils.formatdingDanTalPrice(Arith.mul(Double.parseDouble(hotel.getXyzk()), 10))+"折)");
				}
				if(2==HotelCache.getInstance().getHotelSearchType()){
					SetViewUtils.setVisible(date_layout, false);
				}
			}else{
				SetViewUtils.setVisible(agreement_layout, false);
			}
			// The date row also stays unclickable when hotel is null, because this branch is
			// skipped.
			if(3==model){
				checkin_value.setTextColor(getResources().getColor(R.color.order_state_gray));
				checkout_value.setTextColor(getResources().getColor(R.color.order_state_gray));
			}else{
				date_layout.setOnClickListener(this);
			}
		}
		// Dates come from the cache rather than the hotel object, so they are drawn even when
		// hotel is null.
		refreshDate();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.hotel_room_list_hotelinfo_fragment_name_layout:
			Intent intent_info=new Intent(getActivity(), HotelDetailInfoAcitivity.class);
			// With a null hotel, the extras carry empty strings for the id and name, and a null
			// HOTEL.
			intent_info.putExtra("HID", hotel!=null?hotel.getJdid():"");
			intent_info.putExtra("HNAME", hotel!=null?hotel.getJdzwmc():"");
			intent_info.putExtra("HOTEL", hotel);
			startActivity(intent_info);
			break;
		case R.id.hotel_room_list_hotelinfo_fragment_address_layuot:
			Intent mpaIntent = new Intent(getActivity(),HotelMapActivity.class);
			Bundle mapBundle=new Bundle();
			mapBundle.putInt("TYPE", 2);
			mapBundle.putSerializable("HOTEL", hotel);
			mpaIntent.putExtras(mapBundle);
			getActivity().startActivity(mpaIntent);
			break;
		case R.id.hotel_room_list_hotelinfo_fragment_date_layout:
			Intent intent = new Intent(getActivity(), CalendarActivity.class);
			ArrayList<Calendar> selected = new ArrayList<Calendar>();
			Calendar start = Calendar.getInstance();
			HotelCache cache=HotelCache.getInstance();
			// The current cached check-in and check-out strings become the calendar's preselected
			// range, in that order.
			start.setTime(VeDate.strToDate(cache.getCheckInDay()));
			selected.add(start);
			Calendar end = Calendar.getInstance();
			end.setTime(VeDate.strToDate(cache.getCheckOutDay()));
			selected.add(end);
			Bundle bundel=new Bundle();
			bundel.putSerializable("DATES", selected);
			bundel.putInt("MODEL", 6);
			bundel.putString("TITEL_VALUE", "请选择入住日期");
			TravelXckzInfo xckzInfo=CacheB2GData.getKzxcInfo();
			if(xckzInfo!=null){
				boolean kzrq=xckzInfo.isKzrq();
				// Bounds apply only when date control is on and both Rqs and Rqz are non-blank. In
				// that case the lower bound starts at Rqs, is replaced by today when
				// getTwoDay(Rqs, today) is negative, and the upper bound is Rqz.
				if(kzrq && (StringUtils.isNotBlank(xckzInfo.getRqs())&&StringUtils.isNotBlank(xckzInfo.getRqz()))){
					String minDate=xckzInfo.getRqs();
					if(Integer.parseInt(VeDate.getTwoDay(xckzInfo.getRqs(), VeDate.getStringDateShort()))<0){
						minDate=VeDate.getStringDateShort();
					}
					// In the morning, the lower bound is offset by -1 day through getNextDay,
					// applied after the clamp to today.
					if(HotelLogic.isMorning()){
						minDate=VeDate.getNextDay(minDate, "-1");
					}
					bundel.putBoolean("IS_CON_END", true);
					bundel.putString("minDate", minDate);
					bundel.putString("maxDate", xckzInfo.getRqz());
				}
			}else{
				if(HotelLogic.isMorning()){
					bundel.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(), "-1"));
				}
			}

			intent.putExtras(bundel);
			getActivity().startActivityForResult(intent, 100);
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * The adapter is built by HotelRoomListLogic from the given facilities; gridView is bound in
	 * onCreateView, so this must not be called before it.
	 */
	public void refreshService( ArrayList<BaseDataFacilitie> hfls) {
		gridView.setAdapter(HotelRoomListLogic.getServiceAdapter(getActivity(), hfls));
	}
	
	
	public void refreshDate(){
		String ruzhuhotelDate=VeDate.getHotelDate(HotelCache.getInstance().getCheckInDay(), false, true, true);
		// A blank formatted date leaves the previous text in place.
		if(StringUtils.isNotBlank(ruzhuhotelDate)){
			checkin1.setText(changeTextSizeAndColor(ruzhuhotelDate));
		}
		//离店
		String lidianhotelDate=VeDate.getHotelDate(HotelCache.getInstance().getCheckOutDay(), false, true, true);
		if(StringUtils.isNotBlank(lidianhotelDate)){
			checkout1.setText(changeTextSizeAndColor(lidianhotelDate));
		}
		// The night count comes from the cache, e.g. 2 shows as "共2晚".
		SetViewUtils.setView(checkin_time, "共"+HotelCache.getInstance().getNightCount()+"晚");
	}
	
	/**
	 * 修改字体大小和颜色
	 */
	public  SpannableString changeTextSizeAndColor(String text) {
		SpannableString style = new SpannableString(text);
		// From index 7 to the end, the text is shrunk to 75% and grayed. For a 10-character
		// string, characters 7–9 are styled; text of 7 characters or fewer is returned unstyled.
		if(style.length()>7){
			style.setSpan(new RelativeSizeSpan(0.75f), 7, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 7, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return style;
	}
	
	
}
