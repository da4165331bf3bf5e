/*
 * Shows the rooms of the hotel chosen in HotelCache and keeps one RoomListRequest in step with the
 * chosen dates. Setup fills that request and an image request from the cached dates, hotel and
 * contacts, then places an image fragment, a hotel-info fragment and, unless the search type is 2,
 * a room data fragment. The first onResume fetches images and hands any returned URLs to the image
 * fragment. A date picker result rewrites the request dates and the cache, then tells the data and
 * info fragments to refresh. Search type 2 shows an agreement panel with two phone links instead
 * of room data.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.hotel.fragment.HotelRoomListDataFragment;
import cn.fenritor.android.hotel.fragment.HotelRoomListHotelInofFragment;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.HqfxtpRequest;
import cn.fenritor.android.hotel.request.RoomListRequest;
import cn.fenritor.android.hotel.response.HqfxtpResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.ScrollViewForStretchingView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_room_list_layout)
public class HotelRoomListActivity extends BaseActivity implements android.view.View.OnClickListener{
	@ViewInject(R.id.hotel_room_list_topview)
	private TopView hotel_room_list_topview;
	@ViewInject(R.id.hotel_room_list_scrollview)
	public ScrollViewForStretchingView scrollview;
	private AdvFragment advFragment;
	private HotelRoomListDataFragment dataFragment;
	/**
	 * Request code for the date picker; onActivityResult only acts on this code.
	 */
	public final int JUMP_IN_DATE=100;
	
	int model;
	public RoomListRequest request=new RoomListRequest();
	private HotelCache chacheData=HotelCache.getInstance();
	
	public HotelRoomListHotelInofFragment hotelInfoFragment=new HotelRoomListHotelInofFragment();
	
	@ViewInject(R.id.hotel_room_list_agreement_layout)
	private LinearLayout agreement_layout;
	@ViewInject(R.id.hotel_room_list_agreement_hotel_phone)
	private TextView hotel_phone;
	@ViewInject(R.id.hotel_room_list_agreement_service_phone)
	private TextView service_phone;
	@Override
	public void initWidget() {
		model=getIntent().getIntExtra("MODLE", 1);
		initeReuqestData();
		ArrayList<String> urls =new ArrayList<String>();
		// The hotel's jdzy value becomes the only starting image URL. With no hotel or a blank
		// value the list stays empty until onResume's request returns URLs.
		if(chacheData.getChooseHotelCache()!=null&&StringUtils.isNotBlank(chacheData.getChooseHotelCache().getJdzy())){
			urls.add(chacheData.getChooseHotelCache().getJdzy());
		}
		advFragment=new AdvFragment(2,urls);
		FragmentTransaction transaction =getSupportFragmentManager().beginTransaction();
		// Both replaces share one transaction, committed after the branch below, so all chosen
		// fragments appear together.
		transaction.replace(R.id.hotel_room_list_image_layout, advFragment).replace(R.id.hotel_room_list_info_layout, hotelInfoFragment);
		// In search type 2, dataFragment is never created and stays null, so refreshData does
		// nothing and a date change only updates the info fragment.
		if(2==HotelCache.getInstance().getHotelSearchType()){
			SetViewUtils.setVisible(agreement_layout, true);
			hotel_phone.setOnClickListener(this);
			service_phone.setOnClickListener(this);
		}else{
			dataFragment= new HotelRoomListDataFragment();
			SetViewUtils.setVisible(agreement_layout, false);
			transaction.replace(R.id.hotel_room_list_data_layout, dataFragment);
		}
		transaction.commit();
		scrollview.setTranslucentView(hotel_room_list_topview.getTopview_content_layout());
		
	}
	
	/**
	 * Reads the cached dates and hotel. It needs hqfxtpRequest, which is already set up by its
	 * field initializer before initWidget runs.
	 */
	private void initeReuqestData(){
		request.setRzrq(chacheData.getCheckInDay());
		request.setLdrq(chacheData.getCheckOutDay());
		
		Hotel ht=chacheData.getChooseHotelCache();
		if(ht!=null){
			request.setJdid(ht.getJdid());
			// xyid is copied only when not blank, so a blank value never overwrites the request's
			// own.
			if(StringUtils.isNotBlank(ht.getXyid())){
				request.setXyid(ht.getXyid());
			}
			
			hqfxtpRequest.setJdid(ht.getJdid());
			hqfxtpRequest.setTpcc("1");
		}
		
		if("B2G".equals(apptraveltype)){
			request.setCllx(String.valueOf(CacheB2GData.getSearchType()));
			StringBuilder ygzjsb=new StringBuilder();
			// Only contacts with a non-blank empId count. Each id is written with a leading comma,
			// and the first comma is cut off. For ids A, blank, B this builds ",A,B" and sends
			// "A,B". With no usable ids the result is "". When Contacts is null or empty, ygzj is
			// not set at all.
			if(CacheData.Contacts!=null&&(!CacheData.Contacts.isEmpty())){
				for (int i = 0; i <CacheData.Contacts.size(); i++) {
					Contact item= CacheData.Contacts.get(i);
					if(item!=null&&StringUtils.isNotBlank(item.getEmpId())){
						ygzjsb.append(",");
						ygzjsb.append(item.getEmpId());
					}
				}
				request.setYgzj(ygzjsb.toString().length()>1?ygzjsb.toString().substring(1):"");
			}
		}
	}
	
	public void refreshData(){
		if(dataFragment!=null){
			dataFragment.refreshData(request);
		}
	}

	HqfxtpRequest hqfxtpRequest=new HqfxtpRequest();
	/**
	 * Set to false on the first resume, so returning from the date picker does not request the
	 * images again.
	 */
	boolean isFirst=true;
	@Override
	protected void onResume() {
		super.onResume();
		if(isFirst){
			isFirst=false;
			ProgressDialog Dialog=new ProgressDialog(this, false);
			Dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).Hotel_hqfxtp(hqfxtpRequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
				public String onSuccess(String json) {
					HqfxtpResponse response=PraseUtils.parseJson(json, HqfxtpResponse.class);
					// On success, only a non-empty URL list replaces the images. onFailure is
					// empty, so the images from initWidget stay.
					if(response.isSuccess()){
						ArrayList<String> urls=response.formatUrl();
						if(urls!=null&&!urls.isEmpty()){
							refreshAdv(urls);
						}
					}
					return null;
				}
		
				public void onFailure(HttpException error, String msg, ProgressDialog Dialog) {
				}
			});
		}
	}
	
	public void refreshAdv(ArrayList<String> urls){
		advFragment.initImgView(2,urls);
	}
	
	protected void onActivityResult(int requestCode, int arg1, Intent data) {
		super.onActivityResult(requestCode, arg1, data);
		if(data!=null){
			if(JUMP_IN_DATE==requestCode){
				ArrayList<DayData> chooseData=(ArrayList<DayData>) data.getSerializableExtra("CHOOSE_DATES");
				// Exactly two dates are needed: the first is check-in and the second is check-out.
				// The night count is Integer.parseInt of VeDate.getTwoDay's string, which throws
				// NumberFormatException if that string is not numeric. Only the check-in day and
				// night count are written back to the cache.
				if(chooseData!=null&&(chooseData.size()==2)){
					request.setRzrq(VeDate.dateToStr(chooseData.get(0).getDate()));
					request.setLdrq(VeDate.dateToStr(chooseData.get(1).getDate()));
					HotelCache.getInstance().setCheckInDay(request.getRzrq());
					HotelCache.getInstance().setNightCount(Integer.parseInt(VeDate.getTwoDay(request.getLdrq(), request.getRzrq())));
					// The request dates are set first, so the data fragment reloads with the new
					// stay.
					refreshData();
					hotelInfoFragment.refreshDate();
				}
			}
		}
	}

	/**
	 * These listeners are only registered in search type 2. The hotel link dials the chosen
	 * hotel's jddh; the service link dials the stored "PHONE" preference.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hotel_room_list_agreement_hotel_phone:
			HotelLogic.callPhone(this, chacheData.getChooseHotelCache().getJddh());
			break;
		case R.id.hotel_room_list_agreement_service_phone:
			HotelLogic.callPhone(this, SharedPreferencesUtils.get("PHONE"));
			break;
		}
	}
	
}
