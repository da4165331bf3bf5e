// Stand-in for the iFlytek speech SDK's SpeechUnderstander: the microphone and the speech
// understanding service, neither of which exists here. A session hears nothing unless a caller (a
// test) has put an utterance's understood result in with hear(); then it reports the speech and
// that result, else the error "no speech heard". Reports come on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class SpeechUnderstander {

    private static final LinkedList<String> heard = new LinkedList<String>();

    /** Puts in what the next session hears, as the understood result (JSON text). */
    public static synchronized void hear(String resultJson) {
        heard.add(resultJson);
    }

    private static synchronized String nextHeard() {
        return heard.poll();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<String, String>();
    private SpeechUnderstanderListener listener;

    private SpeechUnderstander() {
    }

    /** Makes an understander and tells the listener whether it is ready (it is once SpeechUtility exists). */
    public static SpeechUnderstander createUnderstander(Context context, InitListener listener) {
        SpeechUnderstander understander = new SpeechUnderstander();
        if (listener != null) {
            listener.onInit(SpeechUtility.created() ? ErrorCode.SUCCESS : ErrorCode.NO_SERVICE);
        }
        return understander;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public boolean isUnderstanding() {
        return listener != null;
    }

    /** Starts a session; it returns ErrorCode.SUCCESS and the session reports to the listener. */
    public int startUnderstanding(final SpeechUnderstanderListener sessionListener) {
        listener = sessionListener;
        final String result = nextHeard();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != sessionListener) {
                    return;
                }
                listener = null;
                if (result == null) {
                    sessionListener.onError(new SpeechError(ErrorCode.NO_SPEECH, "没有听到说话"));
                } else {
                    sessionListener.onBeginOfSpeech();
                    sessionListener.onEndOfSpeech();
                    sessionListener.onResult(new UnderstanderResult(result));
                }
            }
        });
        return ErrorCode.SUCCESS;
    }

    /** Ends the session at once: nothing more is reported. */
    public void stopUnderstanding() {
        listener = null;
    }
}
