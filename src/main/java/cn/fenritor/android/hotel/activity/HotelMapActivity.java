/*
 * Shows hotels on a Baidu map, either as a list of search results (type 1) or as a single hotel's
 * card (types 2 and 4). initWidget reads the intent extras, builds the MapView into the layout and
 * sets the zoom, and the first onResume draws the overlays through init_show. In list mode each
 * hotel gets a pin and a detail card that share a z-index equal to its list position, and the
 * cards appear only after the zoom passes 16. Visibility changes go through a Handler that applies
 * each HotelMarker's stored flag. Tapping a shown card opens the room list, and in single-hotel
 * modes tapping a marker passes the hotel's coordinates and a HotelPoi to HotelMapLogic.jumpMap.
 */
package cn.fenritor.android.hotel.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.entity.HotelMarker;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.entity.ViewCatch;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelMapLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.vip.ui.gzby.R;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_map_layout)
public class HotelMapActivity extends BaseActivity implements
		View.OnClickListener, BaiduMap.OnMarkerClickListener,OnGetGeoCoderResultListener {
	/**
	 * Holds every BitmapDescriptor made for markers and is cleared in onDestroy. It is only
	 * created in list mode, so it stays null for single-hotel screens.
	 */
	List<BitmapDescriptor> bitmapDescriptors;
	/**
	 * Mode taken from the "TYPE" extra: 1 is a hotel list, 2 and 4 show one hotel, 4 also relabels
	 * the card, and 3 matters only in onMarkerClick. It stays 0 when the intent has no extras.
	 */
	private int type;
	GeoCoder mSearch=null;
	@ViewInject(R.id.hotel_map_mapview_layout)
	LinearLayout hotel_map_mapview_layout;
	@ViewInject(R.id.hotel_map_plus_layout)
	LinearLayout plus_layout;
	@ViewInject(R.id.hotel_map_sub_layout)
	private LinearLayout hotel_map_sub_layout;
	@ViewInject(R.id.hotel_map_docenter_layout)
	private LinearLayout hotel_map_docenter_layout;

	private MapView mMapView;
	private BaiduMap mBaiduMap;
	/**
	 * Last marker added to the map; MarkerVisable and delMarker treat null as "no markers yet" and
	 * do nothing.
	 */
	private Marker mMarker;

	/**
	 * Zoom seen at the end of the previous status change. It starts at 0, so the first finished
	 * change above 16 shows the detail cards.
	 */
	private float LastZoomLevel = 0;
	/**
	 * Starts at 14 for the MapStatus built in initMap, is replaced by the mode-specific zoom in
	 * initWidget, and is refreshed from the map after each change.
	 */
	private float zoomLevel = 14;
	private final float criticalValue = 16;

	private  Hotel roomListJump;
	/**
	 * Next z-index to assign. Each overlay builder resets it to 0, so the pin and the card for
	 * hotel i both get z-index i.
	 */
	int index;
	int width, height;
	ArrayList<Hotel> htlist ;
	/**
	 * Pins for htlist, in list order and created as visible; detail_markers holds the cards in the
	 * same order but hidden, so a marker's z-index finds both its card and its hotel.
	 */
	ArrayList<HotelMarker> price_markers = new ArrayList<HotelMarker>();
	ArrayList<HotelMarker> detail_markers = new ArrayList<HotelMarker>();

	/**
	 * Overlays are drawn only on the first onResume; later resumes only resume the map view, so
	 * markers are not added twice.
	 */
	private boolean isfirst = true;

	@Override
	public void initWidget() {
		// Must run before initMap and the zoom choice below, because both read type.
		initJumpData();
		initMap();
		if (2 == type||type == 4) {
			zoomLevel = 16;
		} else if (type == 1) {
			// A list search that is not a nearby search (type 2) and has no POI zooms out to 11;
			// every other list search uses 15.
			if(HotelCache.getInstance().getCacheSearch().getType()!=2&&HotelCache.getInstance().getCacheSearch().getPoi()==null){
				zoomLevel=11;
			}else{
				zoomLevel = 15;	
			}

		}

		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));

		// 放大
		plus_layout.setOnClickListener(this);
		// 缩小
		hotel_map_sub_layout.setOnClickListener(this);
		// 回到中心
		hotel_map_docenter_layout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isfirst) {
			isfirst = false;
			init_show();
		}
		mMapView.onResume();
	}

	private void initJumpData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Defaults to list mode when the bundle has no "TYPE" key.
			type = bundle.getInt("TYPE", 1);
			if (1 == type) {
				htlist = (ArrayList<Hotel>) bundle.getSerializable("Hts");
				bitmapDescriptors=new ArrayList<BitmapDescriptor>();
				// One card view is kept and reused for every hotel; each card bitmap is taken from
				// it right after its texts are set.
				viewCatch=new ViewCatch();
			} else {
			roomListJump = (Hotel) bundle.getSerializable("HOTEL");
			}
		}
	}
	ViewCatch viewCatch;
	private void initMap() {
		// The SDK is initialized before the GeoCoder and MapView are created.
		SDKInitializer.initialize(VeApplication.getAppContext());
		 mSearch = GeoCoder.newInstance();
		MapStatus ms;
		// Centers on the last known location when both coordinates are non-zero, otherwise on a
		// fixed point.
		if(VeApplication.mlatitude!=0&&VeApplication.mlontitude!=0){
		 ms = new MapStatus.Builder()
		.target(new LatLng(VeApplication.mlatitude, VeApplication.mlontitude))
				.zoom(zoomLevel).build();
		}else{
			 ms = new MapStatus.Builder()
			.target(new LatLng(39.904965,116.327764))
					.zoom(zoomLevel).build();
		}
		BaiduMapOptions bMapOptions = new BaiduMapOptions();
		// The built-in zoom controls are off because the layout's plus, minus and center buttons
		// drive the zoom.
		bMapOptions.zoomControlsEnabled(false).mapStatus(ms);
		mMapView = new MapView(this, bMapOptions);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mMapView.setLayoutParams(params);
		hotel_map_mapview_layout.addView(mMapView);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setOnMarkerClickListener(this);
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		UiSettings mUiSettings = mBaiduMap.getUiSettings();
		// 允许指南针
		mUiSettings.setCompassEnabled(true);
		mSearch.setOnGetGeoCodeResultListener(this);
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			@Override
			public void onMapStatusChangeStart(MapStatus arg0) {}
			@Override
			public void onMapStatusChangeStart(MapStatus arg0, int arg1) {}

			@Override
			public void onMapStatusChangeFinish(MapStatus arg0) {
				// The detail cards toggle only when the zoom crosses 16 between two finished
				// changes. For example, 15.2 to 16.5 shows them and 16.5 to 15.8 hides them.
				// Ending at exactly 16 does neither, and because the comparisons are strict, a
				// later move from 16 to 17 does not show them either.
				zoomLevel = mBaiduMap.getMapStatus().zoom;
				if (1 == type) {
					// 缩放越过临界值时切换详细标记的显示
					if (zoomLevel > criticalValue
							&& LastZoomLevel < criticalValue) {
						MarkerVisable(detail_markers, true);
					} else if (zoomLevel < criticalValue
							&& LastZoomLevel > criticalValue) {
						MarkerVisable(detail_markers, false);
					}
				}
				LastZoomLevel = arg0.zoom;
			}

			@Override
			public void onMapStatusChange(MapStatus arg0) {
			}

			
		});
		// Only list mode puts the user's location dot on the map at start.
		if (type == 1) {
			// 显示当前位置
			navigateTo();
		}
		try {
			// Starts location updates; any exception is only printed.
			VeApplication.mLocationClient.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the cached search range and scales it by 1000 for the circle radius, truncating the
	 * result. For example, "1.5" gives 1500. A null or non-numeric range throws here.
	 */
	private int getCircleSize(){
		String sousuofanwei = HotelCache.getInstance().getCacheSearch().getRange();
		Double distance = Double.valueOf(sousuofanwei);
		distance = Arith.mul(distance, 1000);
		return distance.intValue();
	}

	private void navigateTo() {
		// The location dot is set only when both stored coordinates are non-zero.
		if(VeApplication.mlatitude!=0&&VeApplication.mlontitude!=0){
			MyLocationData.Builder builder = new MyLocationData.Builder();
			builder.latitude(VeApplication.mlatitude);
			builder.longitude(VeApplication.mlontitude);
			MyLocationData locData = builder.build();
			mBaiduMap.setMyLocationData(locData);
		}
	}

	private void init_show() {
		if (2 == type||type == 4) {

			showLocationOverlay("", true);
		} else {
			if (htlist != null) {
				// 设置价格标记
				initPriceOverlay(htlist);
				// 设置详细标记
				 initDetailOverlay(htlist);
				 // Pins are shown at once, and the cards stay hidden until the zoom passes 16.
				 MarkerVisable(price_markers, true);
				// The range circle is drawn only for a nearby search (type 2). It is centered on
				// the stored location even when that location is zero.
				if(HotelCache.getInstance().getCacheSearch().getType()==2){
				// 以当前位置为中心画出搜索范围
             	CircleOptions co = new CircleOptions();
	           	LatLng point = new LatLng (VeApplication.mlatitude, VeApplication.mlontitude);
	           	co.center(point);
	        	co.radius(getCircleSize());
	        	co.fillColor(Color.parseColor("#30005AFF"));
	        	//添加覆盖物
	        	mBaiduMap.addOverlay(co);
				}

				MarkerVisable(detail_markers, false);
				// 定位至第一个点
				Hotel ht = htlist.get(0);
				timer(ht.getBdjd(), ht.getBdwd());
			}
		}

	}

	/**
	 * For each hotel, fills the shared card view, turns it into a bitmap and adds a marker with
	 * z-index equal to its list position. The marker is recorded as hidden.
	 */
	private void initDetailOverlay(final List<Hotel> list) {
		index = 0;
		for (final Hotel item : list) {
			View detailView;
			if(viewCatch.getDetailview()==null){
				detailView = getLayoutInflater().inflate(R.layout.hotel_map_price_detail,null);
				viewCatch.setDetailview(detailView);
			}else{
				detailView=viewCatch.getDetailview();
			}
			TextView price = (TextView) detailView.findViewById(R.id.hotel_map_price_detail_price);
			TextView name = (TextView) detailView.findViewById(R.id.hotel_map_price_detail_name);
			TextView detail_ywname= (TextView)detailView.findViewById(R.id.hotel_map_price_detail_ywname);
			TextView info = (TextView) detailView.findViewById(R.id.hotel_map_price_detail_info);
			// 英文名为空时隐藏
			String jdywmc = item.getJdywmc();
			if (TextUtils.isEmpty(jdywmc)){
					detail_ywname.setVisibility(View.GONE);
			}else{
				detail_ywname.setVisibility(View.VISIBLE);
				SetViewUtils.setView(detail_ywname, jdywmc);
			}
			name.setText(item.getJdzwmc());
			// Shows the lowest price with a currency sign and a suffix, e.g. a zdj of "299" gives
			// "¥299起".
			price.setText("¥" + item.getZdj() + "起");
			info.setText(item.getXjmc());
			BitmapDescriptor bitmaps = BitmapDescriptorFactory.fromView(detailView);
			bitmapDescriptors.add(bitmaps);
			final double lat = item.getBdwd();
			final double lon = item.getBdjd();
			final LatLng lng = new LatLng(lat, lon);
			// If adding the overlay throws, the coordinates are logged, no HotelMarker is recorded
			// and index does not advance.
			try {
				OverlayOptions overlayOptions = new MarkerOptions()
						.position(lng).icon(bitmaps).zIndex(index);
				mMarker = (Marker) mBaiduMap.addOverlay(overlayOptions);
				detail_markers.add(new HotelMarker(mMarker, false));
				index++;

				detailView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						jumpRoomPrice(item);
					}
				});
			} catch (Exception e) {
				LogUtils.e(lat+" "+lon+"-----------"+lng);
			}
		}
	}

	/**
	 * Adds the same pin icon at each hotel's position, with z-index equal to its list position,
	 * and records it as visible.
	 */
	private void initPriceOverlay(List<Hotel> list) {
		index = 0;
		for (final Hotel item : list) {
			BitmapDescriptor bitmaps = BitmapDescriptorFactory
					.fromResource(R.mipmap.hotel_d);
			bitmapDescriptors.add(bitmaps);
			final double lat = item.getBdwd();
			final double lon = item.getBdjd();
			final LatLng lng = new LatLng(lat, lon);
			OverlayOptions overlayOptions = new MarkerOptions().position(lng)
					.icon(bitmaps).zIndex(index);
			mMarker = (Marker) mBaiduMap.addOverlay(overlayOptions);
			price_markers.add(new HotelMarker(mMarker,true));

			index++;

		}

	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// what 2 carries a HotelMarker whose stored show flag setVisible applies. What 1 and
			// any other value do nothing.
			switch (msg.what) {
			case 1:

				break;
			case 2:
				HotelMarker marker=(HotelMarker) msg.obj;
				marker.setVisible();
				break;

			default:
				break;
			}
		}

	};

	/**
	 * Sets every marker's flag right away, but visibility changes only when each queued message is
	 * handled. Any open info window is closed first.
	 */
	public void MarkerVisable(final List<HotelMarker> markers, final boolean isshow) {
		mBaiduMap.hideInfoWindow();
		if (mMarker != null && markers.size() > 0) {
					for (HotelMarker mark : markers) {
					Message msg = new Message();
					msg.what = 2;
					msg.obj =mark;
					mark.setShwo(isshow);
					handler.sendMessage(msg);
					}

		}
	}

    /**
     * In the non-detail branch, the first call uses the stored location and later calls use the
     * map point at screen position (width/2, height/2).
     */
    private boolean first = true;
	/**
	 * Builds the single-hotel card from roomListJump, which must be non-null here because its
	 * fields are read unconditionally. The marker is added only when a location was found.
	 */
	private void showLocationOverlay(String p, boolean isDetail) {
		LatLng location=null;
		Point pp = new Point(width / 2, height / 2);
		if (isDetail) {
			// The hotel is placed and centered only when both of its coordinates are positive.
			if(roomListJump!=null&&roomListJump.getBdwd()>0&&roomListJump.getBdjd()>0){//定位点
			location = new LatLng(roomListJump.getBdwd(),
					roomListJump.getBdjd());
			timer(roomListJump.getBdjd(), roomListJump.getBdwd());
			p=roomListJump.getJddz();
			}
		} else {
			if(first){
				 location = new LatLng(VeApplication.mlatitude, VeApplication.mlontitude);
				 first=false;
			}else{
			 location = mBaiduMap.getProjection().fromScreenLocation(pp);
			}
		}
		navigateTo();
		View mView = getLayoutInflater().inflate(
				R.layout.hotel_map_price_detail, null);
		TextView price = (TextView) mView
				.findViewById(R.id.hotel_map_price_detail_price);
		TextView name = (TextView) mView
				.findViewById(R.id.hotel_map_price_detail_name);
		TextView start_title = (TextView) mView
				.findViewById(R.id.hotel_map_price_detail_start_title);
		TextView info = (TextView) mView
				.findViewById(R.id.hotel_map_price_detail_info);
		TextView detail_ywname= (TextView)mView.findViewById(R.id.hotel_map_price_detail_ywname);
		// Type 4 switches the card's leading label to the rating text.
		if (type == 4) {
			SetViewUtils.setView(start_title, "评分:");
		
		}
		String jdywmc = roomListJump.getJdywmc();

		if (TextUtils.isEmpty(jdywmc)){
			detail_ywname.setVisibility(View.GONE);
		}else{
			detail_ywname.setVisibility(View.VISIBLE);
			SetViewUtils.setView(detail_ywname, jdywmc);
		}		
		SetViewUtils.setView(info, roomListJump.getXjmc());
		SetViewUtils.setView(name, roomListJump.getJdzwmc());
		// A blank price leaves the layout's default price text in place.
		if(StringUtils.isNotBlank(roomListJump.getZdj())){ 
			SetViewUtils.setView(price, "¥" + roomListJump.getZdj() + "起");
		}
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(mView);
		if (bitmap != null && location != null) {
			OverlayOptions overlayOptions = new MarkerOptions()
					.position(location).icon(bitmap).zIndex((index + 2));
			Marker ma = (Marker) mBaiduMap.addOverlay(overlayOptions);
			markers.add(new HotelMarker(ma, true));
		}
		// bitmapDescriptors is null outside list mode, so the descriptor is kept only there.
		if(bitmapDescriptors!=null){
		bitmapDescriptors.add(bitmap);
		}
	}

	/**
	 * Removes the hotel pins and cards from the map, then adds one icon marker at the given point
	 * with z-index 0.
	 */
	private void init_location_Overlay(double lat, double lng) {
		delMarker();
		View popview = getLayoutInflater().inflate(R.layout.hotel_map_popview,
				null);

		TextView image = (TextView) popview.findViewById(R.id.image);
		image.setBackgroundResource(R.mipmap.icon_mark_hotel);
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(popview);

		LatLng location = new LatLng(lat, lng);
		OverlayOptions overlayOptions = new MarkerOptions().position(location)
				.icon(bitmap).zIndex(0);
		mMarker = (Marker) mBaiduMap.addOverlay(overlayOptions);
		markers.add(new HotelMarker(mMarker, true));
	}
	/**
	 * Holds the single-hotel card and location icon markers, separate from the list-mode lists.
	 */
	ArrayList<HotelMarker> markers = new ArrayList<HotelMarker>();

	/**
	 * Removes the pins and cards from the map but leaves both lists unchanged. It does nothing
	 * while mMarker is null.
	 */
	private void delMarker() {
		mBaiduMap.hideInfoWindow();
		if (mMarker != null) {
			if(price_markers.size() > 0){
			for (int i = 0; i < price_markers.size(); i++) {
				price_markers.get(i).getMarker().remove();
			}
			}
			if(detail_markers.size() > 0){
			for (int i = 0; i < detail_markers.size(); i++) {
				detail_markers.get(i).getMarker().remove();
			}
			}

		}
	}
	/**
	 * Centers the map on (lat, lon) with an animation. It skips the move when either coordinate is
	 * zero or negative. postAtTime treats 1000 as an absolute uptime in milliseconds, so the
	 * runnable runs when the main loop reaches it rather than after a fixed delay.
	 */
	public void timer(final double lon,final double lat){//地图中心移动到指定点         
	    final Handler handler = new Handler();  
	    handler.postAtTime(new Runnable() {

			@Override
			public void run() {     
				if(lon>0&&lat>0){
					LatLng ll = new LatLng(lat, lon);
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
					mBaiduMap.animateMapStatus(u);
				}
			}
		}, 1000);
	}
		@Override
		public void onGetGeoCodeResult(GeoCodeResult arg0) {
			
		}
		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			// Only failures are reported, as a toast; a successful reverse geocode is ignored.
			if (result == null
					|| result.error != SearchResult.ERRORNO.NO_ERROR) {
				ToastUtils.Toast_default("抱歉，未能找到结果");
			}
		}
	@Override
	public boolean onMarkerClick(Marker marker) {
		if (1 == type) {
			// The tapped marker's z-index is its hotel's list position. A pin and its card share
			// that value, so tapping either one acts on the same hotel.
			if(htlist!=null&&htlist.size()>0&&marker.getZIndex()>=0){
		HotelMarker mark = detail_markers.get(marker.getZIndex());
		// First tap hides all cards and shows this hotel's card; a tap while its card is shown
		// opens the room list.
		if (!mark.isShwo()) {
			 MarkerVisable(detail_markers, false);
			 Message msg = new Message();
			 msg.what = 2;
			 msg.obj = mark;
			 mark.setShwo(true);
			 handler.sendMessage(msg);
		} else {
			jumpRoomPrice(htlist.get(marker.getZIndex()));
		}
			}
		}else if (2 == type || 3 == type||4==type) {
			// Builds a POI from the hotel's address and coordinates. The city comes from the list
			// request, or from the cached search when the request's city is blank.
			boolean isinternationa = HotelCache.getInstance().getCacheSearch().isinternationa();
            if(roomListJump!=null){
            	HotelPoi poi=new HotelPoi();
            	poi.setPnm(roomListJump.getJddz());
            	poi.setLat(String.valueOf(roomListJump.getBdwd()));
            	poi.setLon(String.valueOf(roomListJump.getBdjd()));
            	if(StringUtils.isNotBlank(HotelCache.getInstance().getHotelListRequest().getSzcs())){
            		poi.setCsbh(HotelCache.getInstance().getHotelListRequest().getSzcs());
            	}else{
            		poi.setCsbh(HotelCache.getInstance().getCacheSearch().getSruCityId());
            	}
        		RentCarTravelInfo travelInfo = null;
        		// Travel info is sent only in B2G travel mode; otherwise jumpMap gets null.
        		if("B2G".equals(VeApplication.getAppTravelType())){ 
        			travelInfo = new RentCarTravelInfo();	
        			travelInfo.setCllx(HotelCache.getInstance().getHotelListRequest().getCllx()); 
        			CommonTravelInfo travelInfo1 = CacheB2GData.getCurrenttravelinfo();
    				if(travelInfo1!=null){
    					travelInfo.setClsx(travelInfo1.getTravelitems());
    				}  			
        		}
            	HotelMapLogic.jumpMap(travelInfo,this, String.valueOf(roomListJump.getBdjd()),String.valueOf(roomListJump.getBdwd()), roomListJump.getJdzwmc(), poi,isinternationa);
            }
		}
		// Returning false leaves the map's default marker-click handling in place.
		return false;

	}

	private void initPopOverlay(int index, Hotel ht) {
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hotel_map_plus_layout:
			// Each press changes the zoom by 0.9 from the last level the map reported, since
			// onMapStatusChangeFinish refreshes zoomLevel.
			zoomLevel = zoomLevel + (float) 0.9;
			MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(zoomLevel);
			mBaiduMap.setMapStatus(msu);
			break;
		case R.id.hotel_map_sub_layout:
			zoomLevel = zoomLevel - (float) 0.9;
			MapStatusUpdate msu1 = MapStatusUpdateFactory.zoomTo(zoomLevel);
			mBaiduMap.setMapStatus(msu1);
			break;
		case R.id.hotel_map_docenter_layout:
			// Re-centering needs a known location; otherwise a location-failure toast is shown.
			if(VeApplication.mlatitude!=0&&VeApplication.mlontitude!=0){
			LatLng ll = new LatLng(VeApplication.mlatitude, VeApplication.mlontitude);
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
			mBaiduMap.animateMapStatus(u);
			}else{
				ToastUtils.Toast_default("定位失败");
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Picks the international or domestic room list from the cached search flag and passes the
	 * hotel through HotelCache rather than intent extras.
	 */
	private void jumpRoomPrice(Hotel ht) {
		boolean is = HotelCache.getInstance().getCacheSearch().isinternationa();
		Intent intent = null;
		if (is) {
			intent = new Intent(this, HotelInternationalRoomListActivity.class);
		} else {
			intent = new Intent(this, HotelRoomListActivity.class);
		}

		HotelCache.getInstance().setChooseHotelCache(ht);
		startActivity(intent);

	}

	@Override
	protected void onDestroy() {
		// Releases the descriptors, markers and overlays before the MapView itself is destroyed,
		// and calls super last.
		if(bitmapDescriptors!=null){
		bitmapDescriptors.clear();
		}
		if (mMarker != null) {
			mMarker.remove();
		}
		if (mBaiduMap != null) {
			mBaiduMap.clear();
		}
		if (price_markers != null) {
			price_markers.clear();
		}
		if (detail_markers != null) {
			detail_markers.clear();
		}
		// 退出时销毁地图
		if (mMapView != null) {
			mMapView.removeAllViews();
			mMapView.onDestroy();
		}
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// The map view must follow the activity's pause, as it does in onResume.
		mMapView.onPause();
	}

}
