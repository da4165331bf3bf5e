// Stand-in for the JPush SDK's JPushInterface: the client of a push service that can't be reached
// here. The device never gets registered, so its registration id stays empty, and setting an alias
// or tags times out (6002) on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

public class JPushInterface {

    /** Broadcast when the user taps a push notification. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** The push message's own fields, a JSON text, in that broadcast. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPushInterface";
    private static final int TIMEOUT = 6002;
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Would register the device with the push service; there is none to reach. */
    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init: no push service can be reached, the device stays unregistered");
        }
    }

    /** The id the push service gave this device: empty, as it was never registered. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
        if (debugMode) {
            Log.d(TAG, "setAliasAndTags alias=" + alias + " tags=" + tags + ": no push service, timed out");
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(TIMEOUT, alias, tags);
                }
            });
        }
    }
}
