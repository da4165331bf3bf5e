/*
 * Lets the user pick a departure city and an earliest and a latest date by starting
 * CityListActivity or CalendarActivity for a result. onActivityResult stores each answer in a
 * field, updates the matching label and copies it into the TravelCache singleton. initData fills
 * currentCity with a default before any pick, and the getters expose the current picks to the
 * host.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 出发地和日期fragment
 *
 */
public class DepartureAndDateFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Request codes tell onActivityResult which launched screen is answering; each onClick branch
	 * uses one of them.
	 */
	private final  int CITY_DEPARTURE=102;//出发地
	private final  int INITIAL_DATA=103;//抵押日期
	private final  int LATEST_DATA=104;//最晚日期
	/**
	 * Hotel cache singleton; refreshCityShow writes the picked city id into its search object.
	 */
	private HotelCache dataCatch=HotelCache.getInstance();
	TextView data_initial_mortgage_tv,data_latest_tv;//抵押日期，最晚日期
	public CityContent currentCity;
    /**
     * Date strings returned by the calendar; both stay null until a date is chosen, and the
     * latest-date picker uses the first one as its lower bound.
     */
    String chooseInitialData,chooseLatestData;
	TextView departvre_city_tv;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.departvre_and_data_fragment, container, false);
		view.findViewById(R.id.departver_rly).setOnClickListener(this);
		view.findViewById(R.id.data_initial_mortgage_rly).setOnClickListener(this);
		view.findViewById(R.id.data_latest_rly).setOnClickListener(this);
		departvre_city_tv=(TextView) view.findViewById(R.id.departvre_city_tv);
		data_initial_mortgage_tv=(TextView) view.findViewById(R.id.data_initial_mortgage_tv);
		data_latest_tv=(TextView) view.findViewById(R.id.data_latest_tv);
		// Runs before any click can happen, so currentCity is never null when it is passed to the
		// city list.
		initData();
		return view;
	}
	@Override
	public void onClick(View v) {
		   switch(v.getId()){
		       case R.id.departver_rly://出发地选择
		    	   Intent cityIntent=new Intent(getActivity(), CityListActivity.class);
		    	   Bundle cityBundle=new Bundle();
		    	   cityBundle.putInt("MODEL", 2);
		    	   cityBundle.putString("TOPVIEW_TITLE", "选择出发地");
		    	   // The current city goes out as CURRENT_CITY; MODEL and TOPVIEW_TITLE are read
		    	   // by CityListActivity.
		    	   cityBundle.putSerializable("CURRENT_CITY", currentCity);
		    	   cityIntent.putExtras(cityBundle);
		    	   startActivityForResult(cityIntent,CITY_DEPARTURE);
		    	   break;
		       case R.id.data_initial_mortgage_rly://抵押日期(出发地)
		    	   Intent intent=new Intent(getActivity(), CalendarActivity.class);
		   		   Bundle bundle=new Bundle();
		   		   // The calendar opens on the date already picked, or on today if none is picked;
		   		   // either way the allowed range starts today.
		   		   if(StringUtils.isNotBlank(chooseInitialData)){
		   		     bundle.putString("DATE", chooseInitialData);
		   		   }else{
		   			 bundle.putString("DATE", VeDate.getStringDateShort());  
		   		   }
	   			   bundle.putString("minDate", VeDate.getStringDateShort());
	   			   // The upper bound comes from VeDate.getNextMonthShort applied to today with 5.
	   			   bundle.putString("maxDate", VeDate.getNextMonthShort(VeDate.getStringDateShort(), 5));
		   		   intent.putExtras(bundle);
		   		   startActivityForResult(intent,INITIAL_DATA);
		    	   break;
		       case R.id.data_latest_rly://最晚日期(出发地)
		    	   Intent intent1=new Intent(getActivity(), CalendarActivity.class);
		   		   Bundle bundle1=new Bundle();
		   		   // Once an earliest date exists, the latest-date calendar starts at that date
		   		   // and both bounds are measured from it, so the latest date cannot come before
		   		   // the earliest one.
		   		   if(StringUtils.isNotBlank(chooseInitialData)){
		   			 bundle1.putString("DATE", chooseInitialData);
		   			 bundle1.putString("minDate", chooseInitialData);
		   			 bundle1.putString("maxDate", VeDate.getNextMonthShort(chooseInitialData, 5));
		   		   }else{
		   			 bundle1.putString("DATE", VeDate.getStringDateShort());   
		   			 bundle1.putString("minDate", VeDate.getStringDateShort());
		   			 bundle1.putString("maxDate", VeDate.getNextMonthShort(VeDate.getStringDateShort(), 5));
		   		   }
		   		   intent1.putExtras(bundle1);
		   		   startActivityForResult(intent1,LATEST_DATA);
		    	   break;
		   }
		
	}
	
	/**
	 * Sets only currentCity; the city label is first written by refreshCityShow after a pick.
	 */
	private void initData() {//初始值，城市默认显示武汉
		currentCity = new CityContent();
		String checkCityName = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
		String checkCityCode = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
		// Both the stored name and the stored code must be non-blank; otherwise the fallback city
		// with id "10458" is used.
		if (StringUtils.isNotBlank(checkCityName) && StringUtils.isNotBlank(checkCityCode)) {
			currentCity.setCityId(checkCityCode);
			currentCity.setCityName(checkCityName);
		} else {
			currentCity.setCityId("10458");// 默认大陆武汉
			currentCity.setCityName("武汉");
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked; only a null result intent skips handling.
		if(data!=null){
			if (CITY_DEPARTURE== requestCode) {
				CityContent cityContent = (CityContent) data.getSerializableExtra("cityContent");
		    	if(cityContent!=null){
		    		  // The pick is cached before the id check below, so TravelCache gets it even
		    		  // when currentCity is not replaced.
		    		  TravelCache.getInstance().cityContent=cityContent;//缓存出发地
		    		  String cityCode = currentCity.getCityId();
		    		  // Tests the previous city's id, which initData or an earlier pick always
		    		  // set, so this normally passes.
		    		  if (!TextUtils.isEmpty(cityCode)) {
		    				currentCity = cityContent;
		    				refreshCityShow();
		    			}
		    	}
			} else if (INITIAL_DATA == requestCode) {
				// The field is overwritten before the blank check, so a blank answer clears what
				// the getter returns while the label keeps the old date.
				chooseInitialData=data.getStringExtra("CHOOSE_DATE");
				if(StringUtils.isNotBlank(chooseInitialData)){
				   data_initial_mortgage_tv.setText(chooseInitialData);
		    	   TravelCache.getInstance().startDate=chooseInitialData;//缓存日期(出发地)开始时间
				}
			}else if (LATEST_DATA == requestCode) {
				// Same order as above: the field can become blank while the label and the cache
				// keep the earlier value.
				chooseLatestData=data.getStringExtra("CHOOSE_DATE");
				if(StringUtils.isNotBlank(chooseLatestData)){
				   data_latest_tv.setText(chooseLatestData);
		    	   TravelCache.getInstance().endDate=chooseLatestData;//缓存日期(出发地)最晚时间
				}
			}
		}
	}
	
	private void refreshCityShow() {
		// Skips the update when the fragment is detached or its activity is closing, because the
		// label and the cache write need a live screen.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		
		// The departure city's id is stored as the destination city id of the hotel cache search.
		dataCatch.getCacheSearch().setDesCityId(currentCity.getCityId());
        SetViewUtils.setView(departvre_city_tv, currentCity.getCityName());
	}
	
	/**
	 * Returns the selected departure city, or the default from initData if nothing has been
	 * picked.
	 */
	public CityContent getDestinationCity() {
		return currentCity;
	}
	public String getChooseInitialData(){
		return chooseInitialData;
		
	}
	public String getChooseLatestData(){
		return chooseLatestData;
		
	}
}
