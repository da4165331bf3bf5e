package cn.fenritor.android.index.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Notices published at one time (fbsj), shown as one group of the notice list.
 */
public class GgdxGorup implements Serializable {

    private String time;
    private ArrayList<Ggdx> ggjh;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ArrayList<Ggdx> getGgjh() {
        return ggjh;
    }

    public void setGgjh(ArrayList<Ggdx> ggjh) {
        this.ggjh = ggjh;
    }
}
