package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightBookTicketContactTravelInfo implements Serializable {
    private String cbzxdh;
    private String hdxh;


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
}
