/*
 * Shows the ride confirmation screen: a car-type fragment above a Baidu map that marks the pick-up
 * and drop-off points of the cached SearchSpecialProductListRequest. initWidget sets the title,
 * adds the fragment and calls initMap. initMap builds the MapView, sets the zoom from the distance
 * between the two points, and adds one labelled marker per point through initBoardingLocation. It
 * then calls timer, which centres the camera on the midpoint. The request field is read once when
 * the activity is built and is the only source of coordinates and place names.
 */
package cn.fenritor.android.rentcar.activity;

import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.rentcar.fragment.RentCarSZConfirmInfoCarTypeFragment;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.vip.ui.gzby.R;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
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

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rent_car_sz_confirm_info_activity)
public class RentCarSZConfirmInfoActivity extends BaseActivity {

    @ViewInject(R.id.rent_car_sz_confirm_info_topview)
    TopView topView;

    @ViewInject(R.id.rent_car_sz_confirm_info_car_type_layout)
    LinearLayout car_type_layout;

    /**
     * Created with the activity and attached in initWidget, so the fragment exists before the
     * layout is injected.
     */
    RentCarSZConfirmInfoCarTypeFragment carTypeFragment = new RentCarSZConfirmInfoCarTypeFragment();

    @ViewInject(R.id.rent_car_sz_confirm_info_mapview_layout)
    LinearLayout mapview_layout;

    GeoCoder mSearch = null;//地理位置解析
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    BitmapDescriptor locationIcon;
    private Marker mMarker;

    /**
     * Read from SpecialCache when the activity object is constructed, not in a lifecycle callback.
     * checkDistance and initMap dereference it without a null check, so the cache must hold a
     * request before this screen opens.
     */
    SearchSpecialProductListRequest request = SpecialCache.getInstance().getProductListRequest();

    @Override
    public void initWidget() {
        //title
        topView.setTitle("确认信息");

        /**
         * car type fragment
         */
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Uses add rather than replace, so the fragment is placed into the injected car-type
        // container without removing anything already there.
        transaction.add(R.id.rent_car_sz_confirm_info_car_type_layout, carTypeFragment).commit();

        initMap();

    }

    /**
     * Position i pairs with the distance band between arr[i] and arr[i+1] in checkDistance, so
     * both arrays must keep the same order and length.
     */
    float[] zoomLevels = new float[]{
            15f,14f,13f,12f,11f,10f,9f,8f,7f
    };


    /**
     * Maps the distance from RentCarLogic.getDistance to a zoom level, using bands of three times
     * each threshold. For example, a distance of 4 misses band 0 (1.5 to 3) and falls in band 1 (3
     * to 6), giving zoom 14. Distances below 1.5 or above 300 match no band and keep the default
     * of 4.
     */
    public float checkDistance() {
        double distance = RentCarLogic.getDistance(request.getCfjd(), request.getCfwd(),
                request.getMdjd(), request.getMdwd());

        float[] arr = new float[]{0.5f,1f,2f,5f,10f,20f,25f,50f,100f};
        float f = 4f;
        for (int i = 0; i < arr.length - 1; i++) {
            // Both ends are inclusive, so a value on a shared edge, such as exactly 3, is taken by
            // the lower index first (zoom 15).
            if (distance >= arr[i] * 3f && distance <= arr[i + 1] * 3) {
                f = zoomLevels[i];
                break;
            }
        }
        return f;
    }

