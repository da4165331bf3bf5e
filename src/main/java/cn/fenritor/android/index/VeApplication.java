/*
 * Process-wide application object that starts the crash handler, xUtils, analytics and JPush, then
 * loads property files, seeds the stored app travel type and applies a skin in the background. Its
 * static members act as shared services for the rest of the app: lazily opened xUtils databases, a
 * stack of live activities that can be cleared by class-name keyword, and a one-shot location
 * flow. In that flow init_baiduMap creates the client, doLocation stores callbacks and restarts
 * it, and BaiduMapLocationListener records the fix. The listener then calls refreshPlace to
 * resolve the nearest city, or falls back to the saved history city via cacheCtityByPro.
 */
package cn.fenritor.android.index;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.fenritor.android.cache.dbcache.CacheDatabaseLoader;
import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.QuantityString;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.RequestLogic;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.utils.AppUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.skin.manager.SkinManager;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;
import java.util.Stack;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.ex.HttpException;
import org.xutils.x;

/**
 * All state is held in static fields, so every caller shares one set of databases, one activity
 * stack and one current location.
 */
public class VeApplication extends MultiDexApplication {

    /**
     * Counts started database load attempts; loadDbData stops scheduling new ones once this
     * exceeds 2.
     */
    public static        int                    loadDbdataCount     = 0;
    /**
     * Cached handle for the main database, created on the first getXDbManager(1) call and reused
     * afterwards.
     */
    private static       DbManager              loacaldbmanger;
    /**
     * Address text of the most recent non-null fix, which may be null if the SDK gives no address.
     */
    public static        String                 address             = "";
    /**
     * Latitude and longitude of the last accepted fix; 0.0 in either one is treated as "no
     * position" by the callbacks.
     */
    public static        double                 mlatitude           = 0.0;
    public static        double                 mlontitude          = 0.0;
    /**
     * Accuracy radius of the last accepted fix, as reported by BDLocation.getRadius.
     */
    public static        float                  mCurrentAccracy     = 0.0f;
    /**
     * Cached handle for the history database, used for every connecttype other than 1.
     */
    private static       DbManager              loacalhistorydbmanger;
    /**
     * Created lazily by addActivity; methods that loop over it without a null check assume at
     * least one activity was added.
     */
    private static Stack<Activity> activityStack;
    private static Context         mContext;
    /**
     * Callback for the final location-plus-place result; a later doLocation call replaces it, so
     * only the latest caller is notified.
     */
    private static ResultImpl      requestCallBack1;
    public static  LocationClient mLocationClient;
    public static  BaiduMapLocationListener    mMyLocationListener;
    /**
     * Last parsed nearby-place response, overwritten on each successful refreshPlace.
     */
    public static  GetNearPlaceResponse        nearPlaceResponse;
    /**
     * Callback told only whether a raw coordinate fix was obtained; only the two-argument
     * doLocation sets it, and a one-argument call leaves the old one in place.
     */
    private static ResultImpl                  mbaiduCallBack;

