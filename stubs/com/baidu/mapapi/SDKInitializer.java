// Stand-in for the Baidu map SDK's SDKInitializer: remembers the application context that the map
// classes draw and load resources with; the SDK itself can't be had here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /**
     * Called before any map class is used; later calls keep the newest context.
     */
    public static void initialize(Context context) {
        BMapManager.context = context.getApplicationContext();
    }
}
