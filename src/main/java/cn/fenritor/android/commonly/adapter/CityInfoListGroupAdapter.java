/*
 * Backs a pinned-header city picker in which each CityContentGroupData becomes one section, and
 * its header shows the group's letter. The letter decides the rows: "当前" gives one row for the
 * located city, "历史" and "热门" each give one row holding a grid with its own adapter, and any other
 * letter gives one row per city. The constructor starts a near-place lookup at once. Its callback
 * maps the first place to a cached flight, train or hotel city by model, stores it in locacity and
 * loactionflag, and calls notifyDataSetChanged so the location row redraws. A chosen city goes
 * back to the calling Activity with result code 100 when type is 0, or to chooseinterface
 * otherwise.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.commonly.entity.CityContentGroupData;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.inter.CommmonCityChooseInter;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.SectionedBaseAdapter;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 城市选择列表适配器
 */
public class CityInfoListGroupAdapter extends SectionedBaseAdapter {
	/**
	 * Receives the chosen city only when type is not 0; it may be null, and every call site checks
	 * for that first.
	 */
	private final CommmonCityChooseInter chooseinterface;
	/**
	 * Cast to Activity for the location request and for setResult/finish, so the adapter must be
	 * built with an Activity context.
	 */
	private final Context context;
	private List<CityContentGroupData> cityContentGroupDatas;
	/**
	 * Picks which cache and code field the located place is resolved through (0 and 3 flight, 1
	 * train, 2 and 8 hotel), and which text layout city rows use (0, 2, or anything else).
	 */
	private int model;
	/**
	 * Compared by name with the located city to pick the highlight colours, and passed on to the
	 * history and hot grid adapters.
	 */
	private final CityContent currentCity;
	private final int type;//type为0时直接将结果返回给页面
	/**
	 * Switches row text: with model 0, a value of 0 appends the city code in parentheses; with
	 * model 2, a value of 0 adds the English name on a second line.
	 */
	private final int gngj;
	/**
	 * Set only when a cache lookup returns a city, so a later lookup whose cache entry is missing
	 * leaves the earlier value in place.
	 */
	CityContent locacity = null;
	/**
	 * After a successful response, a model outside 0, 1, 2, 3 and 8 leaves this flag at whatever
	 * loading() last set.
	 */
	private int loactionflag = 0;//0定位中，1定位有数据，-1定位失败
	
	public CityInfoListGroupAdapter(Context context, List<CityContentGroupData> cityContentGroupDatas,
			int model, CityContent currentCity,int type, CommmonCityChooseInter chooseinterface,int gngj) {
		this.context = context;
		this.cityContentGroupDatas = cityContentGroupDatas;
		this.model = model;
		this.currentCity = currentCity;
		this.type = type;
		this.chooseinterface = chooseinterface;
		this.gngj = gngj;
		// The request starts during construction, so its callback may arrive before or after the
		// list is drawn; the result lives only in the fields, which getItemView reads on the next
		// redraw.
		doLocation();
	}

