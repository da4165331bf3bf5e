package cn.fenritor.android.libary.customview.voice.response;

import cn.fenritor.android.libary.customview.voice.entity.VoiceData;

import java.io.Serializable;

/**
 * Common part of the speech service's understanding answer: result code, service, operation and
 * the recognised text. Each product reads its own slots into a VoiceData.
 */
public abstract class VoiceResponse implements Serializable {

    private int rc;
    private String service;
    private String operation;
    private String text;

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The slots of this answer as a VoiceData. */
    public abstract VoiceData formatToVoiceData();
}
