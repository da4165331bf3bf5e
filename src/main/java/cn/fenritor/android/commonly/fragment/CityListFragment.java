/*
 * Shows a city picker for one of four city sources, chosen by model, and returns the picked city
 * to the calling activity. onCreateView reads the current city and an optional city list from the
 * activity's intent, builds the grouped list through CityListLogic, and wires the search box so
 * non-blank text fills and shows a separate result list. For models other than 3 it passes
 * CityListLogic a callback whose methods add hot-city, history and location header views above the
 * grouped list. The location header asks VeApplication for a position, maps it to a city through
 * CommonlyLogic and the cache for the current model, and shows either that city or a failure state
 * with a retry button, with a rotating icon during the wait.
 */
package cn.fenritor.android.commonly.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.commonly.adapter.CityListAdapter;
import cn.fenritor.android.commonly.adapter.CitySearchListAdapter;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.inter.LocationCityCallBack;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CityListLogic;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.response.B2GResponse.LocateCityResponse;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CityListFragment extends BaseFragment {

	
	/**
	 * Taken from the CURRENT_CITY extra. It is handed to the list adapter, and the grids highlight
	 * the item whose name equals its name.
	 */
	private CityContent currentCity;
	public ClearEditText search_edit;
	private ExpandableListView listview;
	private ListView search_listview;
	private CitySearchListAdapter searchAdapter;
	/**
	 * Only the model 3 branches read this list, both to build the grouped list and as the search
	 * source.
	 */
	private ArrayList<CityContent> mCityList;
	private View locationView;
	/**
	 * Toggle flags for the hot and history headers. Both start false, so the first click on a
	 * header sets its flag to true and shows its grid.
	 */
	private boolean hotisexpand;
	private boolean historyexpand;
	/**
	 * Map display name to the full city so a grid click can return the whole object. A later city
	 * with the same name replaces an earlier one.
	 */
	Map<String, CityContent> hotCityDataMap=new HashMap<String, CityContent>();
	Map<String, CityContent> historyCityDataMap=new HashMap<String, CityContent>();
	/**
	 * Fallback hot list for train mode, used when the hot callback delivers null or an empty list.
	 */
	private List<CityContent> hottrainlist;
	/**
	 * Each name here pairs with the code at the same index in zddmStrs. The fill loop indexes
	 * zddmStrs by this array's length, so the two arrays must stay the same length.
	 */
	private String []zdmcStrs={"上海","天津","汉口","北京","成都","长沙","广州","合肥","苏州","杭州","武昌","厦门","南昌","南京","沈阳","太原","武汉","西安","重庆","郑州"};
	private String []zddmStrs={"SHH","TJP","HKN","BJP","CDW","CSQ","GZQ","HFH","SZH","HZH","WCN","XMS","NCG","NJH","SYT","TYV","WHN","XAY","CQW","ZZF"};
    
	/**
	 * Read by onCreateView and initView, so setModel must be called before the view is created.
	 * The value 3 makes the lists come from the intent's CHECK_IN_CITY_DATA extra.
	 */
	private int model = 0;
	/**
	 * Static, so every instance of this fragment shares the animator and the icon. onDestroyView
	 * cancels the animator and clears both fields.
	 */
	private static ObjectAnimator ob;
	private static ImageView city_list_location_load;
	private SubmitButton city_list_start_location;
    /**
     * Stays null until getLocaCity finds a cached city for the located position. While it is null,
     * initLocationCity starts a new locate instead of showing a city.
     */
    private CityContent locacity = null;
	private TextView city_list_current_cityName;
	private boolean locationcityexpand;
	/**
	 * 0 飞机城市 1火车票城市 2酒店城市
	 */
	public void setModel(int model) {
		this.model = model;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// getExtras() must be non-null here or the call throws. A missing CURRENT_CITY leaves
		// currentCity null, and the grid highlight check allows that.
		currentCity=(CityContent) getActivity().getIntent().getExtras().get("CURRENT_CITY");
		mCityList = (ArrayList<CityContent>)getActivity().getIntent().getExtras().get("CHECK_IN_CITY_DATA");
		View view=inflater.inflate(R.layout.city_list_fragment_layout, container,false);
		search_edit=(ClearEditText) view.findViewById(R.id.city_list_fragment_search_edit);
		listview=(ExpandableListView) view.findViewById(R.id.city_list_fragment_listview);
		//去掉默认图标
		listview.setGroupIndicator(null);
		search_listview=(ListView) view.findViewById(R.id.city_list_fragment_search_listview);
		// Starts with no data and is refilled on every text change by the watcher below.
		searchAdapter=new CitySearchListAdapter(getActivity(), model,0,null,0);
		search_listview.setAdapter(searchAdapter);
		hottrainlist=new ArrayList<CityContent>();
        
		// Builds the train fallback hot list, one CityContent per name and code pair.
		for (int i = 0; i < zdmcStrs.length; i++) {
			
		
			CityContent con=new CityContent();
			con.setCityName(zdmcStrs[i]);
			con.setCityCode(zddmStrs[i]);
			hottrainlist.add(con);
		}
		
		// initView must run after search_edit and listview are assigned, because it sets the hint
		// and the adapter on them.
		initView();
		search_edit.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {}
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {}
			// Blank text, meaning empty or whitespace only, hides the result list. Any other text
			// reruns the search for the current model on every change.
			public void afterTextChanged(Editable ed) {
				if(StringUtils.isNotBlank(ed.toString())){
					if(search_listview.getVisibility()==View.GONE){
						search_listview.setVisibility(View.VISIBLE);
					}
					// Model 3 searches only the city list passed in through the intent.
					switch (model) {
					case 0:
						searchAdapter.refreshView(VeDbUtils.searchFlightCityBylike(ed.toString(),"1"),ed.toString());
						break;				
					case 1:
						searchAdapter.refreshView(VeDbUtils.searchTrainCityBylike(ed.toString()), ed.toString());
						break;
					case 2:
						searchAdapter.refreshView(VeDbUtils.searchHotelCityBylike(ed.toString(),CityListLogic.getCityListCplx(model),"1"), ed.toString());
						break;
					case 3:
						searchAdapter.refreshView(CityListLogic.searchData(mCityList, ed.toString()), ed.toString());
						break;				
					}
				}else{
					if(search_listview.getVisibility()==View.VISIBLE){
						search_listview.setVisibility(View.GONE);
					}
				}
			}
		});	
		return view;
	}
	/**
	 * search_edit is null until onCreateView has run, so callers must wait for the view to exist.
	 */
	public void changeSearchEditHint(String hint){
		search_edit.setHint(hint);
	}
	private void initView(){
		// Cleared so a rebuild does not keep name lookups from earlier data.
		hotCityDataMap.clear();
		historyCityDataMap.clear();
		//更改搜索框的提示语
		if(model==1){
			search_edit.setHint("北京南/北京/bj/beijing");
		}else if(model==2){
			search_edit.setHint("北京/bj/beijing");
		}
		CityListAdapter adapter;
		// Built directly from the intent list with no callback, so none of the hot, history or
		// location headers are added here.
		if(3==model)
		{
			adapter = CityListLogic.getCityListAdapter(getActivity(), model, mCityList);
		}
		else{
			//获取业务数据
			adapter = CityListLogic.getCityListData(model, getActivity(), new CityListLogic.HotCityCallBack() {
				
				public void exectHot(List<CityContent> hots) {
					// Only train mode falls back to the built-in station list. Other models pass
					// hots through, and factoryHotData ignores null or empty lists.
					if(model==1)
					{
						if(hots==null||hots.size()==0){
							factoryHotData(hottrainlist, 1);
						}else{
							factoryHotData(hots, 1);
						}
					}else
					{
						factoryHotData(hots, 1);
					}
				}
				
				public void exectHistory(List<CityContent> history) {
					factoryHotData(history, 2);
				}
				
				public void exectLocation() {
					initLocationCity();
				}
			});
		}
		
		adapter.setCurrentCity(currentCity);
		//设置值
		listview.setAdapter(adapter);
	}
	
	/**
	 * 初始化热门城市和历史数据
	 * @param list
	 * @param type 1热门 2历史
	 */
	private void factoryHotData(List<CityContent> list,int type){
		// Makes a name array with one slot per list item and stores each city with a non-blank
		// name in the map picked by type. Example: three cities where one name is blank give a
		// three-slot array and two map entries.
		if(list!=null&&list.size()>0){
			String[] hot_items= new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				CityContent city=list.get(i);
				if(StringUtils.isNotBlank(city.getCityName())){
					hot_items[i]=city.getCityName();
					if(1==type){
						hotCityDataMap.put(city.getCityName(), city);
					}else if(2==type){
						historyCityDataMap.put(city.getCityName(), city);
					}																															
				}
			}
				if(hot_items!=null&&hot_items.length>0){
				addHotCityView(hot_items,type);
			}
		}
	}
	/**
	 * 设置热门城市的view值
	 * @param hot_items
	 */
	@SuppressLint("CutPasteId")
	private void addHotCityView(final String []hot_items,final int type){
		// Each call inflates a new header with a title row and a grid and adds it above the
		// grouped list. Type 1 is titled as hot cities and any other type as history.
		View hotCityView=getActivity().getLayoutInflater().inflate(R.layout.city_grid_layout, null);
		LinearLayout group_lineral=(LinearLayout) hotCityView.findViewById(R.id.city_list_group_lineral);
		TextView group_title=(TextView) hotCityView.findViewById(R.id.city_list_group_title);
		final ImageView city_list_group_img_open=(ImageView) hotCityView.findViewById(R.id.city_list_group_img_open);
		group_title.setText(1==type?"热门城市":"历史选择");
		final ScrollViewForGridView cityGridView=(ScrollViewForGridView) hotCityView.findViewById(R.id.city_gridView);
		SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.mipmap.icon_shrink_up);
		group_lineral.setOnClickListener(new View.OnClickListener() {
			
			// Flips only the flag that belongs to this header's type. A true flag shows the grid
			// with the down arrow, and a false flag hides it with the up arrow.
			public void onClick(View v) {
				if(type==1){
					if(hotisexpand){
						hotisexpand=false;
					}else{
						hotisexpand=true;
					}
				}else{
					if(historyexpand)
					{
						historyexpand=false;
					}else{
						historyexpand=true;
					}
				}
				
				if(type==1)
				{
					if(hotisexpand)
					{
						SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.mipmap.icon_shrink_down);
						cityGridView.setVisibility(View.VISIBLE);
					}else
					{

						SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.mipmap.icon_shrink_up);
						cityGridView.setVisibility(View.GONE);
					}	
				}else
				{
					if(historyexpand)
					{
						SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.mipmap.icon_shrink_down);
						cityGridView.setVisibility(View.VISIBLE);
					}else
					{

						SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.mipmap.icon_shrink_up);
						cityGridView.setVisibility(View.GONE);
					}	
				}
			}
		});
		// Passes 0 as the layout id because getView inflates city_grid_item itself and never uses
		// the base layout.
		ArrayAdapter<String> hotAdapter=new ArrayAdapter<String> (getActivity(), 0, hot_items){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses convertView when one is given. The click listener is set again on every
				// bind, so it always reads the text shown at that position.
				if(convertView==null){
					convertView=getActivity().getLayoutInflater().inflate(R.layout.city_grid_item, null);
				}
				final TextView tv=(TextView) convertView.findViewById(R.id.city_hot_name);		
				tv.setText(hot_items[position]);
				// When currentCity is set, its name must be non-null, because equals is called on
				// it.
				if(currentCity!=null&&currentCity.getCityName().equals(hot_items[position])){
					tv.setBackgroundResource(R.mipmap.icon_city_choosed);
				}
				convertView.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View arg0) {
						// Looks the city up by its shown name in the map for this header type. It
						// returns the city under the cityContent extra with result code 100, then
						// closes the activity.
						CityContent content=null;
						if(1==type){
							content=hotCityDataMap.get(tv.getText().toString());
						}else{
							content=historyCityDataMap.get(tv.getText().toString());
						}
						Intent i=new Intent();
						i.putExtra("cityContent", content);
						getActivity().setResult(100, i);
						getActivity().finish();
					}
				});
				return convertView;
			}
		};
		cityGridView.setAdapter(hotAdapter);
		// Header views stack in the order they are added to the list.
		listview.addHeaderView(hotCityView);
	}
	
	/**
	 * 初始化地址城市的view
	 * 
	 */
	private void initLocationCity() {
		// Builds the location header. It shows a known locacity at once, starts a locate when
		// VeApplication has a location client, or shows the failure state when there is none.
		locationView=LayoutInflater.from(getActivity()).inflate(R.layout.city_list_location_layout, null);
		LinearLayout group_lineral=(LinearLayout) locationView.findViewById(R.id.city_list_group_lineral);
		TextView group_title=(TextView) locationView.findViewById(R.id.city_list_group_title);
		final ImageView city_list_group_img_open=(ImageView) locationView.findViewById(R.id.city_list_group_img_open);
		SetViewUtils.setView(group_title, "定位城市");
		SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.mipmap.icon_shrink_up);
		final LinearLayout linearLayout=(LinearLayout) locationView.findViewById(R.id.city_list_location_layout);
		city_list_current_cityName=(TextView) locationView.findViewById(R.id.city_list_current_cityName);
		city_list_location_load=(ImageView) locationView.findViewById(R.id.city_list_location_load);
		city_list_start_location=(SubmitButton) locationView.findViewById(R.id.city_list_start_location);
		city_list_start_location.setOnClickListener(new View.OnClickListener() {						
			// Retry hides the button, shows the locating text and restarts the shared animator if
			// there is one. On any callback result it calls getLocaCity, as long as the activity
			// is still alive.
			public void onClick(View arg0) {
				city_list_start_location.setVisibility(View.INVISIBLE);	
				city_list_location_load.setVisibility(View.VISIBLE);	
				city_list_current_cityName.setText("正在定位...");
				// ob is null when the first locate never started because there was no location
				// client, or after onDestroyView. In that case retry runs with the icon visible
				// but not spinning.
				if(ob!=null){
					ob.start();
				}
				VeApplication.doLocation(new ResultImpl() {										
					public void onResult(boolean isSuccess) {
						// Skips the lookup when the fragment is detached or the activity is
						// finishing, since getLocaCity and the view updates need a live activity.
						if(getActivity()!=null&&!getActivity().isFinishing()){
							getLocaCity();
						}
					}
				});
			}
		});
		group_lineral.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Works like the hot and history toggles, but shows or hides the location row
				// beneath the title.
				if(locationcityexpand){
					locationcityexpand=false;
				}else{
					locationcityexpand=true;
				}
				if(locationcityexpand)
				{
					SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.mipmap.icon_shrink_down);
					linearLayout.setVisibility(View.VISIBLE);
				}else
				{

					SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.mipmap.icon_shrink_up);
					linearLayout.setVisibility(View.GONE);
				}
				
			}
		});
		listview.addHeaderView(locationView);
			
			if(locacity==null){
				if(VeApplication.mLocationClient!=null)
				{
					city_list_location_load.setVisibility(View.VISIBLE);		
					SetViewUtils.setView(city_list_current_cityName, "正在定位...");
					// Turns the loading icon a full circle every 500 ms with no end. The success and
					// failure views stop it, and it is released when the view is destroyed.
					ob = ObjectAnimator.ofFloat(city_list_location_load, "rotation", 0f, 360f);
					ob.setRepeatCount(ValueAnimator.INFINITE);
					ob.setInterpolator(new LinearInterpolator());
					ob.setDuration(500);
					ob.start();
					VeApplication.doLocation(new ResultImpl() {										
						public void onResult(boolean isSuccess) {
							// On failure the failure view is shown with the retry button.
							if(isSuccess){
								 if(getActivity()!=null&&!getActivity().isFinishing()){
									 getLocaCity();
								 }
							}else if(getActivity()!=null&&!getActivity().isFinishing()){
								initLocalFailViewShow();
							}
						}
					});
				}else{
					initLocalFailViewShow();
				}
			}else{
				initLoacViewShow(locacity);
			}
	}
	/**
	 * 定位成功后设置页面的值
	 * @param locacity
	 */
	private void initLoacViewShow(final CityContent locacity) {
		// Stops the spinner and shows the start button in every case. Only a non-null city fills
		// the name and makes the row return that city with result code 100.
		if(ob!=null){
			ob.cancel();
		}
		SetViewUtils.setVisible(city_list_location_load, View.GONE);		
		SetViewUtils.setVisible(city_list_start_location, View.VISIBLE);
		if(locacity!=null&&!getActivity().isFinishing()){
			city_list_current_cityName.setText(locacity.getCityName());
			locationView.findViewById(R.id.city_list_location_layout).setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					Intent i=new Intent();
					i.putExtra("cityContent", locacity);
					getActivity().setResult(100, i);
					getActivity().finish();
				}
			});
		
		}
	}
	/**
	 * 获取定位城市成功后的处理
	 */
	private void getLocaCity() {
		// On success each model reads its own response field: model 0 getAcd, model 1 getTcd and
		// model 2 getCid. It then looks that value up in the cache for the model. An empty field
		// shows failure, while a missing cache entry leaves locacity unchanged and still calls
		// initLoacViewShow. Any other model does nothing on success.
		CommonlyLogic.getCurrentCity(getActivity(), new LocationCityCallBack() {
			
			public void execut(boolean isSuccess, LocateCityResponse response) {
				if(isSuccess){
					if(model==0){
						CacheFlightCityCompose flighCache=new CacheFlightCityCompose();
						String airportCode=response.getAcd();
						if(!TextUtils.isEmpty(airportCode)){
							FlightCity flightCity=flighCache.getFlightCity(airportCode);
							if(flightCity!=null){
								locacity=flightCity.changeTo();
							}
							initLoacViewShow(locacity);
						}else{
							initLocalFailViewShow();
						}
					}else if(1==model){
						CacheTrainCityCompose cityCompose=new CacheTrainCityCompose();
						String tcd=response.getTcd();
						if(!TextUtils.isEmpty(tcd)){
							TrainCity trainCity=cityCompose.getTrainCity(tcd);
							if(trainCity!=null){
								locacity=  trainCity.changeTo();
							}
							initLoacViewShow(locacity);
						}else{
							initLocalFailViewShow();
						}
					}else if(2==model){
						CacheHotelCityCompose hotelCache=new CacheHotelCityCompose();
						String cityId=response.getCid();
						if(!TextUtils.isEmpty(cityId)){
							HotelCity hotelCiyt= hotelCache.getHotelCityByCode(cityId);
							if(hotelCiyt!=null){
								locacity=hotelCiyt.changeTo();
							}
							initLoacViewShow(locacity);
						}else{
							initLocalFailViewShow();
						}
					}	
				}else{
					initLocalFailViewShow();	
				}
			}
		});
	}
	
	
	/**
	 * 定位失败的操作
	 */
	private void initLocalFailViewShow() {
		// city_list_location_load may already be null here, because onDestroyView clears the
		// static field before a late callback arrives.
		SetViewUtils.setView(city_list_current_cityName, "定位失败");		
		if(ob!=null){
			ob.cancel();
		}
		if(city_list_location_load!=null){
			city_list_location_load.setVisibility(View.GONE);
		}
		city_list_start_location.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onDestroyView() {
		// Clears the static animator and icon so they do not stay tied to this view.
		// initLocationCity sets the icon again, but creates a new animator only when it starts a
		// locate.
		if(ob!=null){
			ob.cancel();
			ob=null;
		}
		city_list_location_load=null;
		super.onDestroyView();
	}
	
}