    @Override
    public void onCreate() {
        super.onCreate();
        // The crash handler is installed first so failures in the rest of startup are caught.
        CrashHandler.getInstance().init(this, this);
        mContext = this;
        // xUtils must be initialised before x.task() or x.getDb() are used, including by loadSkin
        // at the end of onCreate.
        x.Ext.init(this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // JPush日志开关
        JPushInterface.setDebugMode(true);        // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);// 初始化 JPush
        String rid = JPushInterface.getRegistrationID(getApplicationContext());
        LogUtils.e("rid===========" + rid);
        // Saves the JPush registration id under a shared key so other code can read it from
        // preferences.
        SharedPreferencesUtils.put(QuantityString.JPUSH_RID, rid);
        // 初始化工具类
        AppUtils.init(mContext);
        // 初始化本地缓存数据
        initLocalUtils();
        x.Ext.setDebug(false); // 不输出debug日志
        // A B2G-only build always overwrites the stored type; otherwise a value is written only
        // when the read gives an empty string, so an existing choice is kept.
        if (CommonlyLogic.isJustB2G()) {
            SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
        } else {
            String appTravelType = getAppTravelType();
            if (TextUtils.isEmpty(appTravelType)) {
                SharedPreferencesUtils.put("APPTRAVELTYPE", getInitLoginTravelType());
            }
        }
        // The skin is loaded last, after AppUtils and the property files are ready.
        loadSkin();
    }

    /**
     * Returns the application instance saved in onCreate; it is null if called before onCreate
     * runs.
     */
    public static Context getAppContext() {
        return mContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Installs the secondary dex files before anything else runs, so classes stored in them
        // can load during onCreate.
        MultiDex.install(this);
        super.attachBaseContext(base);
    }

    /**
     * Fills the PropertiesUtil singleton from the two asset property files; it is public static so
     * callers can reload them.
     */
    public static void initLocalUtils() {
        // 加载配置文件
        PropertiesUtil.getinstance().read_system_properties("system.properties");
        PropertiesUtil.getinstance().read_system_properties_no_encry("system_no_encryption.properties");
    }

    /**
     * 加载皮肤
     */
    private void loadSkin() {
        // Runs on an xUtils background task, not the main thread. The copy comes before init in
        // the same task so the skin file is in the files directory before the manager is
        // initialised.
        x.task().run(new Runnable() {
            @Override
            public void run() {
                SkinManager.getInstance().copyApkFromAssets(mContext, "skin_vip.apk", mContext.getFilesDir().getPath());
                SkinManager.getInstance().init(mContext);
            }
        });
    }

    /**
     * Retries are limited by the counter. A first call with count 0 runs and sets it to 1; a
     * failed check calls again with 1, then 2, and a failure at 3 stops. That allows three
     * attempts in one chain when nobody else calls this method.
     */
    public static void loadDbData() {
        if (loadDbdataCount <= 2) {
            x.task().run(new Runnable() {
                @Override
                public void run() {
                    // The increment happens inside the task, so two calls made close together can
                    // both pass the check above before either increments.
                    loadDbdataCount++;
                    DBManager.getInstence().checkDatabase(new ResultImpl() {
                        @Override
                        public void onResult(boolean isSuc) {
                            if (isSuc) {
                                // Only after the database check succeeds are cached tables read
                                // into memory by CacheDatabaseLoader.
                                CacheDatabaseLoader.getInstence().loadAllData();
                                // 验证缓存信息是否读取成功
                                LogUtils.e("------------", "数据库读取完毕");
                            } else {
                                // 如果重试读取数据库，但是数据库读取不到，则重试
                                loadDbData();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * @param connecttype 1：主数据库；其他：历史数据库
     */
    public static DbManager getXDbManager(int connecttype) {
        // The database path is checked on every call, even when a cached manager is returned.
        DBManager.getInstence().checkDbPath();
        // Both branches follow the same pattern: build a DaoConfig once, open it with x.getDb,
        // then cache the manager in a static field for later calls.
        if (connecttype == 1) {
            if (loacaldbmanger == null) {
                DbManager.DaoConfig daoConfig = new DbManager.DaoConfig();
                daoConfig.setDbName("fenritor_travel_180816.db");
                daoConfig.setDbDir(new File(DBManager.DB_PATH));
                daoConfig.setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        // Write-ahead logging is enabled on each open so reads and writes on the
                        // same database can overlap.
                        db.getDatabase().enableWriteAheadLogging();
                    }
                });
                // The upgrade listener is empty, so a version change applies no migration steps.
                daoConfig.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    }
                });
                loacaldbmanger = x.getDb(daoConfig);
                return loacaldbmanger;
            } else {
                return loacaldbmanger;
            }
        } else {
            if (loacalhistorydbmanger == null) {
                DbManager.DaoConfig daoConfig = new DbManager.DaoConfig();
                daoConfig.setDbName("fenritor_travel_history180201.db");
                daoConfig.setDbDir(new File(DBManager.DB_PATH));
                daoConfig.setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        db.getDatabase().enableWriteAheadLogging();
                    }
                });
                daoConfig.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    }
                });
                loacalhistorydbmanger = x.getDb(daoConfig);
                return loacalhistorydbmanger;
            } else {
                return loacalhistorydbmanger;
            }
        }
    }

    /**
     * Every activity that registers here is tracked for the bulk-close helpers and gets the
     * current skin applied.
     */
    public static void addActivity(final Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
        // Applying the skin is posted to the content view's message queue, so it runs on the main
        // thread after the current message instead of immediately.
        activity.findViewById(android.R.id.content).post(new Runnable() {
            @Override
            public void run() {
                SkinManager.getInstance().apply(activity);
            }
        });
    }

    /**
     * Finishes the activity before dropping it from the stack; if no activity was ever added the
     * call does nothing.
     */
    public static void removeActivity(Activity activity) {
        if (activityStack != null) {
            finishActivity(activity);
            activityStack.remove(activity);
        }
    }

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * The keyword comes from the given activity's simple name, not from each stacked entry. With a
     * given name containing "Train", every stacked activity whose simple name contains "Train" is
     * finished and removed, the given one included. A null argument finishes and clears
     * everything.
     */
    public static void cleanAcitivitysFromStack(Activity activity) {
        if (activity != null) {
            // The loop walks from the top down so removing an entry does not shift the indices
            // still to be visited.
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity temp = activityStack.get(i);
                if (activity.getClass().getSimpleName().indexOf("Flight") >= 0) {
                    removeActivity(temp, "Flight");
                } else if (activity.getClass().getSimpleName().indexOf("Train") >= 0) {
                    removeActivity(temp, "Train");
                } else if (activity.getClass().getSimpleName().indexOf("FlightCheckIn") >= 0) {
                    removeActivity(temp, "FlightCheckIn");
                } else if (activity.getClass().getSimpleName().indexOf("TravelAndApproval") >= 0) {
                    removeActivity(temp, "TravelAndApproval");
                }
            }
        } else {
            removeAllActivity();
            activityStack.clear();
        }

    }

    /**
     * Same keyword rule as cleanAcitivitysFromStack, but the keyword comes from a class. The first
     * keyword found in the order listed wins. For a name containing both "Ticket" and "Pay",
     * "Ticket" is tested first, so Pay activities stay.
     */
    public static <T> void clean_acitivitysFromStack(Class<T> clsName) {
        if (clsName != null) {
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity temp = activityStack.get(i);
                if (clsName.getSimpleName().indexOf("Train") >= 0) {
                    removeActivity(temp, "Train");
                } else if (clsName.getSimpleName().indexOf("Hotel") >= 0) {
                    removeActivity(temp, "Hotel");
                } else if (clsName.getSimpleName().indexOf("Flight") >= 0) {
                    removeActivity(temp, "Flight");
                } else if (clsName.getSimpleName().indexOf("Visa") >= 0) {
                    removeActivity(temp, "Visa");
                } else if (clsName.getSimpleName().indexOf("RentCar") >= 0) {
                    removeActivity(temp, "RentCar");
                } else if (clsName.getSimpleName().indexOf("Travel") >= 0) {
                    removeActivity(temp, "Travel");
                } else if (clsName.getSimpleName().indexOf("Ticket") >= 0) {
                    removeActivity(temp, "Ticket");
                } else if (clsName.getSimpleName().indexOf("MemberCent") >= 0) {
                    removeActivity(temp, "MemberCent");
                } else if (clsName.getSimpleName().indexOf("AirportService") >= 0) {
                    removeActivity(temp, "AirportService");
                } else if (clsName.getSimpleName().indexOf("Pay") >= 0) {
                    removeActivity(temp, "Pay");
                }
            }
        } else {
            removeAllActivity();
            activityStack.clear();
        }

    }

    /**
     * Like clean_acitivitysFromStack, but instances whose simple name equals clsName's are skipped
     * by every branch, so they stay open while their keyword siblings are closed. The keyword
     * order differs slightly: Pay is tested before AirportService and MemberCent.
     */
    public static <T> void clean_acitivitys(Class<T> clsName) {
        if (clsName != null) {
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity temp = activityStack.get(i);
                if (!temp.getClass().getSimpleName().equals(clsName.getSimpleName()) && clsName.getSimpleName().indexOf("Train") >= 0) {
                    removeActivity(temp, "Train");
                } else if (!temp.getClass().getSimpleName().equals(clsName.getSimpleName()) && clsName.getSimpleName().indexOf("Hotel") >= 0) {
                    removeActivity(temp, "Hotel");
                } else if (!temp.getClass().getSimpleName().equals(clsName.getSimpleName()) && clsName.getSimpleName().indexOf("Flight") >= 0) {
                    removeActivity(temp, "Flight");
                } else if (!temp.getClass().getSimpleName().equals(clsName.getSimpleName()) && clsName.getSimpleName().indexOf("Visa") >= 0) {
                    removeActivity(temp, "Visa");
                } else if (!temp.getClass().getSimpleName().equals(clsName.getSimpleName()) && clsName.getSimpleName().indexOf("RentCar") >= 0) {
                    removeActivity(temp, "RentCar");
                } else if (!temp.getClass().getSimpleName().equals(clsName.getSimpleName()) && clsName.getSimpleName().indexOf("Travel") >= 0) {
                    removeActivity(temp, "Travel");
                } else if (!temp.getClass().getSimpleName().equals(clsName.getSimpleName()) && clsName.getSimpleName().indexOf("Ticket") >= 0) {
                    removeActivity(temp, "Ticket");
                } else if (!temp.getClass().getSimpleName().equals(clsName.getSimpleName()) && clsName.getSimpleName().indexOf("Pay") >= 0) {
                    removeActivity(temp, "Pay");
                } else if (!temp.getClass().getSimpleName().equals(clsName.getSimpleName()) && clsName.getSimpleName().indexOf("AirportService") >= 0) {
                    removeActivity(temp, "AirportService");
                } else if (!temp.getClass().getSimpleName().equals(clsName.getSimpleName()) && clsName.getSimpleName().indexOf("MemberCent") >= 0) {
                    removeActivity(temp, "MemberCent");
                }
            }
        } else {
            removeAllActivity();
            activityStack.clear();
        }

    }

    /**
     * Each removeActivity call finishes and removes one entry; walking downward keeps the
     * remaining indices valid, so the stack ends empty.
     */
    public static void removeAllActivity() {
        if (activityStack != null) {
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity temp = activityStack.get(i);
                removeActivity(temp);
            }
        }
    }

    /**
     * Closes only the most recently added activity with exactly this simple name; older instances
     * with that name stay.
     */
    public static void removeActivityByName(String className) {
        if (getActivityByName(className) != null) {
            removeActivity(getActivityByName(className));
        }
    }

    /**
     * Searches from the top of the stack, so the newest matching activity is returned; the match
     * is on the exact simple name.
     */
    public static Activity getActivityByName(String className) {
        if (activityStack != null) {
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity temp = activityStack.get(i);
                if (className.equals(temp.getClass().getSimpleName())) {
                    return temp;
                }
            }
        }
        return null;
    }

    /**
     * Reads the stored travel type, falling back to the computed initial type when nothing is
     * stored.
     */
    public static String getAppTravelType() {
        return SharedPreferencesUtils.get("APPTRAVELTYPE", getInitLoginTravelType());
    }

    /**
     * Starts from the string resource. A stored COMPID of "LYBD" forces "B2C", and an empty
     * resource becomes "B2G".
     */
    public static String getInitLoginTravelType() {
        String ret = getAppContext().getResources().getString(R.string.initlogintraveltype);
        if ("LYBD".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
            ret = "B2C";
        } else {
            if (TextUtils.isEmpty(ret)) {
                ret = "B2G";
            }
        }
        return ret;
    }

    /**
     * Any travel type other than "B2C" leads to the B2G entry screen.
     */
    public static Class getInitLoginClass() {
        if ("B2C".equals(getInitLoginTravelType())) {
            return B2CEntryActivity.class;
        } else {
            return B2GEntryActivity.class;
        }
    }

    /**
     * 结束Activity
     */
    private static void finishActivity(Activity activity) {
        // 结束Activity
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Finishes and removes temp only when its simple name contains index. For index "Hotel", an
     * activity whose name contains "Hotel" is closed and one whose name contains "Flight" is left
     * alone.
     */
    private static void removeActivity(Activity temp, String index) {
        if (temp.getClass().getSimpleName().indexOf(index) >= 0) {
            // finish is skipped when the activity is already finishing, but the entry is still
            // removed from the stack.
            if (!temp.isFinishing()) {
                temp.finish();
            }
            activityStack.remove(temp);
        }
    }

    /**
     * 启动定位功能
     */
    public static void init_baiduMap() {
        // 在使用 SDK 各组件之前初始化 context 信息，传入 ApplicationContext
        SDKInitializer.initialize(mContext);
        mLocationClient = new LocationClient(mContext);        // 声明LocationClient类
        mMyLocationListener = new BaiduMapLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);    // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
        option.setOpenGps(true);// 使用gps
        option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
        // A scan span of 0 asks for a single fix. The listener then stops the client after a
        // non-null result, so each later doLocation must start it again.
        option.setScanSpan(0);// 仅定位一次
        option.setIsNeedAddress(true);// 需要地址信息
        option.setLocationNotify(false);// 不按频率输出GPS结果
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * 当定位不到城市时，使用本地保存的历史城市作为当前城市
     */
    public static void cacheCtityByPro() {
        CityContent cityContent = new CityContent();
        cityContent.setCityName(SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME"));
        cityContent.setCityId(SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE"));
        cityContent.setCityCode(SharedPreferencesUtils.get("DEFAULT_CITYCODE"));
        TicketDataCache.getInstance().cityContent = cityContent;
        TravelCache.getInstance().cityContent = cityContent;
    }

    /**
     * 监听定位,当需要触发定位时，直接执行该方法，成功回调
     */
    public static void doLocation(ResultImpl requestCallBack) {
        requestCallBack1 = requestCallBack;
        if (mLocationClient != null) {
            mLocationClient.registerLocationListener(mMyLocationListener);// 注册监听函数
            mLocationClient.start();// 开始定位
        }
    }

    /**
     * Sets both callbacks: bdCallBack hears only whether coordinates were obtained, and
     * requestCallBack hears the final place result.
     */
    public static void doLocation(ResultImpl bdCallBack, ResultImpl requestCallBack) {
        mbaiduCallBack = bdCallBack;
        requestCallBack1 = requestCallBack;
        if (mLocationClient != null) {
            mLocationClient.registerLocationListener(mMyLocationListener);// 注册监听函数
            mLocationClient.start();// 开始定位
        }
    }

    /**
     * 定位成功时，刷新数据
     */
    public static void refreshPlace() {
        final CityContent cityContent = new CityContent();
        // When the new CityContent has a blank name or id, the saved history city fills it in, and
        // that is what gets cached if the lookup returns no place.
        if (StringUtils.isBlank(cityContent.getCityName()) || StringUtils.isBlank(cityContent.getCityId())) {
            cityContent.setCityName(SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME"));
            cityContent.setCityId(SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE"));
            cityContent.setCityCode(SharedPreferencesUtils.get("DEFAULT_CITYCODE"));
        }
        GetNearPlaceRequest nearPlaceRequest = new GetNearPlaceRequest();
        // Longitude goes into Jd and latitude into Wd, taken from the static fields set just
        // before by the listener.
        nearPlaceRequest.setJd(String.valueOf(VeApplication.mlontitude));
        nearPlaceRequest.setWd(String.valueOf(VeApplication.mlatitude));
        nearPlaceRequest.setYwlx("1");
        RequestLogic.startNetWork(new RequestForJson(getAppTravelType()).getNearPlace(nearPlaceRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String obj) {
                nearPlaceResponse = PraseUtils.parseJson(obj, GetNearPlaceResponse.class);
                // Only the first returned place is used. If the list is null or empty, or its
                // first entry is null, the saved history city is cached and requestCallBack1
                // reports false.
                List<Dzdx> nearPlaceList = nearPlaceResponse.getDzjh();
                if (nearPlaceList != null && !nearPlaceList.isEmpty() && nearPlaceList.get(0) != null) {
                    Dzdx dzdx = nearPlaceList.get(0);
                    if (dzdx != null) {
                        cityContent.setCityName(dzdx.getCsmc());
                        cityContent.setCityId(dzdx.getCsbh());
                        cityContent.setCityCode(dzdx.getCsbh());
                        TicketDataCache.getInstance().cityContent = cityContent;
                        TravelCache.getInstance().cityContent = cityContent;
                        SpecialCache.getInstance().setLoactionResponse(dzdx);
                        if (requestCallBack1 != null) {
                            // True only when both stored coordinates are non-zero, so a place
                            // found for a 0.0 position still reports false.
                            requestCallBack1.onResult((0.0 != mlatitude && 0.0 != mlontitude ? true : false));
                        }
                    }
                } else {
                    TicketDataCache.getInstance().cityContent = cityContent;
                    TravelCache.getInstance().cityContent = cityContent;
                    if (requestCallBack1 != null) {
                        requestCallBack1.onResult(false);
                    }
                }
                // Returns null; the callback's return value is not used to carry data here.
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog progressDialog) {
                // On a network failure only the callback is told; neither cache is updated, so
                // they keep whatever city they held before.
                if (requestCallBack1 != null) {
                    requestCallBack1.onResult(false);
                }
            }
        });
    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
        // Every tracked activity is finished before the process is ended with System.exit.
        removeAllActivity();
        System.exit(0);// 正常退出程序
    }

    /*
     * 输出当前内存状态
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only logs the trim level; no memory is released here.
        LogUtils.e("当前内存状态----------------------", "" + level);
    }

    /**
     * 定位相关
     */
    private static class BaiduMapLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            LogUtils.e("定位----", "定位完成");
            if (location != null) {
                // After a non-null fix the client is stopped and the listener unregistered, ending
                // this one-shot request.
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(mMyLocationListener);// 注销监听函数
            }
            // A null location falls back to the saved history city and reports false to both
            // callbacks.
            if (location == null) {
                cacheCtityByPro();
                if (requestCallBack1 != null) {
                    requestCallBack1.onResult(false);
                }
                if (mbaiduCallBack != null) {
                    mbaiduCallBack.onResult(false);
                }
                return;
            }
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());// 获取定位时间
            sb.append("\nerror code : ");
            sb.append(location.getLocType());// 获取定位结果码
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());// 获取纬度信息
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());// 获取经度信息
            sb.append("\nradius : ");
            sb.append(location.getRadius());// 获取定位精准度
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());// 地址信息

            // The address is kept even when the coordinates below are rejected.
            address = location.getAddrStr();
            LogUtils.e(sb.toString());
            // Coordinates whose string form equals 4.9E-324, which is Double.MIN_VALUE, are
            // treated as having no fix and fall back to the history city with both callbacks told
            // false.
            if (!"4.9E-324".equals("" + location.getLatitude()) && !"4.9E-324".equals("" + location.getLongitude())) {
                boolean isneedrefreshPlace = false;
                // Compares the new fix with the stored one before overwriting it. With stored 0.0,
                // 0.0 and a new 39.9, 116.4 they differ, so a place lookup follows; a second
                // identical fix skips the network.
                if (mlatitude != location.getLatitude() || mlontitude != location.getLongitude()) {
                    isneedrefreshPlace = true;
                }
                mlatitude = location.getLatitude();
                mlontitude = location.getLongitude();
                mCurrentAccracy = location.getRadius();
                // mbaiduCallBack hears true as soon as the coordinates are valid, before any place
                // lookup finishes.
                if (0.0 != mlatitude && 0.0 != mlontitude) {
                    if (mbaiduCallBack != null) {
                        mbaiduCallBack.onResult(true);
                    }
                    if (isneedrefreshPlace) {
                        refreshPlace();
                    } else {
                        // With unchanged coordinates the earlier place result still stands, so
                        // requestCallBack1 is answered directly without a request.
                        if (requestCallBack1 != null) {
                            requestCallBack1.onResult((0.0 != mlatitude && 0.0 != mlontitude ? true : false));
                        }
                    }
                } else {
                    // A zero latitude or longitude is handled like a failed fix: the history city
                    // is cached and both callbacks get false.
                    cacheCtityByPro();
                    if (requestCallBack1 != null) {
                        requestCallBack1.onResult(false);
                    }
                    if (mbaiduCallBack != null) {
                        mbaiduCallBack.onResult(false);
                    }
                }
            } else {
                cacheCtityByPro();
                if (requestCallBack1 != null) {
                    requestCallBack1.onResult(false);
                }
                if (mbaiduCallBack != null) {
                    mbaiduCallBack.onResult(false);
                }
            }
        }
    }
}
