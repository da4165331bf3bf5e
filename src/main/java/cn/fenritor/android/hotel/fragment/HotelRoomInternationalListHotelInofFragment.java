/*
 * Shows the header of an international hotel's room list: hotel name, address, facilities grid,
 * stay dates with the night count, and room, adult and child counts, all read from the HotelCache
 * singleton. Tapping the name opens the hotel detail screen and tapping the address opens a map.
 * Tapping the dates opens a calendar, and tapping the counts opens a count chooser; both are
 * started for a result on the host activity with codes 100 and 700. refreshDate and
 * refreshChooseCountShow are public and re-read the cache, so they can redraw after it changes.
 * refreshService fills the facilities grid from a list passed in. If the cached hotel has no
 * detail response yet, getHotelDetailInfo fetches one and stores it on that hotel.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelChooseRzrCountActivity;
import cn.fenritor.android.hotel.activity.HotelDetailInfoAcitivity;
import cn.fenritor.android.hotel.activity.HotelMapActivity;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.entity.HotelChooseRzrCountModel;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelRoomListLogic;
import cn.fenritor.android.hotel.request.HotelInfoRequest;
import cn.fenritor.android.hotel.response.HotelInfoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class HotelRoomInternationalListHotelInofFragment extends BaseFragment implements View.OnClickListener {

	private TextView name;
	private LinearLayout name_layout;
	private LinearLayout address_layuot;
	private LinearLayout date_layout;
	private ScrollViewForGridView gridView;
	private TextView address;
	private TextView checkin_time;
	private TextView checkin;
	private TextView checkinweek;
	private TextView checkoutweek;
	private TextView checkout;
	/**
	 * Read once when the fragment is created; later changes to the cache's chosen hotel are not
	 * seen by this instance.
	 */
	private Hotel hotel = HotelCache.getInstance().getChooseHotelCache();
	private HotelInfoRequest request = new HotelInfoRequest();
	private TextView checkin_value;
	private TextView checkout_value;
	private TextView chooseroomcount;
	private TextView chooseadultcount;
	private LinearLayout choosecountlineral;
	private TextView chooseadultcounttv;
	private TextView choosechildrencount;
	private TextView choosechildrencounttv;
	/**
	 * Count selection taken from the cached search and handed to the count chooser as its starting
	 * state.
	 */
	private HotelChooseRzrCountModel rzrscountmodel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_room_internationallist_hotelinfo_fragment_layout, container, false);
		name_layout = (LinearLayout) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_name_layout);
		name = (TextView) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_name);
		gridView = (ScrollViewForGridView) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_service_gride);
		address_layuot = (LinearLayout) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_address_layuot);
		address = (TextView) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_introduce_address);
		date_layout = (LinearLayout) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_date_layout);
		checkin = (TextView) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_checkin);
		checkinweek = (TextView) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_checkinweek);
		checkoutweek = (TextView) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_info_checkoutweek);
		checkout = (TextView) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_info_checkout);
		checkin_time = (TextView) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_night);
		checkin_value = (TextView) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_checkin_value);
		checkout_value = (TextView) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_info_checkout_value);
		chooseroomcount = (TextView) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_chooseroomcount);
		chooseadultcount = (TextView) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_chooseadultcount);
		chooseadultcounttv = (TextView) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_chooseadultcounttv);
		choosechildrencount = (TextView) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_choosechildrencount);
		choosechildrencounttv = (TextView) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_choosechildrencounttv);
		choosecountlineral = (LinearLayout) view.findViewById(R.id.hotel_room_internationallist_hotelinfo_fragment_layout_choosecountlineral);
		name_layout.setOnClickListener(this);
		address_layuot.setOnClickListener(this);
		choosecountlineral.setOnClickListener(this);
		// The detail request is keyed by hotel id with gngj "0" and is reused by
		// getHotelDetailInfo.
		request.setJdid(hotel.getJdid());
		request.setGngj("0");
		initViewShow();
		refreshChooseCountShow();
		HotelInfoResponse hotelinforesonse = hotel.getHotelinforesonse();
		if(hotelinforesonse==null){
			// Fetches detail only when the hotel has no stored response, so revisiting after a
			// successful fetch sends no request.
			getHotelDetailInfo();
		}
		return view;
	}

	private void initViewShow() {
		// The MODLE extra defaults to 1. In mode 3 the date values are greyed and the date row
		// gets no click listener, so dates cannot be changed.
		int model = getActivity().getIntent().getIntExtra("MODLE", 1);
		if (hotel != null) {
			SetViewUtils.setView(name, hotel.getJdzwmc());
			SetViewUtils.setView(address, hotel.getJddz());
			if(1 ==HotelCache.getInstance().getHotelSearchType()||2==HotelCache.getInstance().getHotelSearchType()){
				if(StringUtils.isNotBlank(hotel.getXyzk())){
				}
				if(2==HotelCache.getInstance().getHotelSearchType()){
				}
			}
			if (3 == model) {
				checkin_value.setTextColor(getResources().getColor(R.color.order_state_gray));
				checkout_value.setTextColor(getResources().getColor(R.color.order_state_gray));
			} else {
				date_layout.setOnClickListener(this);
			}
		}
		refreshDate();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.hotel_room_list_hotelinfo_fragment_name_layout:
			Intent intent_info = new Intent(getActivity(), HotelDetailInfoAcitivity.class);
			// A null hotel yields empty id and name extras, but the hotel extra itself is still
			// added.
			intent_info.putExtra("HID", hotel != null?hotel.getJdid():"");
			intent_info.putExtra("HNAME", hotel != null?hotel.getJdzwmc():"");
			intent_info.putExtra("HOTEL", hotel);
			intent_info.putExtra("ISINTERNATIONAL", true);
			startActivity(intent_info);
			break;
		case R.id.hotel_room_list_hotelinfo_fragment_address_layuot:
			Intent mpaIntent = new Intent(getActivity(), HotelMapActivity.class);
			Bundle mapBundle = new Bundle();
			// The map screen gets type 2 and the whole hotel as a serializable.
			mapBundle.putInt("TYPE", 2);
			mapBundle.putSerializable("HOTEL", hotel);
			mpaIntent.putExtras(mapBundle);
			getActivity().startActivity(mpaIntent);
			break;
		case R.id.hotel_room_list_hotelinfo_fragment_date_layout:
			Intent intent = new Intent(getActivity(),CalendarActivity.class);
			// The calendar receives the current check-in and check-out days from the cache, in
			// that order, as its preselected range.
			ArrayList<Calendar> selected = new ArrayList<Calendar>();
			Calendar start = Calendar.getInstance();
			HotelCache cache = HotelCache.getInstance();
			start.setTime(VeDate.strToDate(cache.getCheckInDay()));
			selected.add(start);
			Calendar end = Calendar.getInstance();
			end.setTime(VeDate.strToDate(cache.getCheckOutDay()));
			selected.add(end);
			Bundle bundel = new Bundle();
			bundel.putSerializable("DATES",selected);
			bundel.putInt("MODEL",6);
			bundel.putString("TITEL_VALUE", "请选择入住日期");
			// With travel-control data present, limits apply only when kzrq is true and both rqs
			// and rqz are non-blank. If kzrq is false, no minDate or maxDate is set at all, not
			// even the early-morning one.
			TravelXckzInfo xckzInfo = CacheB2GData.getKzxcInfo();
			if(xckzInfo!=null){
				boolean kzrq = xckzInfo.isKzrq();
				if(kzrq){
					if(StringUtils.isNotBlank(xckzInfo.getRqs())&&StringUtils.isNotBlank(xckzInfo.getRqz())){
						String minDate;
						// minDate is today when getTwoDay returns a negative value for rqs against
						// today; otherwise it is rqs. The early-morning rule can then move it back
						// one day, for example from today to yesterday.
						if(Integer.parseInt(VeDate.getTwoDay(xckzInfo.getRqs(),VeDate.getStringDateShort()))<0){//开始时间<当前时间
							minDate = VeDate.getStringDateShort();
						}else{
							minDate = xckzInfo.getRqs();
						}
						if(HotelLogic.isMorning()){//当前为凌晨时可以住昨天
							minDate = VeDate.getNextDay(minDate,"-1");
						}
						// IS_CON_END with maxDate set to rqz caps the selectable end date.
						bundel.putBoolean("IS_CON_END", true);//限制结束时间
						bundel.putString("minDate", minDate);
						bundel.putString("maxDate", xckzInfo.getRqz());
					}
				}
			}else{//无限制的时候
				if(HotelLogic.isMorning()){//当前为凌晨时可以住昨天
					// With no control data, the only limit is allowing yesterday during early
					// morning; otherwise the calendar's own default minimum applies.
					bundel.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(),"-1"));
				}
			}
			intent.putExtras(bundel);
			// The result goes to the host activity's onActivityResult with request code 100, not
			// to this fragment.
			getActivity().startActivityForResult(intent,100);
			break;
		case R.id.hotel_room_internationallist_hotelinfo_fragment_layout_choosecountlineral://选择房间 成人 儿童
			Intent inten1t = new Intent(getActivity(), HotelChooseRzrCountActivity.class);
			inten1t.putExtra("hotelchooserzrcountmodel",rzrscountmodel);
			// The room, adult and child chooser returns to the host activity with request code
			// 700.
			getActivity().startActivityForResult(inten1t,700);
			break;
		default:
			break;
		}
	}

	public void refreshService(ArrayList<BaseDataFacilitie> hfls) {
		gridView.setAdapter(HotelRoomListLogic.getServiceAdapter(getActivity(), hfls));
	}
	public void refreshDate(){
		String hotelDatecheckin = VeDate.getHotelDate(HotelCache.getInstance().getCheckInDay(),false,true,false);
		// Splits the formatted date at the first "周": text before it goes to the date view and
		// text from it on goes to the weekday view. If there is no "周", both views keep their old
		// text.
		int indexOfcheckweek = hotelDatecheckin.indexOf("周");
		if(indexOfcheckweek!=-1){
			String substring = hotelDatecheckin.substring(0,indexOfcheckweek);
			String substring1 = hotelDatecheckin.substring(indexOfcheckweek,hotelDatecheckin.length());
			SetViewUtils.setView(checkin, substring);
			SetViewUtils.setView(checkinweek, substring1);
		}
		String hotelDatecheckout = VeDate.getHotelDate(HotelCache.getInstance().getCheckOutDay(),false,true,false);
		int indexOfcheckoutweek = hotelDatecheckout.indexOf("周");
		if(indexOfcheckoutweek!=-1){
			String substring = hotelDatecheckout.substring(0,indexOfcheckoutweek);
			String substring1 = hotelDatecheckout.substring(indexOfcheckoutweek,hotelDatecheckout.length());
			SetViewUtils.setView(checkout, substring);
			SetViewUtils.setView(checkoutweek, substring1);
		}
		// Shows the cached night count followed by "晚".
		SetViewUtils.setView(checkin_time, HotelCache.getInstance().getNightCount()+"晚");
	}
	public void refreshChooseCountShow(){
		// A null model leaves the three count views unchanged, and the chooser then gets null.
		rzrscountmodel = HotelCache.getInstance().getCacheSearch().getRzrscountmodel();
		if(rzrscountmodel!=null){
			int roomchooseCount = rzrscountmodel.getRoomchooseCount();
			SetViewUtils.setView(chooseroomcount, String.valueOf(roomchooseCount));
			int peoplechooseCount = rzrscountmodel.getPeoplechooseCount();
			SetViewUtils.setView(chooseadultcount, String.valueOf(peoplechooseCount));
			int choosecount = rzrscountmodel.getChoosecount();
			SetViewUtils.setView(choosechildrencount, String.valueOf(choosecount));
		}
	}
	private void getHotelDetailInfo(){
		 new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHotelInfo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl(){
				@Override
				public String onSuccess(String json){
					HotelInfoResponse hotelInfoResponse = PraseUtils.parseJson(json,HotelInfoResponse.class);
					// Only a successful response is stored on the hotel, so after a failure the
					// next onCreateView fetches again. Nothing on screen is redrawn here, and
					// network failures are ignored.
					if(hotelInfoResponse.isSuccess()){
						hotel.setHotelinforesonse(hotelInfoResponse);
					}
					return null;
				}
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				}
	        });
	}
}
