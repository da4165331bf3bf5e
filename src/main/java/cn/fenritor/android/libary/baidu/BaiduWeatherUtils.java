/*
 * Fetches the weather for a city name with one asynchronous xUtils GET and hands the parsed answer
 * to a callback. getWeather builds the query from location, JSON output and, when the manifest
 * holds one, the key found by getApiKey, then sends it. onSuccess parses the body and calls back
 * only when parsing succeeds. Network errors, cancellation and parse failures end without any call
 * back.
 */
package cn.fenritor.android.libary.baidu;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.fenritor.android.commonly.entity.BaiduWeatherResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * City weather from Baidu's weather service (the forecast of the coming days with temperatures
 * and pictures), at the address of the setting WEATHER_URL. The access key is the Baidu key of the
 * app (manifest meta-data com.baidu.lbsapi.API_KEY). The callback hears only a parsed answer;
 * failures are dropped, the weather being an extra.
 */
public class BaiduWeatherUtils {

    /**
     * This is the key under which SharedPreferencesUtils stores the request address, not the
     * address itself.
     */
    private static final String WEATHER_URL = "WEATHER_URL";
    private static final String KEY_META = "com.baidu.lbsapi.API_KEY";

    public interface WeatherRequestCallBack {
        void onSuccess(BaiduWeatherResponse response);
    }

    public static void getWeather(String cityName, final WeatherRequestCallBack callBack) {
        // The address is looked up again on every call, so a change to the stored setting applies
        // from the next request on.
        RequestParams params = new RequestParams(SharedPreferencesUtils.get(WEATHER_URL));
        params.addQueryStringParameter("location", cityName);
        params.addQueryStringParameter("output", "json");
        String ak = getApiKey(x.app());
        // Without a key the request is still sent, only without the ak parameter.
        if (ak != null) {
            params.addQueryStringParameter("ak", ak);
        }
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaiduWeatherResponse response = null;
                // A RuntimeException from parsing is printed and leaves response null, so the
                // callback is skipped rather than given a partly parsed object.
                try {
                    response = PraseUtils.parseJson(result, BaiduWeatherResponse.class);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // callBack may be null; the request then still runs and its result is dropped.
                if (response != null && callBack != null) {
                    callBack.onSuccess(response);
                }
            }

            // An error does nothing here, so the caller is never told that a request failed.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * A null context, an unknown package name or missing meta-data each give null, which
     * getWeather treats as having no key.
     */
    private static String getApiKey(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta == null ? null : meta.getString(KEY_META);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