	/**
	 * Sends a near-place request with ywlx "1" and lets the callback update locacity and
	 * loactionflag. Every branch ends in notifyDataSetChanged. The retry area of the location row
	 * calls this again.
	 */
	private void doLocation(){
		GetNearPlaceRequest requ = new GetNearPlaceRequest();
		requ.setYwlx("1");
		HotelLogic.getNearPlace((Activity)context, requ, new HotelInter.LocationCallBack() {
			@Override
			public void requestSuccess(BaseResponse response) {
				// A response of any other class counts as a failed location.
				if(response instanceof GetNearPlaceResponse){
					GetNearPlaceResponse nearplaceresponse = (GetNearPlaceResponse) response;
					List<Dzdx> nearPlaceList = nearplaceresponse.getDzjh();
					// A null or empty place list also counts as failure, which keeps get(0) below
					// in range.
					if(null==nearPlaceList || nearPlaceList.isEmpty()){
						loactionflag = -1;
						notifyDataSetChanged();
						return;
					}
					// Only the first place returned is used.
					Dzdx dzdx = nearPlaceList.get(0);
					// Flight models resolve the place's jcbm through the flight city cache.
					if(model == 0 || model == 3 ){//飞机
						CacheFlightCityCompose flighCache = new CacheFlightCityCompose();
						String acd = dzdx.getJcbm();
						if(!TextUtils.isEmpty(acd)){
							FlightCity flightCity = flighCache.getFlightCity(acd);
							if(flightCity != null){
								locacity = flightCity.changeTo();
							}
							// Tags the located city with iscitycode "1", the flag that flight rows
							// read to show gjmc instead of the airport name.
							if(locacity != null){
								locacity.setIscitycode("1");
							}
							// The flag becomes 1 even on a cache miss; the location row then shows
							// "定位失败" unless an earlier lookup left locacity set.
							loactionflag = 1;
							notifyDataSetChanged();
						}else{
							loactionflag = -1;
							notifyDataSetChanged();
						}	
					}else if(model == 1){//火车
						CacheTrainCityCompose cityCompose = new CacheTrainCityCompose();
						String tcd = dzdx.getZzbm();
						if(!TextUtils.isEmpty(tcd)){
							TrainCity trainCity = cityCompose.getTrainCity(tcd);
							if(trainCity != null ){
								locacity = trainCity.changeTo();
							}
							loactionflag = 1;
							notifyDataSetChanged();
						}else{
							loactionflag = -1;
							notifyDataSetChanged();
						}
					}else if(model==2){//酒店
						CacheHotelCityCompose hotelCache = new CacheHotelCityCompose();
						String cid = dzdx.getCsbh();
						if(!TextUtils.isEmpty(cid)){
							HotelCity hotelCiyt = hotelCache.getHotelCityByCode(cid);
							if(hotelCiyt != null){
								locacity = hotelCiyt.changeTo();
							}
							loactionflag = 1;
							notifyDataSetChanged();
						}else{
							loactionflag = -1;
							notifyDataSetChanged();
						}
					}else if(8 == model){
						CacheHotelCityCompose hotelCache = new CacheHotelCityCompose();
						String cid = dzdx.getCsbh();
						if(!TextUtils.isEmpty(cid)){
							HotelCity hotelCiyt = hotelCache.getHotelCityByCode(cid);
							if(hotelCiyt != null){
								locacity = hotelCiyt.changeTo();
							}
							loactionflag = 1;
							notifyDataSetChanged();
						}else{
							loactionflag = -1;
							notifyDataSetChanged();
						}
					}
				}else{
					loactionflag = -1;
					notifyDataSetChanged();
				}
			}
			@Override
			public void loading() {
				loactionflag = 0;
				notifyDataSetChanged();
			}
			@Override
			public void requestFail() {
				loactionflag = -1;
				notifyDataSetChanged();
			}
		});
	}
	
	/**
	 * Each holder class also serves as a tag that getItemView reads to tell which of the four row
	 * types a recycled view was built for.
	 */
	class LocationViewHolder {
		TextView location_city_content_tv;
		ProgressBar loactionbar;
		RelativeLayout location_againlocaton_real;
	}

	class HistoryViewHolder {
		ScrollViewForGridView historylayout_gridview;// 最近的历史
	}

	class HotViewHolder {
		ScrollViewForGridView hotlayout_gridview;// 最热的热点
	}

	class CityViewHolder {
		TextView headview;
		TextView headviewone;
	}

	/**
	 * Rows are built directly from cityContentGroupDatas, so the item lookup returns null and the
	 * id is always 0.
	 */
	@Override
	public Object getItem(int section, int position) {
		return null;
	}

	@Override
	public long getItemId(int section, int position) {
		return 0;
	}

	/**
	 * A null list means zero sections, and the other section methods are then not reached.
	 */
	@Override
	public int getSectionCount() {
		return cityContentGroupDatas == null ? 0 : cityContentGroupDatas.size();
	}

	/**
	 * Special sections collapse to one row because the grid or location row shows the whole list.
	 * For example, "热门" with 20 cities gives 1 row, while "A" with 5 cities gives 5 rows.
	 * Non-special sections must have a non-null item list.
	 */
	@Override
	public int getCountForSection(int section) {
		String letter = cityContentGroupDatas.get(section).getLetter();
		if ("当前".equals(letter) || "历史".equals(letter) || "热门".equals(letter)) {
			return 1;
		} else {
			return cityContentGroupDatas.get(section).getItemEntityList().size();
		}
	}

