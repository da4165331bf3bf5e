package cn.fenritor.android.libary.customview.voice.entity;

import java.io.Serializable;

/**
 * A date slot of the speech service's answer: the date (yyyy-MM-dd), its type and the words the
 * user said for it.
 */
public class VoiceDate implements Serializable {

    private String date;
    private String type;
    private String dateOrig;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDateOrig() {
        return dateOrig;
    }

    public void setDateOrig(String dateOrig) {
        this.dateOrig = dateOrig;
    }
}
