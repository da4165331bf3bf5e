// Stand-in for the Baidu map SDK's BMapManager: hands out the context given to
// SDKInitializer.initialize; the SDK itself can't be had here.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    static Context context;

    /**
     * The application context given to {@link SDKInitializer#initialize}, or null before that.
     */
    public static Context getContext() {
        return context;
    }
}
