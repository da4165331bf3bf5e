/*
 * Serializable pairing of a string bqmc with a list of HotDestinationRecommend entries, built
 * either empty or with both values at once.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class DestinationLabel implements Serializable {
    private String bqmc;
    private ArrayList<HotDestinationRecommend> rmmdjh;

    public DestinationLabel() {
    }

    /**
     * Stores the passed list itself, not a copy, so later edits the caller makes to that list are
     * seen through getRmmdjh.
     */
    public DestinationLabel(String bqmc, ArrayList<HotDestinationRecommend> rmmdjh) {
        this.bqmc = bqmc;
        this.rmmdjh = rmmdjh;
    }

    public String getBqmc() {
        return bqmc;
    }

    public void setBqmc(String bqmc) {
        this.bqmc = bqmc;
    }

    public ArrayList<HotDestinationRecommend> getRmmdjh() {
        return rmmdjh;
    }

    public void setRmmdjh(ArrayList<HotDestinationRecommend> rmmdjh) {
        this.rmmdjh = rmmdjh;
    }
}
