// Stand-in for the iFlytek speech SDK's TextUnderstander: the text understanding service, which
// can't be reached here; it answers each text with the text alone ({"text": ...}), understanding
// nothing in it. Answers come on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class TextUnderstander {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private TextUnderstander() {
    }

    public static TextUnderstander createTextUnderstander(Context context, InitListener listener) {
        TextUnderstander understander = new TextUnderstander();
        if (listener != null) {
            listener.onInit(SpeechUtility.created() ? ErrorCode.SUCCESS : ErrorCode.NO_SERVICE);
        }
        return understander;
    }

    public int understandText(final String text, final TextUnderstanderListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onResult(new UnderstanderResult(new JSONObject().put("text", text).toString()));
                } catch (JSONException e) {
                    listener.onError(new SpeechError(ErrorCode.NO_SERVICE, e.getMessage()));
                }
            }
        });
        return ErrorCode.SUCCESS;
    }
}
