/*
 * Value holder for one express option with a name, a fee kept as a double, and an id that is set
 * separately.
 */
package cn.fenritor.android.visa.entity;

public class VisaQueryExpressInfo {
    private String kdid;//快递的ID
    private String kdmc;//快递名称
    private double kdf;//快递费用

    /**
     * Only the name and fee are set here; kdid stays null until setKdid is called.
     */
    public VisaQueryExpressInfo(String kdmc, double kdf) {
        this.kdmc = kdmc;
        this.kdf = kdf;
    }

    public String getKdid() {
        return kdid;
    }

    public void setKdid(String kdid) {
        this.kdid = kdid;
    }

    public String getKdmc() {
        return kdmc;
    }

    public void setKdmc(String kdmc) {
        this.kdmc = kdmc;
    }

    public double getKdf() {
        return kdf;
    }

    public void setKdf(double kdf) {
        this.kdf = kdf;
    }
}
