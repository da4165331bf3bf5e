/*
 * Mutable entry with an int pxzl, two strings pxname and pxzd, and an ischeckd flag. The flag
 * starts false until setIscheckd is called, and no method here changes it in response to the
 * others.
 */
package cn.fenritor.android.flight.entity;

public class FlightTicketListingSortEntity {

    private int pxzl;
    private String pxname,pxzd;
    private boolean ischeckd;


    public String getPxname() {
        return pxname;
    }

    public void setPxname(String pxname) {
        this.pxname = pxname;
    }

    public String getPxzd() {
        return pxzd;
    }

    public void setPxzd(String pxzd) {
        this.pxzd = pxzd;
    }

    public int getPxzl() {
        return pxzl;
    }

    public void setPxzl(int pxzl) {
        this.pxzl = pxzl;
    }

    public boolean ischeckd() {
        return ischeckd;
    }

    public void setIscheckd(boolean ischeckd) {
        this.ischeckd = ischeckd;
    }
}
