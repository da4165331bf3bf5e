/*
 * Carries the fare, flight and traveller data of a domestic whitelist check and writes itself as
 * XML. The element layout matches the international check, and only the traveller type
 * ValidWhitePassenger differs. The setters are called first, then toXML, which builds a new
 * XStream on each call and writes each field under its field name.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.ValidWhitePassenger;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * Checks the travellers against the whitelist of a domestic fare.
 */
public class FlightValidWhiteReuqest extends BaseRequest {
    private List<ValidWhitePassenger> cjrjh;
    private String cw;
    private String hbh;
    private String sid;
    private String zcid;

    public List<ValidWhitePassenger> getCjrjh() {
        return cjrjh;
    }

    public void setCjrjh(List<ValidWhitePassenger> cjrjh) {
        this.cjrjh = cjrjh;
    }

    public String getCw() {
        return cw;
    }

    public void setCw(String cw) {
        this.cw = cw;
    }

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getZcid() {
        return zcid;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }

    @Override
    public String toXML() {
        // The root element is "request". Each traveller in cjrjh is written as a "cjrdx" element.
        XStream xStream = new XStream();
        xStream.alias("request", this.getClass());
        // Without this alias each traveller element would carry the fully qualified class name of
        // ValidWhitePassenger. Field names such as cw or zcid become element names, so renaming a
        // field changes the XML.
        xStream.alias("cjrdx", ValidWhitePassenger.class);
        return xStream.toXML(this);
    }
}
