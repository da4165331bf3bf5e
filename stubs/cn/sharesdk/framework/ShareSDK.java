// Stand-in for ShareSDK's ShareSDK: keeps the app's keys for each share platform (setPlatformDevInfo)
// once initSDK has been called; the platforms' own services can't be reached here.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {

    private static Context context;
    private static final HashMap<String, HashMap<String, Object>> devInfos = new HashMap<String, HashMap<String, Object>>();

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }

    /** Sets the keys (AppId, AppKey or AppSecret, Enable, ...) of the platform with that name. */
    public static synchronized void setPlatformDevInfo(String platformName, HashMap<String, Object> devInfo) {
        devInfos.put(platformName, new HashMap<String, Object>(devInfo));
    }
}
