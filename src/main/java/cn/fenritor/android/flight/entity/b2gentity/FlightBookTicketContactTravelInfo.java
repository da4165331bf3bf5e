package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * The travel information of a passenger for one leg of a booking: leg number, cost centre and the
 * policy breach.
 */
public class FlightBookTicketContactTravelInfo implements Serializable {
    private String cbzxdh;
    private String hdxh;
    private String wbsxdm;
    private String wbsxsm;

    public String getCbzxdh() {
        return cbzxdh;
    }

    public void setCbzxdh(String cbzxdh) {
        this.cbzxdh = cbzxdh;
    }

    public String getHdxh() {
        return hdxh;
    }

    public void setHdxh(String hdxh) {
        this.hdxh = hdxh;
    }

    public String getWbsxdm() {
        return wbsxdm;
    }

    public void setWbsxdm(String wbsxdm) {
        this.wbsxdm = wbsxdm;
    }

    public String getWbsxsm() {
        return wbsxsm;
    }

    public void setWbsxsm(String wbsxsm) {
        this.wbsxsm = wbsxsm;
    }
}
