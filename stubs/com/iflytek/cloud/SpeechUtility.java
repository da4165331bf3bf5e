// Stand-in for the iFlytek speech SDK's SpeechUtility: the SDK set up with the app's settings
// ("appid=..."); it must exist before understanders are ready.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility();
        return utility;
    }

    static synchronized boolean created() {
        return utility != null;
    }
}
