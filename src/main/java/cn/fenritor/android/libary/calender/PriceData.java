/*
 * Carries one day's price record as serializable fields with plain getters and setters. Every
 * field is a String or a list and starts null, so code reading a day must cope with the tour
 * fields (team number, child price, seats, transport, combined products) never having been set.
 */
package cn.fenritor.android.libary.calender;

import cn.fenritor.android.travel.entity.OtherCombinationProduct;
import cn.fenritor.android.travel.entity.TrafficInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A price for one calendar day: date (yyyy-MM-dd) and price xljg; for tour dates also the team
 * number, child price, seats left, transport and combined products of that departure.
 */
public class PriceData implements Serializable {

    private String date;
    /**
     * The price is kept as text, so any arithmetic on it needs parsing first.
     */
    private String xljg;
    private String tddh;
    private String etjg;
    private String kdsl;
    /**
     * The setter stores the list it is given and the getter returns that same object, so changes
     * made through either side show up here.
     */
    private ArrayList<TrafficInfo> jtxxjh;
    private ArrayList<OtherCombinationProduct> qtcpjh;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getXljg() {
        return xljg;
    }

    public void setXljg(String xljg) {
        this.xljg = xljg;
    }

    public String getTddh() {
        return tddh;
    }

    public void setTddh(String tddh) {
        this.tddh = tddh;
    }

    public String getEtjg() {
        return etjg;
    }

    public void setEtjg(String etjg) {
        this.etjg = etjg;
    }

    public String getKdsl() {
        return kdsl;
    }

    public void setKdsl(String kdsl) {
        this.kdsl = kdsl;
    }

    public ArrayList<TrafficInfo> getJtxxjh() {
        return jtxxjh;
    }

    public void setJtxxjh(ArrayList<TrafficInfo> jtxxjh) {
        this.jtxxjh = jtxxjh;
    }

    public ArrayList<OtherCombinationProduct> getQtcpjh() {
        return qtcpjh;
    }

    public void setQtcpjh(ArrayList<OtherCombinationProduct> qtcpjh) {
        this.qtcpjh = qtcpjh;
    }
}
