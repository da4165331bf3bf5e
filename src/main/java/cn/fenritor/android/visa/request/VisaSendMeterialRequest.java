/*
 * Bean of five String fields on top of BaseRequest: kddh, kdid, ddbh, gysdz and kdmc. Each starts
 * null, and its setter stores the value unchanged.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 发送快递
 */
public class VisaSendMeterialRequest extends BaseRequest {
    /**
     * Only the implicit no-argument constructor exists, so every field must be filled one setter
     * at a time.
     */
    private String kddh;
    private String kdid;
    private String ddbh;
    private String gysdz;
    private String kdmc;

    /**
     * The accessors do no validation, and setting a field again overwrites the earlier value.
     */
    public String getKdmc() {
        return kdmc;
    }

    public void setKdmc(String kdmc) {
        this.kdmc = kdmc;
    }

    public String getGysdz() {
        return gysdz;
    }

    public void setGysdz(String gysdz) {
        this.gysdz = gysdz;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getKdid() {
        return kdid;
    }

    public void setKdid(String kdid) {
        this.kdid = kdid;
    }

    public String getKddh() {
        return kddh;
    }

    public void setKddh(String kddh) {
        this.kddh = kddh;
    }
}
