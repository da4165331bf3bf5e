/*
 * Lets the user pick a pick-up point on a Baidu map above a car-type fragment. initWidget builds
 * the map and registers a status listener. While the map is dragged, a draggable marker follows
 * the centre and the info window is hidden. When the drag ends, a new info window is built at the
 * centre and the nearest place is requested from HotelLogic.getNearPlace. The callback writes its
 * status text into the info window and the fragment, and on success keeps the first result in
 * currentLocation. The fields mapTitle, time_layout and mInfoWindow are replaced on every search,
 * so callbacks write to whichever views are current when they run.
 */
package cn.fenritor.android.rentcar.activity;

import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.rentcar.fragment.RentCarSZCarTypeFragment;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rent_car_sz_search_activity)
public class RentCarSZSearchActivity extends BaseActivity {

    @ViewInject(R.id.rent_car_sz_search_topview)
    TopView topView;

    @ViewInject(R.id.rent_car_sz_search_car_type_layout)
    LinearLayout car_type_layout;

    /**
     * The fragment receives every status and address update through refreshDepartText, so it must
     * be attached before any search callback fires.
     */
    RentCarSZCarTypeFragment carTypeFragment = new RentCarSZCarTypeFragment();

    @ViewInject(R.id.rent_car_sz_search_mapview_layout)
    LinearLayout mapview_layout;

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    InfoWindow mInfoWindow;
    TextView mapTitle;
    BitmapDescriptor locationIcon;
    private Marker mMarker;
    GeoCoder mSearch = null;//地理位置解析
    /**
     * A single request object is reused for every lookup, and getLocation overwrites its fields
     * each time.
     */
    private GetNearPlaceRequest nearPlaceRequest = new GetNearPlaceRequest();
    /**
     * While true, each successful lookup also stores its first result in SpecialCache.
     */
    boolean isFirst = true;

    /**
     * Holds the first place from the latest successful lookup. It keeps its previous value when a
     * lookup fails or returns no places.
     */
    public Dzdx currentLocation;

