/*
 * Tracks one car order on a Baidu map. Setup reads the order id and type from the intent, builds
 * the map with a hidden driver marker, adds two hidden fragments, registers a receiver for the
 * timing service and starts an orientation listener. A delayed detail request places the boarding
 * and destination markers, starts the timing service, and may hand off to payment. A
 * CountDownTimer polls the order status every three seconds, and each reply goes through
 * resreshView, which swaps the title, fragments and prompt text; the reply also moves the driver
 * marker. stopTime, the timer cancel and the map lifecycle calls release these resources.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.rentcatcache.CacheRentCat;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.logic.PayCache;
import cn.fenritor.android.rentcar.fragment.RemntCatOwnerInfomactionFrangment;
import cn.fenritor.android.rentcar.fragment.RentCarReservedProtmotFragment;
import cn.fenritor.android.rentcar.inter.MyOrientationListener;
import cn.fenritor.android.rentcar.request.CARB2CCancelSpecialOrderRequest;
import cn.fenritor.android.rentcar.request.CARB2CgetSpecialOrderDetailRequest;
import cn.fenritor.android.rentcar.request.CarB2CGetOrderStatusRequest;
import cn.fenritor.android.rentcar.response.CARB2CgetSpecialOrderDetailResponse;
import cn.fenritor.android.rentcar.response.CarB2CGetOrderStatusResponse;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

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
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_reserved)
public class RentCarReservedAvtivity extends BaseActivity {
    /**
     * Set only in initMap and used by nearly every later method. initWidget therefore runs initMap
     * before the orientation listener and before the delayed first request.
     */
    private BaiduMap mBaiduMap;
    /**
     * Copied from VeApplication in navigateTo. It is never read here, because both places that
     * build MyLocationData pass a fixed accuracy of 0.
     */
    private float mCurrentAccracy;

    /**
     * Last known user position, filled by navigateTo. It stays 0 until a location with both values
     * non-zero arrives. The orientation callback reuses it, so heading changes turn the dot
     * without moving it.
     */
    private double mCurrentLantitude;
    private double mCurrentLongitude;
    /**
     * Heading truncated from the listener's float. For example, 123.9 becomes 123.
     */
    private int mXDirection;

    @ViewInject(R.id.rent_car_reserved)
    TopView topView;

    @ViewInject(R.id.act_reserved_map_layout)
    private LinearLayout map_layout;

    @ViewInject(R.id.act_reserved_promot_layout)
    private LinearLayout promot_layout;

    @ViewInject(R.id.act_reserved_driver_layout)
    private LinearLayout driver_layout;
    /**
     * Both fragments are created with the activity and added hidden in initWidget. resreshView
     * shows them once a status comes back.
     */
    RentCarReservedProtmotFragment protmotFragment = new RentCarReservedProtmotFragment();
    RemntCatOwnerInfomactionFrangment remntCatOwnerInfomactionFrangment = new RemntCatOwnerInfomactionFrangment();
    BitmapDescriptor mCurrentMarker;
    private Intent services;
    private Receiver time_r;
    private MapView mMapView;
    /**
     * These point into the info window inflated by initTime. They stay null until a 102 or 103
     * detail response creates that window.
     */
    private TextView time, time_msg, time_state;
    /**
     * TIME_ACTION is "TIME_UPDATE" plus the order id, so order "A1" listens for "TIME_UPDATEA1".
     * The receiver and the timing service share this one action.
     */
    private String Orderid, TIME_ACTION;
    /**
     * ddzt holds the status from the last poll and is read by onFinish. ffgz is set from the first
     * detail response and forwarded to the payment cache and the cancel screen.
     */
    private String ddzt, ffgz;

    /**
     * Either 1 or 2. It starts from the intent extra (default 1), and then the detail yclx
     * overwrites it ("0" gives 1, anything else gives 2). It picks the info-window label and is
     * sent to the service as ORDER_TYPE.
     */
    private int type;
    MyLocationConfiguration config;
    /**
     * Request code for the cancel-reason screen, checked again in onActivityResult.
     */
    private final int JUMP_CANCEL_REASON = 100;
    private Marker myPlaceMarker, mdriverMarker;

    /**
     * isFirst guards the one-time setup in the detail callback. The two per-status flags make
     * statuses 104/111/112 and 107 each trigger exactly one extra detail request, even though
     * polling repeats them every three seconds.
     */
    boolean isFirst = true;
    boolean is104First = true, is107First = true;
    /**
     * The map is built at zoom 14 and then zoomTo(zoomLevel) runs, so it settles at 17.
     */
    private float zoomLevel = 17;
    GeoCoder mSearch = null;

    MyOrientationListener myOrientationListener;

    /**
     * The order of the steps matters. The receiver is registered before anything can start the
     * service. The map exists before any callback draws on it. The fragments are added hidden so
     * later show calls have something to show. The first detail request is posted 100 ms later on
     * the main looper, after this method has returned.
     */
    @Override
    public void initWidget() {
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.location_my_place);
        config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker);
        setSwipeBackEnable(false);
        Orderid = getIntent().getStringExtra("OrderID");
        type = getIntent().getIntExtra("TYPE", 1);
        // Built per order, so broadcasts meant for another order's timer are filtered out.
        TIME_ACTION = "TIME_UPDATE" + Orderid;
        services = new Intent(this, RentCarTimeingService.class);
        topView.setTitle(getResources().getString(R.string.yuyuezhong));
        topView.setGoBackbutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                onFinish();
            }

        });
        time_r = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(TIME_ACTION);
        registerReceiver(time_r, filter);
        initMap();
        initOritationListener();
        // One transaction adds both fragments to their containers and hides them right away.
        getSupportFragmentManager().beginTransaction().add(R.id.act_reserved_driver_layout, remntCatOwnerInfomactionFrangment).hide(remntCatOwnerInfomactionFrangment).add(R.id.act_reserved_promot_layout, protmotFragment).hide(protmotFragment).commit();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestHttpDetails();
            }
        }, 100);

        // Polling starts straight away and runs alongside the delayed detail request.
        initTimer();
    }

    private void initTimer() {
        // Integer.MAX_VALUE ms is about 24.8 days, so in practice only cancel() stops this. onTick
        // fires roughly every 3000 ms and onFinish does nothing.
        timer = new CountDownTimer(Integer.MAX_VALUE, 3000) {

            @Override
            public void onTick(long millisUntilFinished) {
                requestHttpOdeType();
            }

            @Override
            public void onFinish() {
            }
        };

        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the receiver, the service and the polling timer before the map view is destroyed.
        // Without this, the timer would keep calling resreshView on a destroyed map.
        stopTime();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (timer != null)
            timer.cancel();
        if(myOrientationListener != null)
            myOrientationListener.stop();
        super.onDestroy();
    }

    /**
     * This can run several times per screen: on status 105/106, inside the 105 view branch, on a
     * receiver end signal, and in onDestroy. A second unregisterReceiver throws
     * IllegalArgumentException, so each step has its own try, and a failed unregister never skips
     * stopService.
     */
    private void stopTime() {
        try {
            if (time_r != null)
                unregisterReceiver(time_r);
        } catch (Exception e) {
            //异常暂不处理
            e.printStackTrace();
        }
        try {
            if (services != null)
                stopService(services);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the full order by its number. Failures are ignored. A success either opens payment
     * or updates the driver fragment and, on the first pass, the map markers and timing service.
     */
    private void requestHttpDetails() {
        CARB2CgetSpecialOrderDetailRequest request = new CARB2CgetSpecialOrderDetailRequest();
        request.setDdbh(Orderid);
        new ProgressDialog(RentCarReservedAvtivity.this, isFirst, true).startNetWork(new RequestForJson(apptraveltype).getSpecialOrderDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }

            @Override
            public String onSuccess(String json) {
                CARB2CgetSpecialOrderDetailResponse response = PraseUtils.parseJson(json, CARB2CgetSpecialOrderDetailResponse.class);
                if (response.isSuccess()) {
                    // Opens payment only for status 105 with ffgz "0" and sfkzf "1". ffgz is
                    // assigned only in the first-pass branch below, so this can match only on a
                    // later detail call.
                    if ("105".equals(response.getDdzt()) && "0".equals(ffgz) && "1".equals(response.getSfkzf())) {
                        //弹出支付界面
                        PayCache.getInstance().ffgz = ffgz;
                        Intent intent = new Intent();
                        ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
                        OrderInfo orderInfo = new OrderInfo();
                        // Fixed codes for the payment screen's order entry; the amount comes from
                        // sfje.
                        orderInfo.setCpbh("1000");
                        orderInfo.setDdbh(response.getDdbh());
                        orderInfo.setDdlx("10001");
                        orderInfo.setDdje(response.getSfje());
                        orderInfos.add(orderInfo);
                        Bundle bundle = new Bundle();
                        if ("B2G".equals(VeApplication.getAppTravelType())) {
                            bundle.putString("CLLX", response.getCllx());
                        }
                        bundle.putSerializable("OrderInfos", orderInfos);
                        // The payment screen gets yclx plus one, so "0" becomes 1 and "1" becomes
                        // 2. A non-numeric yclx makes parseInt throw.
                        bundle.putInt("YCLX", Integer.parseInt(response.getYclx()) + 1);
                        intent.setClass(RentCarReservedAvtivity.this, WXPayEntryActivity.class);
                        bundle.putString("SceneType", "12");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Closes this screen so the payment screen takes its place instead of
                        // stacking on it.
                        finish();
                    } else {
                        // The driver fragment is refreshed only when resreshView has already made
                        // it visible.
                        if (remntCatOwnerInfomactionFrangment.isVisible())
                            remntCatOwnerInfomactionFrangment.resreshViewData(response);
                        if (isFirst) {
                            ffgz = response.getFfgz();
                            resreshView(response.getDdzt());
                            type = ("0".equals(response.getYclx())) ? 1 : 2;
                            // Prefers the Baidu coordinates cfd_bd_x/cfd_bd_y, with y passed as
                            // latitude and x as longitude. If either is blank or not positive, it
                            // falls back to the cfjd/cfwd pair.
                            if (StringUtils.isNotBlank(response.getCfd_bd_x()) && StringUtils.isNotBlank(response.getCfd_bd_y()) && Double.parseDouble(response.getCfd_bd_x()) > 0 && Double.parseDouble(response.getCfd_bd_y()) > 0) {
                                initBoardingLocation(Double.parseDouble(response.getCfd_bd_y()), Double.parseDouble(response.getCfd_bd_x()));
                                // The timing window on the boarding point is drawn only for
                                // statuses 102 and 103.
                                if ("102".equals(response.getDdzt()) || "103".equals(response.getDdzt()))
                                    initTime(Double.parseDouble(response.getCfd_bd_y()), Double.parseDouble(response.getCfd_bd_x()));
                                // isFirst becomes false only after a boarding point is handled or
                                // a Baidu destination is drawn. Otherwise the whole first-pass
                                // block runs again on the next detail call.
                                isFirst = false;
                            } else if (response.getCfwd() > 0 && response.getCfjd() > 0) {
                                // Converts the GCJ-02 pair to BD-09. The result is read as
                                // [longitude, latitude], so index 1 goes in as latitude.
                                Double[] loca = Coordtransform.GCJ02ToBD09(response.getCfjd(), response.getCfwd());
                                if (loca != null && loca.length == 2) {
                                    initBoardingLocation(loca[1], loca[0]);
                                    if ("102".equals(response.getDdzt()) || "103".equals(response.getDdzt()))
                                        initTime(loca[1], loca[0]);
                                }
                                isFirst = false;
                            }
                            if (StringUtils.isNotBlank(response.getMdd_bd_x()) && StringUtils.isNotBlank(response.getMdd_bd_y()) && Double.parseDouble(response.getMdd_bd_x()) > 0 && Double.parseDouble(response.getMdd_bd_y()) > 0) {
                                initArriveLocation(Double.parseDouble(response.getMdd_bd_y()), Double.parseDouble(response.getMdd_bd_x()));
                                isFirst = false;
                            } else if (StringUtils.isNotBlank(response.getMdwd()) && StringUtils.isNotBlank(response.getMdjd()) && Double.parseDouble(response.getMdwd()) > 0 && Double.parseDouble(response.getMdjd()) > 0) {
                                // Same conversion for the destination. Here the coordinates arrive
                                // as strings and are parsed before the positive check.
                                Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(response.getMdjd()), Double.parseDouble(response.getMdwd()));
                                if (loca != null && loca.length == 2)
                                    initArriveLocation(loca[1], loca[0]);
                            }
                            // Starts the timing service with the order time ddsj. The intent
                            // carries the per-order action and the type just derived.
                            ctTimingService(response.getDdsj());
                        }
                    }
                } else
                    ToastUtils.Toast_default(response.getRtp());
                return null;
            }
        });
    }

    /**
     * 轮询订单状态的定时器
     */
    CountDownTimer timer;

    /**
     * Polled by the timer. It caches the version later sent with a cancel request, records ddzt
     * for onFinish, re-renders the view, and shows the driver marker once positive coordinates
     * arrive.
     */
    public void requestHttpOdeType() {
        CarB2CGetOrderStatusRequest request = new CarB2CGetOrderStatusRequest();
        request.setDdbh(Orderid);
        new ProgressDialog(RentCarReservedAvtivity.this, false, true).startNetWork(new RequestForJson(apptraveltype).CAR_B2C_getOrderStatus(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }

            @Override
            public String onSuccess(String json) {
                CarB2CGetOrderStatusResponse response = PraseUtils.parseJson(json, CarB2CGetOrderStatusResponse.class);
                if (response.isSuccess()) {
                    CacheRentCat.getInstance().setVesion(response.getVersion());
                    ddzt = response.getDdzt();
                    resreshView(response.getDdzt());

                    // The marker is made visible before conversion, so if conversion yields
                    // nothing it shows at its last position.
                    if (response.getSjjd() > 0 && response.getSjwd() > 0) {
                        mdriverMarker.setVisible(true);
                        Double[] loca = Coordtransform.GCJ02ToBD09(response.getSjjd(), response.getSjwd());
                        if (loca != null && loca.length == 2)
                            mdriverMarker.setPosition(new LatLng(loca[1], loca[0]));
                    }
                    // On 105 or 106 polling and timing both stop. resreshView has already run for
                    // this status, so the 105 branch's own stopTime makes this a second call,
                    // which stopTime tolerates.
                    if ("105".equals(response.getDdzt()) || "106".equals(response.getDdzt())) {
                        stopTime();
                        timer.cancel();
                    }
                } else
                    ToastUtils.Toast_default(response.getRtp());
                return null;
            }
        });
    }

    /**
     * @param fig 订单状态
     */
    public void resreshView(String fig) {
        //判断Fragment的显示
        navigateTo();
        // Runs navigateTo on every call, then branches on the status string. A status matching no
        // branch changes nothing else. The 104/111/112 and 107 branches each fetch details once
        // per screen through their flags. The 105 branch fetches details on every call, and 106
        // opens a dialog that leads to the order detail screen.
        if (fig.equals("103") || fig.equals("102")) {
            topView.setTitle(getResources().getString(R.string.dengdaijiejai));
            getSupportFragmentManager().beginTransaction().show(protmotFragment).commitAllowingStateLoss();
            protmotFragment.refreshMsg("如超过2分钟无人接单，订单可能被取消。");
            // The user location layer stays on in every branch except 107.
            mBaiduMap.setMyLocationEnabled(true);
        } else if (fig.equals("104") || fig.equals("111") || fig.equals("112")) {
            topView.setTitle("等待接驾");
            getSupportFragmentManager().beginTransaction().show(protmotFragment).commitAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().show(remntCatOwnerInfomactionFrangment).commitAllowingStateLoss();
            protmotFragment.refreshMsg("司机接单后1分钟内，可以免费取消！");
            // Hides the timing window opened for 102/103 once the order moves on.
            mBaiduMap.hideInfoWindow();
            remntCatOwnerInfomactionFrangment.refreshShowOrderType(fig);
            if (is104First) {
                requestHttpDetails();
                is104First = false;
            }
            mBaiduMap.setMyLocationEnabled(true);
        } else if (fig.equals("107")) {
            topView.setTitle("接驾成功");
            getSupportFragmentManager().beginTransaction().show(protmotFragment).commitAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().show(remntCatOwnerInfomactionFrangment).commitAllowingStateLoss();
            protmotFragment.refreshMsg("祝您用车愉快!");
            mBaiduMap.hideInfoWindow();
            remntCatOwnerInfomactionFrangment.refreshShowOrderType(fig);
            if (is107First) {
                requestHttpDetails();
                is107First = false;
            }
            mBaiduMap.setMyLocationEnabled(false);
        } else if (fig.equals("105")) {
            topView.setTitle("用车完成");
            getSupportFragmentManager().beginTransaction().show(protmotFragment).commitAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().show(remntCatOwnerInfomactionFrangment).commitAllowingStateLoss();
            mBaiduMap.hideInfoWindow();
            protmotFragment.refreshMsg("感谢您的本次用车!");
            remntCatOwnerInfomactionFrangment.refreshShowOrderType(fig);
            stopTime();
            mBaiduMap.setMyLocationEnabled(true);
            // This detail request is the one that can reach the payment branch, because ffgz is
            // already set by now.
            requestHttpDetails();
        } else if (fig.equals("106")) {
            // The dialog's confirm action opens order details and closes this screen.
            HotelLogic.callSimplePormoDialog(this, "提示", "您的订单已取消!", "", "确定", new HotelInter.SimpleDialogCallBack() {
                @Override
                public void execut(CustomDialog dialog) {
                    //跳转到订单详情
                    Intent i = new Intent(RentCarReservedAvtivity.this, RentCarOrderDetailActivity.class);
                    i.putExtra("OrderId", Orderid);
                    startActivity(i);
                    finish();
                }
            });
        }
    }

    /**
     * Returns true for every key, so all key events are consumed here. Back is routed to onFinish,
     * and the top bar's back button uses the same route.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                onFinish();
                break;
        }
        return true;
    }

    /**
     * Uses the last polled status. After 105 it opens the search screen and calls clean_acitivitys
     * with that class before finishing. Otherwise it only finishes.
     */
    private void onFinish() {
        if ("105".equals(ddzt)) {
            startActivity(new Intent(this, RentCarSpecialCarSearchActivity.class));
            VeApplication.clean_acitivitys(RentCarSpecialCarSearchActivity.class);
            finish();
        } else
            finish();
    }

    public void cancelRentOrder(View v) {
        cancelOrder();
    }


    /**
     * Opens the order detail screen for this order, calls clean_acitivitys with that class, and
     * closes this screen.
     */
    public void LookOrder(View v) {
        Intent intent = new Intent(this, RentCarOrderDetailActivity.class);
        intent.putExtra("OrderId", Orderid);
        startActivity(intent);
        VeApplication.clean_acitivitys(RentCarOrderDetailActivity.class);
        finish();
    }

    /**
     * 取消订单
     */
    public void cancelOrder() {
        // Only the dialog's confirm callback acts. It packs a cancel request with force "false"
        // and the version cached by the last poll, then opens the reason screen under
        // JUMP_CANCEL_REASON and finishes this activity.
        HotelLogic.callSimplePormoDialog(this, "提示", "您确定要取消这次叫车吗？", "再等一会", "不等了", new HotelInter.SimpleDialogCallBack() {
            @Override
            public void execut(CustomDialog dialog) {
                Intent intent = new Intent(RentCarReservedAvtivity.this, RentCarSelectReasonActivity.class);
                CARB2CCancelSpecialOrderRequest request = new CARB2CCancelSpecialOrderRequest();
                request.setDdbh(Orderid);
                request.setForce("false");
                request.setVersion(CacheRentCat.getInstance().getVesion());
                intent.putExtra("CARB2CCancelSpecialOrderRequest", request);
                intent.putExtra("TYPE", 1);
                intent.putExtra("MODEL", 1);
                intent.putExtra("ffgz", ffgz);
                // The B2G build also passes the cached search type as a string.
                if ("B2G".equals(VeApplication.getAppTravelType()))
                    intent.putExtra("cllx", CacheB2GData.getSearchType() + "");
                startActivityForResult(intent, JUMP_CANCEL_REASON);
                finish();
            }
        });

    }

    /**
     * 启动计时服务
     */
    private void ctTimingService(String ddsj) {
        // Extras are put on the shared services intent, so a repeat call overwrites them before
        // startService delivers them again.
        services.putExtra("BORAD_ACTION", TIME_ACTION);
        services.putExtra("ORDER_TYPE", type);
        services.putExtra("ddsj", ddsj);
        startService(services);
        LogUtils.e("", "活动TimeingServiceService 启动");
    }

    /**
     * Listens only for this order's action. The data text goes into the timing window, and an end
     * flag stops timing and switches to the order detail screen.
     */
    private class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (RentCarReservedAvtivity.this.TIME_ACTION.equals(intent.getAction())) {
                String str = intent.getStringExtra("data");
                LogUtils.e("活动广播接收的数据" + str);
                // time is null until initTime has run, so early ticks have no window to land in.
                SetViewUtils.setView(time, str);

                boolean end = intent.getBooleanExtra("end", false);
                if (end) {
                    // 结束计时，跳转到订单详情
                    RentCarReservedAvtivity.this.stopTime();
                    RentCarReservedAvtivity.this.startActivity(new Intent(RentCarReservedAvtivity.this, RentCarOrderDetailActivity.class).putExtra("OrderId", Orderid));
                    RentCarReservedAvtivity.this.finish();
                }
            }
        }

    }

    /**
     * Closes this screen when the reason screen reports CANCEL_RESULT true for the cancel request
     * code. A null result intent is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //订单已取消则直接关闭
        if (data != null && requestCode == JUMP_CANCEL_REASON) {
            boolean cancelRsult = data.getBooleanExtra("CANCEL_RESULT", false);
            if (cancelRsult)
                finish();
        }
    }


    /**
     * The SDK is initialized before the MapView is created. The view is built in code and added to
     * map_layout. The camera starts on the app's last location, or on a fixed fallback point when
     * either value is 0.
     */
    private void initMap() {
        SDKInitializer.initialize(VeApplication.getAppContext());
        // GeoCoder初始化 根据经纬度查询地址描述
        mSearch = GeoCoder.newInstance();

        MapStatus mapStatus;
        if (VeApplication.mlatitude != 0 && VeApplication.mlontitude != 0) {
            mapStatus = new MapStatus.Builder().target(new LatLng(VeApplication.mlatitude, VeApplication.mlontitude)).zoom(14).build();
        } else {
            mapStatus = new MapStatus.Builder().target(new LatLng(39.904965, 116.327764)).zoom(14).build();
        }

        BaiduMapOptions mapOptions = new BaiduMapOptions();
        mapOptions.zoomControlsEnabled(false).mapStatus(mapStatus);
        mMapView = new MapView(this, mapOptions);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mMapView.setLayoutParams(params);

        map_layout.addView(mMapView);
        if (mMapView != null) {
            mBaiduMap = mMapView.getMap();
            // Overrides the zoom of 14 set in the builder.
            MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(zoomLevel);
            mBaiduMap.setMapStatus(msu);
            mBaiduMap.setMyLocationEnabled(true);

            //设置指南针
            UiSettings mUiSettings = mBaiduMap.getUiSettings();
            mUiSettings.setCompassEnabled(true);

            // The finally block places the hidden driver marker and requests a location even if
            // the location client throws on start. The marker starts at the app's current
            // coordinates.
            try {
                VeApplication.mLocationClient.start();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                initDriverLocation(VeApplication.mlatitude, VeApplication.mlontitude);
                navigateTo();
            }
        }
    }

    /**
     * Each heading change rebuilds the location data with the last stored position and a fixed
     * accuracy of 0. It then reapplies config so the custom icon and heading stay in effect.
     */
    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(getApplicationContext());
        myOrientationListener.setOnOrientationListener(new MyOrientationListener
                .OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mXDirection = (int) x;
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(0)
                                // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(mXDirection).latitude(mCurrentLantitude)
                        .longitude(mCurrentLongitude).build();
                mBaiduMap.setMyLocationData(locData);
                mBaiduMap.setMyLocationConfigeration(config);
            }
        });
    }

    /**
     * 定位到起点
     *
     * @param lon
     * @param lat
     */
    private void timer(final double lon, final double lat) {
        // Note the parameter order, longitude then latitude, which initBoardingLocation follows.
        // After a 1000 ms delay the camera animates to the point, but only if both values are
        // positive.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lon > 0 && lat > 0) {
                    LatLng ll = new LatLng(lat, lon);
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                    mBaiduMap.animateMapStatus(u);
                }
            }
        }, 1000);
    }

    /**
     * Asks VeApplication for a location and ignores the ok flag. It updates the stored position
     * and the map dot only when both app coordinates are non-zero.
     */
    private void navigateTo() {
        VeApplication.doLocation(new ResultImpl() {
            @Override
            public void onResult(boolean ok) {

                if (VeApplication.mlatitude != 0 && VeApplication.mlontitude != 0) {
                    mCurrentLantitude = VeApplication.mlatitude;
                    mCurrentLongitude = VeApplication.mlontitude;
                    mCurrentAccracy = VeApplication.mCurrentAccracy;

                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(0)
                                    // 此处设置开发者获取到的方向信息，顺时针0-360
                            .direction(mXDirection).latitude(mCurrentLantitude)
                            .longitude(mCurrentLongitude).build();
                    mBaiduMap.setMyLocationData(locData);
                    mBaiduMap.setMyLocationConfigeration(config);
                }
            }
        });

    }

    /**
     * 在上车地点显示计时信息窗
     */

    private void initTime(double lat, double lng) {
        // Inflates the timing window, labels it by type (1 or 2, with no label otherwise), and
        // keeps its TextViews for the receiver. The negative dp_100 offset lifts the window above
        // the boarding point.
        LatLng llNew = new LatLng(lat, lng);
        View windowView = View.inflate(this, R.layout.fragment_reserved_trimer, null);
        time = (TextView) windowView.findViewById(R.id.reserved_fragment_time);
        time_state = (TextView) windowView.findViewById(R.id.reserved_fragment_state);
        if (1 == type) {
            SetViewUtils.setView(time_state, "已等待");
        } else if (2 == type) {
            SetViewUtils.setView(time_state, "倒计时");
        }
        time_msg = (TextView) windowView.findViewById(R.id.reserved_fragment_msg);
        InfoWindow mInfoWindow = new InfoWindow(windowView, llNew, (-(int) getResources().getDimension(R.dimen.dp_100)));
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 初始化上车地点
     *
     * @param lat
     * @param lng
     */
    private void initBoardingLocation(double lat, double lng) {
        // Turns the inflated layout into a marker icon at z-index 11, below the driver marker's
        // 12. It then schedules the camera to center on this point.
        View view = View.inflate(this, R.layout.rent_car_map_loca, null);
        BitmapDescriptor bitmaps = BitmapDescriptorFactory.fromView(view);
        LatLng llNew = new LatLng(lat, lng);
        OverlayOptions overlayOptions = new MarkerOptions()
                .position(llNew)
                .icon(bitmaps)
                .zIndex(11);
        mBaiduMap.addOverlay(overlayOptions);
        timer(lng, lat);
    }

    /**
     * 加载目的地
     *
     * @param lat
     * @param lng
     */
    private void initArriveLocation(double lat, double lng) {
        // Reuses the boarding layout with its label replaced. It does not move the camera.
        View view = View.inflate(this, R.layout.rent_car_map_loca, null);
        TextView textView = (TextView) view.findViewById(R.id.rent_car_map_boarding_location);
        SetViewUtils.setView(textView, "目的地");
        BitmapDescriptor bitmaps = BitmapDescriptorFactory.fromView(view);
        LatLng llNew = new LatLng(lat, lng);
        OverlayOptions overlayOptions = new MarkerOptions()
                .position(llNew)
                .icon(bitmaps)
                .zIndex(11);
        mBaiduMap.addOverlay(overlayOptions);
    }

    /**
     * 初始化司机位置信息
     */

    private void initDriverLocation(double lat, double lng) {
        // Created once in initMap and kept hidden until a poll reports positive driver
        // coordinates. Its z-index of 12 draws it above the boarding and destination markers.
        View view = View.inflate(this, R.layout.rent_car_map_driver_place, null);
        BitmapDescriptor bitmaps = BitmapDescriptorFactory.fromView(view);
        LatLng llNew = new LatLng(lat, lng);
        OverlayOptions overlayOptions = new MarkerOptions()
                .position(llNew)
                .icon(bitmaps)
                .zIndex(12);
        mdriverMarker = (Marker) mBaiduMap.addOverlay(overlayOptions);
        mdriverMarker.setVisible(false);
    }


    @Override
    protected void onStart() {
        // The listener is null before initWidget has created it, hence the check.
        if(myOrientationListener != null)
            myOrientationListener.start();
        super.onStart();
    }

    @Override
    protected void onPause() {
        // Forwards the pause to the MapView, as the Baidu map lifecycle requires.
        if (mMapView != null)
            mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Resumes the MapView to match onPause.
        if (mMapView != null)
            mMapView.onResume();
        super.onResume();
    }
}