	@Override
	public View getItemView(int section, int position, View convertView, ViewGroup parent) {
		View currentview = convertView;
		final int itemViewType = getItemViewType(section, position);
		//复用的convertView类型不符时重新创建
		if (currentview != null) {
			// Maps the recycled view's tag to the same numbers getItemViewType returns; a
			// mismatch, an unknown tag or no tag forces a fresh inflate.
			int temp = -1;
			if(currentview.getTag() instanceof LocationViewHolder){
				temp = 0;
			}else if (currentview.getTag() instanceof HistoryViewHolder) {
				temp = 1;
			}else if (currentview.getTag() instanceof HotViewHolder) {
				temp = 2;
			}else if (currentview.getTag() instanceof CityViewHolder) {
				temp = 3;
			}
			if(temp != itemViewType){
				currentview = null;
			}
		}
		// Unchecked cast of the section's items. The same list is handed to the grid adapters for
		// the history and hot rows.
		List<CityContent> citycontents = (List<CityContent>) cityContentGroupDatas.get(section).getItemEntityList();
		if (currentview == null) {
			switch (itemViewType) {
				case 0://当前位置
					currentview = LayoutInflater.from(context).inflate(R.layout.loactionlayout, null);
					  final TextView location_city_content_tv = (TextView) currentview.findViewById(R.id.location_city_content_tv);
					  final ProgressBar progressbar = (ProgressBar) currentview.findViewById(R.id.location_layout_progressbar);
					  RelativeLayout location_againlocaton_real = (RelativeLayout) currentview.findViewById(R.id.location_againlocaton_real); 
					  // Loading shows "定位中..." with the spinner. Success shows the city name, or
					  // "定位失败" when no city was resolved. Failure shows "定位失败".
					  if(loactionflag == 0){
						  SetViewUtils.setView(location_city_content_tv, "定位中...");
						  progressbar.setVisibility(View.VISIBLE);
					  }else if(loactionflag == 1){
						  if(locacity!=null){
							  SetViewUtils.setView(location_city_content_tv, locacity.getCityName());
							  progressbar.setVisibility(View.GONE);
							  // The selected and unselected colours are applied only when the row
							  // is first built; the recycled path below sets the text but not the
							  // colours.
							  if (currentCity !=null  && type == 0) {
									String currentcity = currentCity.getCityName();
									if (StringUtils.isNotBlank(currentcity)&& currentcity.equals(location_city_content_tv.getText().toString())) {
										location_city_content_tv.setTextColor(context.getResources().getColor(R.color.topview_bg_color));
										location_city_content_tv.setBackgroundResource(R.drawable.citycontent_background_select);
									} else {
										location_city_content_tv.setTextColor(context.getResources().getColor(R.color.text_pale_black));
										location_city_content_tv.setBackgroundResource(R.drawable.citycontent_background_unselect);
									}
							  }
						  }else{
							  SetViewUtils.setView(location_city_content_tv, "定位失败");
							  progressbar.setVisibility(View.GONE);
						  }
					  }else if(loactionflag == -1){
						  SetViewUtils.setView(location_city_content_tv, "定位失败");
						  progressbar.setVisibility(View.GONE);
					  }
					  // The retry area simply reruns the lookup; its callbacks move the flag back
					  // through 0.
					  location_againlocaton_real.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							doLocation();
						}
					  });
					  location_city_content_tv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Taps are ignored until a city is resolved. Unlike city rows, the
							// located city is returned without being saved to history.
							if(loactionflag == 1 && locacity!=null){
								if(type == 0) {
									// 数据返回
									Intent i = new Intent();
									i.putExtra("cityContent", locacity);
									((Activity)context).setResult(100, i);
									((Activity)context).finish();
								}else if (chooseinterface !=null ){
									chooseinterface.choosedCityContent(locacity);
								}
							}
						}
					  });
					  // The holder is stored as the tag so that later binds can update these views
					  // without findViewById and the reuse check recognises the type.
					  LocationViewHolder locatviewholder = new LocationViewHolder();
					  locatviewholder.loactionbar = progressbar;
					  locatviewholder.location_againlocaton_real = location_againlocaton_real;
					  locatviewholder.location_city_content_tv = location_city_content_tv;
					  currentview.setTag(locatviewholder);
					break;
				case 1://历史
					currentview = LayoutInflater.from(context).inflate(R.layout.histloryayout, null);
					final ScrollViewForGridView historylayout_gridview = (ScrollViewForGridView) currentview.findViewById(R.id.historylayout_gridview);
					// Each build creates a new grid adapter over the section's cities with the
					// same model, selection, type and callback.
					HistoryCityInfoListAdapter listadapter = new HistoryCityInfoListAdapter(context, model,citycontents,currentCity,type, chooseinterface);
					historylayout_gridview.setAdapter(listadapter);
					HistoryViewHolder historyviewholder = new HistoryViewHolder();
					historyviewholder.historylayout_gridview = historylayout_gridview;
					currentview.setTag(historyviewholder);
					break;
				case 2://热门
					currentview = LayoutInflater.from(context).inflate(R.layout.hotlayout, null);
					ScrollViewForGridView hotlayout_gridview = (ScrollViewForGridView) currentview.findViewById(R.id.hotlayout_gridview);
					final HotCityInfoListAdapter hotadapter = new HotCityInfoListAdapter(context, model, citycontents,currentCity,type, chooseinterface);
					hotlayout_gridview.setAdapter(hotadapter);
					HotViewHolder hotviewholder = new HotViewHolder();
					hotviewholder.hotlayout_gridview = hotlayout_gridview;
					currentview.setTag(hotviewholder);
					break;
				case 3://城市
					// Normal sections map position straight to the item index.
					final CityContent item = (CityContent) cityContentGroupDatas.get(section).getItemEntityList().get(position);
					currentview = LayoutInflater.from(context).inflate(R.layout.cityinfolistgroup_childview, null);
					TextView headview = (TextView) currentview.findViewById(R.id.childviewtext);
					TextView headviewone = (TextView) currentview.findViewById(R.id.childviewtextone);
			    	if(model == 0){
			    		// Builds "(code)" or an empty string; for example, name "X" and code "ABC"
			    		// give "X(ABC)" when gngj is 0.
			    		String cityCode =  TextUtils.isEmpty(item.getCityCode())||TextUtils.isEmpty(item.getCityCode())?"":("("+item.getCityCode()+")");
				    	String gjmc = TextUtils.isEmpty(item.getGjmc())?"":("("+item.getGjmc()+")");
				    	
				    	if(gngj== 0){
				    		SetViewUtils.setView(headview, item.getCityName()+cityCode);
						}else{
							SetViewUtils.setView(headview, item.getCityName());
						}
				    	String iscitycode = item.getIscitycode();//是否是城市码
				    	if(gngj == 0 ){
				    		SetViewUtils.setView(headviewone, item.getGjmc());
				    	}else{
				    		// With gngj not 0, rows flagged iscitycode "1" show gjmc and other
				    		// rows show the airport name.
				    		if("1".equals(iscitycode)){
					    		SetViewUtils.setView(headviewone, item.getGjmc());
					    	}else{
					    		SetViewUtils.setView(headviewone, item.getAirport());
					    	}
				    	}
			    	}else {
			    		if(model == 2 && gngj ==0){
							// The span starts one past the name to skip the newline. For a
							// 2-character name and a 7-character English name, city has length 10
							// and indices 3 to 10 are drawn grey at 0.8 size.
							String city = item.getCityName()+"\n"+item.getCityEName();
							final SpannableString spannableString = new SpannableString(city);
							RelativeSizeSpan sizeSpan07 = new RelativeSizeSpan(0.8f);
							final ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
							spannableString.setSpan(colorSpan, item.getCityName().length()+1,city.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
							spannableString.setSpan(sizeSpan07, item.getCityName().length()+1, city.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
							headview.setText(spannableString);
							SetViewUtils.setView(headviewone, item.getGjmc());
				    	}else{
				    		SetViewUtils.setView(headview, item.getCityName());
					    	// The subtitle is "province,supercity", or just the super city when
					    	// the province is empty; for example, P and S give "P,S".
					    	String supercityname = TextUtils.isEmpty(item.getSuperCityName())?"":","+item.getSuperCityName();
					    	String province = TextUtils.isEmpty(item.getProvinceName())?"":item.getProvinceName();
					    	if(TextUtils.isEmpty(province)){
					    		SetViewUtils.setView(headviewone, item.getSuperCityName());
					    	}else{
					    		SetViewUtils.setView(headviewone, province+supercityname);
					    	}
				    	}
			    	}
			    	CityViewHolder cityviewholder = new CityViewHolder();
			    	cityviewholder.headview = headview;
			    	cityviewholder.headviewone = headviewone;
			    	currentview.setTag(cityviewholder);
			    	// History is saved before returning, so the tapped city is stored even when
			    	// chooseinterface is null.
			    	currentview.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//存储历史
							VeDbUtils.save_city_hitory(model,item);
							if(type == 0) {
								// 数据返回
								Intent i = new Intent();
								i.putExtra("cityContent", item);
								((Activity)v.getContext()).setResult(100, i);
								((Activity)v.getContext()).finish();
							}else if (chooseinterface !=null ){
								chooseinterface.choosedCityContent(item);
							}
						}
					});
					break;
			}
		} else {
			// Recycled views of the matching type are rebound from their holder to the current
			// section and position.
			switch (itemViewType) {
			case 0:
				LocationViewHolder loactionviewholder = (LocationViewHolder) currentview.getTag();
				if(loactionflag == 0){
					SetViewUtils.setView(loactionviewholder.location_city_content_tv, "定位中...");
					loactionviewholder.loactionbar.setVisibility(View.VISIBLE);
				}else if(loactionflag == 1){
					if(locacity!=null){
						SetViewUtils.setView(loactionviewholder.location_city_content_tv, locacity.getCityName());
						loactionviewholder.loactionbar.setVisibility(View.GONE);
					}else{
						SetViewUtils.setView(loactionviewholder.location_city_content_tv, "定位失败");
						loactionviewholder.loactionbar.setVisibility(View.GONE);
					}
				}else if(loactionflag == -1){
					SetViewUtils.setView(loactionviewholder.location_city_content_tv, "定位失败");
					loactionviewholder.loactionbar.setVisibility(View.GONE);
				}
				// Listeners are set again on each bind; they read the fields when tapped, so they
				// always act on the latest location result.
				loactionviewholder.location_againlocaton_real.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						doLocation();
					}
				  });
				loactionviewholder.location_city_content_tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(loactionflag == 1 && locacity!=null){
							if(type == 0) {
								// 数据返回
								Intent i = new Intent();
								i.putExtra("cityContent", locacity);
								((Activity)context).setResult(100, i);
								((Activity)context).finish();
							}else if (chooseinterface !=null ){
								chooseinterface.choosedCityContent(locacity);
							}
						}
					}
				});
				break;
			case 1:
				HistoryViewHolder  hishistoryviewholder = (HistoryViewHolder) currentview.getTag();
				// A new adapter is created on every bind so the grid shows the current section's
				// list.
				HistoryCityInfoListAdapter hisitorylistadapter = new HistoryCityInfoListAdapter(context, model,citycontents,currentCity,type, chooseinterface);
				hishistoryviewholder.historylayout_gridview.setAdapter(hisitorylistadapter);
				break;
			case 2:
				HotViewHolder hotholder = (HotViewHolder) currentview.getTag();
				HotCityInfoListAdapter hotadapter = new HotCityInfoListAdapter(context, model,citycontents,currentCity,type, chooseinterface);
				hotholder.hotlayout_gridview.setAdapter(hotadapter);
				break;
			case 3:
				CityViewHolder holder = (CityViewHolder) currentview.getTag();
				// Final so the click listener below returns the city bound at this position rather
				// than one from an earlier bind.
				final CityContent it = (CityContent) cityContentGroupDatas.get(section).getItemEntityList().get(position);
		    	if(model == 0){
		    		String cityCode =  TextUtils.isEmpty(it.getCityCode())||TextUtils.isEmpty(it.getCityCode())?"":("("+it.getCityCode()+")");
			    	String gjmc = TextUtils.isEmpty(it.getGjmc())?"":("("+it.getGjmc()+")");
			    	if(gngj == 0){
				    	SetViewUtils.setView(holder.headview, it.getCityName()+cityCode);
			    	}else{
			    		SetViewUtils.setView(holder.headview, it.getCityName());
			    	}
			    	String iscitycode = it.getIscitycode();//是否是城市码
			    	if(gngj == 0 ){
			    		SetViewUtils.setView(holder.headviewone, it.getGjmc());
			    	}else{
			    		if("1".equals(iscitycode)){
				    		SetViewUtils.setView(holder.headviewone, it.getGjmc());
				    	}else{
				    		SetViewUtils.setView(holder.headviewone, it.getAirport());
				    	}
			    	}
		    	}else{
		    		if(model == 2 && gngj == 0){
						String city = it.getCityName()+"\n"+it.getCityEName();
						SpannableString spannableString = new SpannableString(city);
						RelativeSizeSpan sizeSpan07 = new RelativeSizeSpan(0.8f);
						ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
						spannableString.setSpan(colorSpan, it.getCityName().length()+1,city.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						spannableString.setSpan(sizeSpan07, it.getCityName().length()+1, city.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						holder.headview.setText(spannableString);
						SetViewUtils.setView(holder.headviewone, it.getGjmc());
			    	}else{
				    	SetViewUtils.setView(holder.headview, it.getCityName());
				    	String supercityname = TextUtils.isEmpty(it.getSuperCityName())?"":","+it.getSuperCityName();
				    	String province = TextUtils.isEmpty(it.getProvinceName())?"":it.getProvinceName();
				    	if(TextUtils.isEmpty(province)){
				    		SetViewUtils.setView(holder.headviewone, it.getSuperCityName());
				    	}else{
				    		SetViewUtils.setView(holder.headviewone, province+supercityname);
				    	}
			    	}
		    	}
		    	// Replacing the listener matters because a recycled row otherwise keeps returning
		    	// the city it was first built for.
		    	currentview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//存储历史
						VeDbUtils.save_city_hitory(model,it);
						if(type == 0) {
							// 数据返回
							Intent i = new Intent();
							i.putExtra("cityContent", it);
							((Activity)v.getContext()).setResult(100, i);
							((Activity)v.getContext()).finish();
						}else if (chooseinterface != null ){
							chooseinterface.choosedCityContent(it);
						}
					}
				});
		    	break;
			}
		}
		return currentview;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,ViewGroup parent) {
		// CommonViewHolder.getCVH reuses or inflates the header view; the header shows the group's
		// letter text.
		CityContentGroupData groupData =  cityContentGroupDatas.get(section);
		CommonViewHolder viewholder = CommonViewHolder.getCVH(convertView, context, R.layout.cityinfolistgroup_headview);
		TextView view = viewholder.getView(R.id.headviewtext, TextView.class);
		view.setText(groupData.getLetter());
		return viewholder.convertView;
	}

	/**
	 * 更新数据
	 * 
	 * @param groupdatas
	 */
	public void updateData(List<CityContentGroupData> groupdatas) {
		// Keeps the given list reference as is; location state and locacity are untouched, so the
		// location row keeps its result.
		this.cityContentGroupDatas = groupdatas;
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewTypeCount() {
		return 4;
	}

	@Override
	public int getItemViewType(int section, int position) {
		CityContentGroupData groupData =  cityContentGroupDatas.get(section);
		String letter = groupData.getLetter();
		// This local shadows the type field. Current maps to 0, history to 1, hot to 2, and any
		// other letter to 3.
		int type = 0;
		if("当前".equals(letter)){
			type = 0;
		}else if("历史".equals(letter)){
			type = 1;
		}else if("热门".equals(letter)){
			type = 2;
		}else{
			type = 3;
		}
		return type;
	}
}
