// Stand-in for the iFlytek speech SDK's SpeechUnderstanderListener: the course of one speech session.
package com.iflytek.cloud;

import android.os.Bundle;

public interface SpeechUnderstanderListener {

    void onBeginOfSpeech();

    void onVolumeChanged(int volume, byte[] data);

    void onEndOfSpeech();

    void onResult(UnderstanderResult result);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