    @Override
    public void initWidget() {

        //title
        topView.setTitle("用车");

        /**
         * car type fragment
         */
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Commits the fragment before the map exists, so carTypeFragment is already in place when
        // the first location callback arrives.
        transaction.add(R.id.rent_car_sz_search_car_type_layout, carTypeFragment).commit();

        initMap();

        // mBaiduMap is set only inside initMap's MapView check, so the listener is registered only
        // when the map was created.
        if (mBaiduMap != null) {
            mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {
                    // The info window is hidden as soon as a move starts, because it is anchored
                    // to the old centre.
                    mBaiduMap.hideInfoWindow();
                }

                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {
                    // Keeps the marker on the map centre for every intermediate frame of the move.
                    LatLng mCenterLatLng = mapStatus.target;
                    double lat = mCenterLatLng.latitude;
                    double lng = mCenterLatLng.longitude;

                    movelMarker(lat, lng);
                }

                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    // Starts a lookup only once the move has ended, which avoids one network
                    // request per frame.
                    LatLng mCenterLatLng = mapStatus.target;
                    double lat = mCenterLatLng.latitude;
                    double lng = mCenterLatLng.longitude;

                    mapMoveSearch(lat, lng);
                }
            });
        }

        // Without a location fix, no marker is created, so mMarker stays null. The listener's
        // movelMarker and a later backToLocation then leave the marker alone.
        if (VeApplication.mlatitude != 0 && VeApplication.mlontitude != 0) {
            // Parameter order differs between these helpers. initOverlay and initMinePlace take
            // longitude first, while initInfoWindow and getLocation take latitude first.
            initOverlay(VeApplication.mlontitude, VeApplication.mlatitude);
            initMinePlace(VeApplication.mlontitude, VeApplication.mlatitude);
            initInfoWindow(VeApplication.mlatitude, VeApplication.mlontitude);
            getLocation(VeApplication.mlatitude, VeApplication.mlontitude);
        }

    }

    RelativeLayout time_layout;
    View windowView;

    /**
     * Inflates a new window view and rebinds mapTitle and time_layout to it, then anchors an
     * InfoWindow at the point. The negative dp_40 offset draws it above the anchor. The window is
     * not shown here; getLocation and its callbacks show it.
     */
    private void initInfoWindow(double lat, double lng) {
        LatLng llNew = new LatLng(lat, lng);

        windowView = View.inflate(RentCarSZSearchActivity.this, R.layout.sz_car_search_location_layout, null);
        mapTitle = (TextView) windowView.findViewById(R.id.sz_car_type_title);
        time_layout = (RelativeLayout) windowView.findViewById(R.id.sz_car_type_time_layout);

        /**
         * init InfoWindow
         */
        mInfoWindow = new InfoWindow(windowView, llNew, -(int) getResources().getDimension(R.dimen.dp_40));
    }

    /**
     * Must rebuild the window before getLocation, because getLocation shows mInfoWindow straight
     * away and its callbacks write into the new mapTitle.
     */
    private void mapMoveSearch(double lat, double lng) {
        initInfoWindow(lat, lng);
        getLocation(lat, lng);
    }

    /**
     * Adds the draggable pick-up marker with a grow animation and keeps it in mMarker for later
     * moves. Its zIndex of 9 places it under the position marker added by initMinePlace at 11. It
     * then schedules the camera to move to the point.
     */
    public void initOverlay(double lon, double lat) {
        LatLng llA = new LatLng(lat, lon);
        MarkerOptions ooA = new MarkerOptions().position(llA).icon(locationIcon).zIndex(9).draggable(true);
        ooA.animateType(MarkerOptions.MarkerAnimateType.grow);
        mMarker = (Marker) (mBaiduMap.addOverlay(ooA));

        timer(lon, lat);
    }


    /**
     * Adds a fixed marker at the user's position. It is not stored, so later moves never change
     * it.
     */
    public void initMinePlace(double lon, double lat) {

        BitmapDescriptor bitmaps = BitmapDescriptorFactory
                .fromResource(R.mipmap.head_place);
        LatLng llNew = new LatLng(lat, lon);
        OverlayOptions overlayOptions = new MarkerOptions()
                .position(llNew)  //覆盖物位置点
                .icon(bitmaps)  //marker图标
                .zIndex(11);//marker层级

        mBaiduMap.addOverlay(overlayOptions);
    }


    //移动镜头
    public void timer(final double lon, final double lat) {
        final Handler handler = new Handler();
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                // Coordinates that are zero or negative are skipped, so the camera and the marker
                // stay where they are.
                if (lon > 0 && lat > 0) {
                    LatLng ll = new LatLng(lat, lon);
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                    mBaiduMap.animateMapStatus(u);
                    if (mMarker != null) {
                        mMarker.setPosition(ll);
                    }
                }
            }
        }, 1000);
    }

    /**
     * Moves the pick-up marker only when one was created, but always hides the info window.
     */
    private void movelMarker(double lat, double lng) {
        LatLng llNew = new LatLng(lat, lng);
        if (mMarker != null) {
            mMarker.setPosition(llNew);
        }
        mBaiduMap.hideInfoWindow();
    }

    private void getLocation(double lat, double lng) {
        // Shows the window at once; the loading callback then fills it with progress text.
        mBaiduMap.showInfoWindow(mInfoWindow);
        nearPlaceRequest.setJd(String.valueOf(lng));
        nearPlaceRequest.setWd(String.valueOf(lat));
        // Each lookup sends the same type code of 2 with the longitude and latitude as strings.
        nearPlaceRequest.setYwlx("2");
        HotelLogic.getNearPlace(this, nearPlaceRequest, new HotelInter.LocationCallBack() {
            @Override
            public void requestFail() {
                // On failure, both the window and the fragment show a failure message and the time
                // row is hidden.
                SetViewUtils.setView(mapTitle, "获取位置失败，请选择城市");
                carTypeFragment.refreshDepartText("获取位置失败，请选择城市");
                SetViewUtils.setVisible(time_layout, false);
                mBaiduMap.showInfoWindow(mInfoWindow);
            }

            @Override
            public void loading() {
                SetViewUtils.setView(mapTitle, "正在获取上车地点...");
                carTypeFragment.refreshDepartText("正在获取上车地点...");
                SetViewUtils.setVisible(time_layout, false);
                mBaiduMap.showInfoWindow(mInfoWindow);
            }

            @Override
            public void requestSuccess(BaseResponse baseResponse) {
                if (baseResponse != null) {
                    if (baseResponse instanceof GetNearPlaceResponse) {
                        GetNearPlaceResponse response = (GetNearPlaceResponse) baseResponse;
                        List<Dzdx> dzjh = response.getDzjh();
                        if (dzjh != null && !dzjh.isEmpty()) {
                            // Only the first place in the list is used; any others are ignored.
                            Dzdx current = dzjh.get(0);
                            currentLocation = current;
                            if (isFirst) {
                                SpecialCache.getInstance().setLoactionResponse(current);
                            }
                            StringBuilder sb_add = new StringBuilder();
                            sb_add.append(current.getDz());
                            sb_add.append(current.getDbm());
                            SetViewUtils.setView(mapTitle, "我在这里上车");
                            mBaiduMap.showInfoWindow(mInfoWindow);
                            carTypeFragment.refreshDepartText(current.getDbm(), current);
                            try {
                                // Parse errors, or a null mMarker, are caught and printed here.
                                // The title and fragment updates above have already been applied
                                // by then.
                                double lat = Double.parseDouble(current.getGdlat());
                                double lon = Double.parseDouble(current.getGdlon());
                                if (mMarker.getPosition().latitude == lat) {
                                    lon = mMarker.getPosition().longitude;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // An empty or missing list updates the window but not the fragment,
                            // unlike requestFail.
                            SetViewUtils.setView(mapTitle, "获取位置失败，请选择城市");
                            SetViewUtils.setVisible(time_layout, false);
                            mBaiduMap.showInfoWindow(mInfoWindow);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        if (null != mMapView) {
            // The SDK's MapView has to be told about pause and resume so the map stops and
            // restarts rendering with the activity.
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (null != mMapView) {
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
        // 回收 bitmap 资源
        if (locationIcon != null) {
            // The shared marker icon is recycled only after the map view is destroyed and
            // super.onDestroy has run.
            locationIcon.recycle();
        }
    }

    private void initMap() {
        SDKInitializer.initialize(VeApplication.getAppContext());
        mSearch = GeoCoder.newInstance();
        MapStatus mapStatus;
        if (VeApplication.mlatitude != 0 && VeApplication.mlontitude != 0) {
            // Zero in either coordinate means no fix, and the map then starts at the fixed
            // fallback point.
            mapStatus = new MapStatus.Builder()
                    .target(new LatLng(VeApplication.mlatitude, VeApplication.mlontitude)).zoom(14f)
                    .build();
        } else {
            mapStatus = new MapStatus.Builder()
                    .target(new LatLng(39.904965, 116.327764)).zoom(14f)
                    .build();
        }
        BaiduMapOptions mapOptions = new BaiduMapOptions();
        mapOptions.zoomControlsEnabled(false).mapStatus(mapStatus);

        mMapView = new MapView(this, mapOptions);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mMapView.setLayoutParams(params);
        mapview_layout.addView(mMapView);
        locationIcon = BitmapDescriptorFactory.fromResource(R.mipmap.sz_location);

        if (mMapView != null) {
            mBaiduMap = mMapView.getMap();

            // Overrides the builder's zoom of 14 with 17 as soon as the map exists.
            MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17f);
            mBaiduMap.setMapStatus(msu);

            mBaiduMap.setMyLocationEnabled(true);

            UiSettings mUiSettings = mBaiduMap.getUiSettings();
            mUiSettings.setCompassEnabled(true);

            try {
                // Failures to start the location client are only printed, so map setup still
                // finishes.
                VeApplication.mLocationClient.start();// 定位SDK
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * return to current location
     */
    public void backToLocation() {
        // Does nothing without a location fix. Otherwise it moves the marker, rebuilds the window,
        // repeats the lookup for the stored position, and animates the camera there after the
        // timer.
        if (VeApplication.mlatitude != 0 && VeApplication.mlontitude != 0) {
            movelMarker(VeApplication.mlatitude, VeApplication.mlontitude);
            mapMoveSearch(VeApplication.mlatitude, VeApplication.mlontitude);
            timer(VeApplication.mlontitude, VeApplication.mlatitude);
        }
    }

}
