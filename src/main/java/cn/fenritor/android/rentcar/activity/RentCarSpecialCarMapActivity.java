/*
 * Lets the user pick a place and returns it to the calling screen as a HotelPoi. initWidget reads
 * the starting location from the launching intent, builds the map and its single marker, and wires
 * the search box, the city picker and the bottom "current address" row. Panning the map drags the
 * marker with the centre; when panning stops, mapMoveSearch sends the centre to the server and
 * fills the info window, the bottom row and the bottom list with the nearby addresses it gets
 * back. Typing two or more characters swaps the map for a keyword result list, one character shows
 * the stored history, and an empty box shows the map again. Both lookups share nearPlaceRequest,
 * so each path overwrites the fields it needs just before its call.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.PoiListRequest;
import cn.fenritor.android.hotel.response.NearLocationResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentLayout;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.rentcar.adapter.RentcarSearchAdapter;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import cn.fenritor.android.rentcar.fragment.RentCarSelectCommonAddressFragment;
import cn.fenritor.android.rentcar.logic.SearchLogic;
import cn.fenritor.vip.ui.gzby.R;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**地图展示
 */
@ContentView(R.layout.special_car_map_layout)
public class RentCarSpecialCarMapActivity extends BaseActivity {
    /**
     * Created only by initMap; stays null when the starting location has no coordinates, and the
     * lifecycle overrides check for that.
     */
    private MapView mMapView;
    /**
     * The one marker on the map, added by initOverlay and then only moved, never re-added. It is
     * null until initOverlay runs with a loaded icon, so the bottom-row click and backToLocation
     * check for null before using it.
     */
    private Marker mMarker;
    /**
     * City whose id filters the history list and the searches; initJump fills it and a city-picker
     * result replaces it.
     */
    private CityContent currentCity;
    @ViewInject(R.id.special_car_poi_history_listview)
    ListView poi_history_listview;
    @ViewInject(R.id.special_car_map_mapview_layout)
    private LinearLayout mapview_layout;

    @ViewInject(R.id.special_car_poi_bottom_listview)
    private ListView special_car_poi_bottom_listview;
    /**
     * Keyword search results; poiHistoryAdapter holds the stored history for the current city.
     */
    private RentcarSearchAdapter poiAdapter, poiHistoryAdapter;
    @ViewInject(R.id.special_car_poi_history_layout)
    LinearLayout poi_history_layout;
    @ViewInject(R.id.special_car_poi_search)
    private ClearEditText special_car_poi_search;
    @ViewInject(R.id.special_car_map_surrounding_place)
    private LinearLayout surrounding_place;
    @ViewInject(R.id.special_car_poi_bottom_current)
    private TextView special_car_poi_bottom_current;
    private BaiduMap mBaiduMap;
    BitmapDescriptor markerIcon;
    private RentcarSearchAdapter bottomPoiAdapter;
    /**
     * Starting location taken from the intent in initJump, or a fixed default city with no
     * coordinates when the intent carries none.
     */
    private Dzdx locationResponse;
    @ViewInject(R.id.special_car_poi_search_content)
    private ContentLayout special_car_poi_search_content;
    @ViewInject(R.id.special_car_map_location_img)
    ImageView location_img;
    GeoCoder mSearch = null;
    @ViewInject(R.id.special_car_poi_local_city)
    private TextView local_city;
    @ViewInject(R.id.special_car_poi_local_city_rly)
    RelativeLayout local_city_rly;

    /**
     * Holds the city id and the typed keyword; its value is echoed in the no-result message, while
     * nearPlaceRequest is what the server calls receive.
     */
    private PoiListRequest request = new PoiListRequest();
    /**
     * Shared by map-centre lookups and keyword searches; coordinates set by the last map move stay
     * on it for later keyword searches.
     */
    private GetNearPlaceRequest nearPlaceRequest = new GetNearPlaceRequest();

    @Override
    public void initWidget() {
        // Must exist before initJump, which writes the starting city id and name into it.
        currentCity = new CityContent();
        // Runs first because everything below, including the fragment arguments and the map setup,
        // reads locationResponse.
        initJump();
        RentCarSelectCommonAddressFragment selectCommonAddressFragment = new RentCarSelectCommonAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DZDX", locationResponse);
        selectCommonAddressFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.rent_special_car_common_address_layout, selectCommonAddressFragment).commit();