    private void initMap() {
        // The SDK must be initialised before the MapView below is constructed.
        SDKInitializer.initialize(VeApplication.getAppContext());
        mSearch = GeoCoder.newInstance();
        MapStatus mapStatus;
        // A zero latitude or longitude counts as "no location fix", and the map then starts at the
        // fixed fallback point instead.
        if (VeApplication.mlatitude != 0 && VeApplication.mlontitude != 0) {
            mapStatus = new MapStatus.Builder()
                    .target(new LatLng(VeApplication.mlatitude, VeApplication.mlontitude)).zoom(1f)
                    .build();
        } else {
            mapStatus = new MapStatus.Builder()
                    .target(new LatLng(39.904965, 116.327764)).zoom(1f)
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

            // This replaces the initial zoom of 1 from mapStatus with the distance-based level.
            MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(checkDistance());
            mBaiduMap.setMapStatus(msu);

            mBaiduMap.setMyLocationEnabled(true);

            UiSettings mUiSettings = mBaiduMap.getUiSettings();
            mUiSettings.setCompassEnabled(true);

            // If the shared location client fails to start, the exception is only printed, so the
            // map and markers are still set up.
            try {
                VeApplication.mLocationClient.start();// 定位SDK
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * add boarding and destination mark
         */
        Double[] cfd_loca = Coordtransform.GCJ02ToBD09(request.getCfjd(), request.getCfwd());
        // Markers are added only when the conversion returns a two-element array.
        if (cfd_loca != null && cfd_loca.length == 2) {
            // Element 1 of the converted pair is passed as latitude and element 0 as longitude.
            initBoardingLocation(cfd_loca[1], cfd_loca[0], request.getCfdmc(), 1);
        }

        Double[] mdd_loca = Coordtransform.GCJ02ToBD09(request.getMdjd(), request.getMdwd());
        if (mdd_loca != null && mdd_loca.length == 2) {
            initBoardingLocation(mdd_loca[1], mdd_loca[0], request.getMddmc(), 2);
        }

        // Runs after both markers are added, so the camera move happens once the overlays are on
        // the map.
        timer();

    }

    /**
     * Inflates a small label view showing the place name, styles it by type, and adds it to the
     * map as a marker. Type 1 gets the departure icon and pale text, type 2 gets the arrival icon
     * and price-coloured text. Any other type keeps the layout's default look.
     */
    private void initBoardingLocation(double lat, double lng, String cfdmc, int type) {
        View view = View.inflate(this, R.layout.rent_car_sz_confirm_map, null);
        TextView cfd_tv = (TextView) view.findViewById(R.id.rent_car_confirm_info_text);
        ImageView cfd_img = (ImageView) view.findViewById(R.id.rent_car_confirm_info_img);
        SetViewUtils.setView(cfd_tv, cfdmc);
        if (1 == type) {
            cfd_img.setImageResource(R.mipmap.location_depart);
            cfd_tv.setTextColor(ContextCompat.getColor(this, R.color.text_pale_black));
        } else if (2 == type) {
            cfd_img.setImageResource(R.mipmap.location_arrive);
            cfd_tv.setTextColor(ContextCompat.getColor(this, R.color.price_color));
        }
        // The marker icon is a bitmap of the view as it is at this moment, so later changes to
        // cfd_tv or cfd_img do not reach the map.
        BitmapDescriptor bitmaps = BitmapDescriptorFactory
                .fromView(view);
        LatLng llNew = new LatLng(lat, lng);
        OverlayOptions overlayOptions = new MarkerOptions()
                .position(llNew)
                .icon(bitmaps)
                .zIndex(11);//marker层级
        mBaiduMap.addOverlay(overlayOptions);
    }


    //移动镜头
    public void timer() {

        // Converts the same points again so the runnable can use them independently of the
        // markers.
        Double[] cfd_loca = Coordtransform.GCJ02ToBD09(request.getCfjd(), request.getCfwd());
        Double[] mdd_loca = Coordtransform.GCJ02ToBD09(request.getMdjd(), request.getMdwd());

        final Handler handler = new Handler();
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                // Centres only when all four converted components are positive. For example,
                // points with longitude 114.0 and 114.2 give a centre longitude of 114.1, and
                // latitudes are averaged the same way.
                if (cfd_loca[0] > 0 && cfd_loca[1] > 0 && mdd_loca[0] > 0 && mdd_loca[1] > 0) {
                    LatLng ll = new LatLng((cfd_loca[1] + mdd_loca[1]) / 2,(cfd_loca[0] + mdd_loca[0]) / 2);
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                    mBaiduMap.animateMapStatus(u);
                }
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        // Turns off the my-location layer and destroys the geocoder before the MapView. The fields
        // are set to null so a repeat call skips them.
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }
}