        // With both coordinates the map and marker are built; otherwise no map exists, mBaiduMap
        // stays null and the search results are hidden in favour of the history panel.
        if (locationResponse != null) {
            if (StringUtils.isNotBlank(locationResponse.getLon()) && StringUtils.isNotBlank(locationResponse.getLat())) {

                initMap();
                initOverlay(Double.parseDouble(locationResponse.getLon()), Double.parseDouble(locationResponse.getLat()));
            } else {
                SetViewUtils.setVisible(special_car_poi_search_content, false);
                SetViewUtils.setVisible(poi_history_layout, true);
            }
        }
        // Each list gets its own adapter instance, built with a different mode value.
        bottomPoiAdapter = new RentcarSearchAdapter(null, this, 2);
        special_car_poi_bottom_listview.setAdapter(bottomPoiAdapter);
        poiHistoryAdapter = new RentcarSearchAdapter(null, this, 0);
        poi_history_listview.setAdapter(poiHistoryAdapter);
        ListView poiListView = new ListView(this);
        special_car_poi_search_content.init(poiListView);
        poiAdapter = new RentcarSearchAdapter(null, this, 1);
        poiListView.setAdapter(poiAdapter);
        location_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                backToLocation();
            }

        });
        special_car_poi_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                request.setValue(special_car_poi_search.getText().toString());
                nearPlaceRequest.setGjz(special_car_poi_search.getText().toString());
                nearPlaceRequest.setYwlx("3");
                // For example, typing "a" shows only history, "ab" shows the result list and
                // starts a search, and clearing the box shows the map again.
                SetViewUtils.setVisible(special_car_poi_search_content, s.length() > 1);
                SetViewUtils.setVisible(poi_history_layout, 1 == s.length());
                SetViewUtils.setVisible(mapview_layout, s.length() == 0);
                // A single character never triggers a server search.
                if (s.length() > 1) {
                    refreshShow();
                }
            }
        });
        // Only wired when initMap ran; without a map the view stays on search and history.
        if (mBaiduMap != null) {
            mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {
                    mBaiduMap.hideInfoWindow();
                }

                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {
                    // While dragging, the marker follows the map centre so it always marks the
                    // point that will be looked up.
                    LatLng mCenterLatLng = mapStatus.target;
                    double lat = mCenterLatLng.latitude;

                    double lng = mCenterLatLng.longitude;

                    movelMarker(lat, lng);

                }

                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {

                    // Runs the address lookup once the movement settles, not on every intermediate
                    // frame.
                    LatLng mCenterLatLng = mapStatus.target;
                    double lat = mCenterLatLng.latitude;
                    double lng = mCenterLatLng.longitude;
                    mapMoveSearch(lat, lng);

                }

            });
            // Looks up the starting point once, so the info window and bottom row are filled
            // before the user touches the map.
            if (StringUtils.isNotBlank(locationResponse.getLat()) && StringUtils.isNotBlank(locationResponse.getLon())) {
                mapMoveSearch(Double.parseDouble(locationResponse.getLat()), Double.parseDouble(locationResponse.getLon()));

            }
            SetViewUtils.setView(local_city, locationResponse.getCsmc());
        }
        special_car_poi_bottom_current.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a marker there is no position to return, so the tap is ignored.
                if (mMarker == null) {
                    return;
                }
                // The returned place combines the address text currently in the bottom row with
                // the marker position, so it reflects the last completed lookup.
                NearLocationResponse locationResponse = new NearLocationResponse();
                locationResponse.setArn(special_car_poi_bottom_current.getText().toString());
                HotelPoi poi = locationResponse.changToPOI(mMarker.getPosition().longitude, mMarker.getPosition().latitude);
                doChoose(poi);
            }
        });
        local_city_rly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RentCarSpecialCarMapActivity.this, CityListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("MODEL", 6);
                bundle.putString("TOPVIEW_TITLE", "选择城市");
                // The current city goes both into the intent and into the shared SpecialCache
                // before the picker opens; its answer comes back in onActivityResult under the
                // same request code.
                bundle.putSerializable("CURRENT_CITY", currentCity);
                SpecialCache.getInstance().poiCity = currentCity;
                intent.putExtras(bundle);
                startActivityForResult(intent, 103);
            }
        });
        getCarHistory();
    }

    /**
     * Shows an info window above the point right away, then asks the server for nearby addresses
     * and rewrites the window title as the request moves through loading, failure or success.
     */
    private void mapMoveSearch(double lat, double lng) {
        LatLng llNew = new LatLng(lat, lng);
        View windowView = View.inflate(this, R.layout.special_car_map_pop, null);
        final TextView mapTitle = (TextView) windowView.findViewById(R.id.special_car_map_pop_title);

        // The negative offset lifts the window by a dimension resource so it sits above the marker
        // icon rather than over it.
        final InfoWindow mInfoWindow = new InfoWindow(windowView, llNew, -(int) getResources().getDimension(R.dimen.dp_51));
        mBaiduMap.showInfoWindow(mInfoWindow);

        // Longitude goes into the jd field and latitude into wd; swapping them would send a
        // different point.
        nearPlaceRequest.setJd(String.valueOf(lng));
        nearPlaceRequest.setWd(String.valueOf(lat));
        // Overwrites the value the text watcher sets, so a later keyword search depends on the
        // watcher setting it back.
        nearPlaceRequest.setYwlx("2");
        HotelLogic.getNearPlace(this, nearPlaceRequest, new HotelInter.LocationCallBack() {
            @Override
            public void requestFail() {

                SetViewUtils.setView(mapTitle, "定位失败,请重试!");
                mBaiduMap.showInfoWindow(mInfoWindow);
            }

            @Override
            public void loading() {
                SetViewUtils.setView(mapTitle, "定位中...");
                mBaiduMap.showInfoWindow(mInfoWindow);
            }

            @Override
            public void requestSuccess(BaseResponse baseResponse) {
                // A null or unexpected response type leaves the window showing the loading text.
                if (baseResponse != null && baseResponse instanceof GetNearPlaceResponse) {
                    GetNearPlaceResponse response = (GetNearPlaceResponse) baseResponse;
                    List<Dzdx> dzjh = response.getDzjh();
                    if (dzjh != null && !dzjh.isEmpty()) {
                        // The first address is taken as the place under the marker: its short name
                        // titles the window, and full address plus name fill the bottom row.
                        Dzdx current = dzjh.get(0);
                        String dz = current.getDz();
                        String dbm = current.getDbm();
                        SetViewUtils.setView(mapTitle, current.getDbm());
                        mBaiduMap.showInfoWindow(mInfoWindow);
                        SetViewUtils.setView(special_car_poi_bottom_current, dz + dbm);
                        // Coordinate parsing is guarded because the server values may be blank or
                        // malformed; a failure only prints the trace and does not stop the list
                        // update.
                        try {
                            double lat = Double.parseDouble(current.getGdlat());
                            double lon = Double.parseDouble(current.getGdlon());
                            if (mMarker.getPosition().latitude == lat) {
                                if (mMarker.getPosition().longitude == lon) {

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ArrayList<RentCarSearchHistory> searchData = new ArrayList<RentCarSearchHistory>();
                        // The bottom list is filled only when there is more than one address, and
                        // then includes the first one too; a single result clears it.
                        if (dzjh.size() > 1) {
                            for (int i = 0; i < dzjh.size(); i++) {
                                searchData.add(dzjh.get(i).changeToRent());
                            }

                        }
                        bottomPoiAdapter.refreshHistory(searchData);
                    } else {
                        SetViewUtils.setView(mapTitle, "定位失败,请重试!");
                        mBaiduMap.showInfoWindow(mInfoWindow);
                    }

                }
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker with no data is ignored; only request code 103 is handled, whatever
        // the result code.
        if (data != null) {
            switch (requestCode) {
            case 103:
                currentCity = (CityContent) data.getSerializableExtra("cityContent");
                if (currentCity != null) {
                    SetViewUtils.setView(local_city, currentCity.getCityName());
                    request.setCityId(currentCity.getCityId());
                    nearPlaceRequest.setCsbh(currentCity.getCityId());
                    Dzdx dzdx = SpecialCache.getInstance().getLoactionResponse();
                    if (dzdx != null) {
                        // When the picked city matches the cached device-location city, the map
                        // and surroundings panel are shown and history hidden; any other city
                        // hides the map and shows a list, since the map only covers the located
                        // area.
                        if (currentCity.getCityId().equals(dzdx.getCsbh())) {
                            SetViewUtils.setVisible(mapview_layout, 0);
                            SetViewUtils.setVisible(surrounding_place, 0);

                            SetViewUtils.setVisible(poi_history_layout, 4);
                            // Re-centres only when the activity was opened for a different city
                            // than the cached location, replacing locationResponse with the cached
                            // one before placing a marker.
                            if (!locationResponse.getCsbh().equals(dzdx.getCsbh())) {
                                locationResponse = SpecialCache.getInstance().getLoactionResponse();
                                initOverlay(Double.parseDouble(locationResponse.getLon()), Double.parseDouble(locationResponse.getLat()));
                            }

                        } else {

                            SetViewUtils.setVisible(mapview_layout, 4);
                            SetViewUtils.setVisible(surrounding_place, 4);
                            SetViewUtils.setVisible(poi_history_layout, 0);
                            // A query of two or more characters is re-run against the new city;
                            // otherwise the history for the new city is loaded.
                            if (StringUtils.isNotBlank(special_car_poi_search.getTextTrim()) && special_car_poi_search.getTextTrim().length() > 1) {
                                refreshShow();
                            } else {
                                getCarHistory();
                            }

                        }
                    }

                }

                break;

            default:
                break;
            }
        }

    }

    /** 移动marker
     * @param lat
     * @param lng
     */
    private void movelMarker(double lat, double lng) {
        LatLng llNew = new LatLng(lat, lng);
        // Hiding the window here keeps a stale address from showing while the marker is in motion;
        // mapMoveSearch shows it again.
        mMarker.setPosition(llNew);
        mBaiduMap.hideInfoWindow();
    }

    private void initJump() {
        Intent intent = getIntent();

        locationResponse = (Dzdx) intent.getSerializableExtra("NearLocationResponse");
        if (locationResponse == null) {
            // The default carries only a city id and name, so initWidget skips the map for it.
            locationResponse = new Dzdx();
            locationResponse.setCsbh("10458");
            locationResponse.setCsmc("武汉");
        }
        // The same city id goes to both requests and to currentCity so search, lookup and history
        // all agree.
        request.setCityId(locationResponse.getCsbh());
        nearPlaceRequest.setCsbh(locationResponse.getCsbh());
        currentCity.setCityId(locationResponse.getCsbh());
        currentCity.setCityName(locationResponse.getCsmc());
        SetViewUtils.setView(local_city, currentCity.getCityName());
    }

    /**
     * 添加覆盖物
     * 
     * @param lon
     * @param lat
     */
    public void initOverlay(double lon, double lat) {
        // 添加 marker 覆盖物

        LatLng llA = new LatLng(lat, lon);
        // markerIcon is loaded only in initMap, so without a map no marker is added and mMarker
        // stays null.
        if (markerIcon != null) {
            // Passes lat first to LatLng although this method takes lon first.
            MarkerOptions ooA = new MarkerOptions().position(llA).icon(markerIcon).zIndex(9).draggable(true);
            ooA.animateType(MarkerOptions.MarkerAnimateType.grow);
            mMarker = (Marker) (mBaiduMap.addOverlay(ooA));

            // The pan and marker placement happen again after the timer delay.
            timer(lon, lat);
        }
    }

    @Override
    protected void onPause() {
        // Map lifecycle calls are forwarded to the MapView as the Baidu SDK needs, skipped when no
        // map was created.
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();

        }

        super.onDestroy();
        // The icon is recycled after the map view is destroyed, so no live marker still draws it.
        if (markerIcon != null) {
            markerIcon.recycle();
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // The SDK is initialised with the application context before any MapView is constructed.
        SDKInitializer.initialize(VeApplication.getAppContext());

        mSearch = GeoCoder.newInstance();
        MapStatus girdStatus;
        // The starting target uses locationResponse coordinates when the app-wide device fix is
        // non-zero, otherwise a fixed built-in point; both start at zoom 14.
        if (VeApplication.mlatitude != 0.0 && VeApplication.mlontitude != 0.0) {
            girdStatus = new MapStatus.Builder().target(new LatLng(Double.parseDouble(locationResponse.getLat()), Double.parseDouble(locationResponse.getLon()))).zoom(14f).build();

        } else {
            girdStatus = new MapStatus.Builder().target(new LatLng(39.904965, 116.327764)).zoom(14f).build();
        }
        BaiduMapOptions options = new BaiduMapOptions();
        options.zoomControlsEnabled(false).mapStatus(girdStatus);

        // Built in code with the options and added to the placeholder layout, so the map fills
        // mapview_layout.
        mMapView = new MapView(this, options);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mMapView.setLayoutParams(layoutParams);
        mapview_layout.addView(mMapView);
        markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_mark_hotel);

        if (mMapView != null) {
            mBaiduMap = mMapView.getMap();
            // 设置地图缩放级别
            MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
            mBaiduMap.setMapStatus(msu);
            // 开启定位图层
            mBaiduMap.setMyLocationEnabled(true);
            UiSettings mUiSettings = mBaiduMap.getUiSettings();
            mUiSettings.setCompassEnabled(true);

            try {
                // Starting the shared location client can throw; the failure is only logged so the
                // map still opens.
                VeApplication.mLocationClient.start();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /** 刷新搜索结果
     * @return void 
     */
    private void refreshShow() {
        // Puts the animated loading drawable in the left slot first; the cast on the next line
        // depends on it being there.
        refreshSearchDrawable(R.drawable.search_loading_anim);

        final AnimationDrawable animationDrawable = (AnimationDrawable) special_car_poi_search.getCompoundDrawables()[0];
        animationDrawable.start();
        special_car_poi_search_content.showContentView();

        // Sends nearPlaceRequest with the keyword the watcher set; the animation stops on success
        // or failure, and loading does nothing.
        SearchLogic.refreshLocaCity(this, nearPlaceRequest, true, new HotelInter.LocationCallBack() {
            @Override
            public void requestFail() {

                animationDrawable.stop();
            }

            @Override
            public void loading() {
            }

            @Override
            public void requestSuccess(BaseResponse baseResponse) {
                animationDrawable.stop();
                if (baseResponse != null && baseResponse instanceof GetNearPlaceResponse) {
                    GetNearPlaceResponse response = (GetNearPlaceResponse) baseResponse;
                    List<Dzdx> dzjh = response.getDzjh();
                    ArrayList<RentCarSearchHistory> searchData = new ArrayList<RentCarSearchHistory>();
                    if (dzjh != null && !dzjh.isEmpty()) {
                        for (Dzdx item : dzjh) {
                            searchData.add(item.changeToRent());
                        }

                        // Passes the keyword with the results, unlike the empty case below.
                        poiAdapter.refreshHistory(searchData, nearPlaceRequest.getGjz());
                    } else {
                        // An empty response clears old results before the not-found message naming
                        // the typed value is shown.
                        poiAdapter.refreshHistory(searchData);
                        special_car_poi_search_content.showInfoMessage("很抱歉未找到您输入的地标[" + request.getValue() + "]，请输入其他关键地标，比如，小区、大厦、学校、医院、酒店、地铁站、公交站、加油站等地标名称。");
                    }
                }
            }
        });
    }
    private void refreshSearchDrawable(int resDrable) {
        Drawable drawableleft = getResources().getDrawable(resDrable);
        // Bounds must be set explicitly because setCompoundDrawables does not size the drawable.
        drawableleft.setBounds(0, 0, drawableleft.getMinimumWidth(), drawableleft.getMinimumHeight());
        special_car_poi_search.setCompoundDrawables(drawableleft, null, null, null);
    }

    /**
     * After one second pans the map to the point and puts the marker there. Only positive
     * coordinates are used: lon 10.5, lat 20.25 pans, while a zero or negative value on either
     * axis does nothing.
     */
    public void timer(final double lon, final double lat) {

        // The Handler is created on the calling thread, so callers must be on the UI thread for
        // the map calls in run.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                if (lon > 0 && lat > 0) {
                    LatLng ll = new LatLng(lat, lon);

                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                    mBaiduMap.animateMapStatus(u);
                    mMarker.setPosition(ll);
                }

            }
        }, 1000);

    }
    /**
     * Hands the place back under the "POI" key with result code 100 and closes the screen.
     */
    private void doChoose(HotelPoi poi) {
        Intent intent = new Intent();

        intent.putExtra("POI", poi);

        setResult(100, intent);

        finish();
    }

    /**
     * 历史记录
     * @return void 
     */
    public void getCarHistory() {
        // Queries the local store for entries with model "1", filtered by the current city id when
        // a city is set.
        RentCarSearchHistory rentCarSearchHistory = new RentCarSearchHistory();

        if (currentCity != null) {
            rentCarSearchHistory.setCsbh(currentCity.getCityId());
        }

        rentCarSearchHistory.setModel("1");
        ArrayList<RentCarSearchHistory> historyList = VeDbUtils.getCarPoiHistory(rentCarSearchHistory);

        poiHistoryAdapter.refreshHistory(historyList);

    }
    public void backToLocation() {
        // Does nothing until a device fix exists and the marker is on the map. The marker moves at
        // once, the address lookup runs, and the map pans after the timer delay.
        if (mMarker != null && VeApplication.mlatitude != 0.0 && VeApplication.mlontitude != 0.0) {
            movelMarker(VeApplication.mlatitude, VeApplication.mlontitude);
            mapMoveSearch(VeApplication.mlatitude, VeApplication.mlontitude);
            // Note the argument order: movelMarker and mapMoveSearch take latitude first, timer
            // takes longitude first.
            timer(VeApplication.mlontitude, VeApplication.mlatitude);
        }
    }
}
