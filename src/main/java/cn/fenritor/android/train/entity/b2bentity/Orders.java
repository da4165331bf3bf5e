/*
 * Groups three strings, ord, oam and bdh, with a Passenger list in pgs. getPgs returns the very
 * list passed to setPgs, so edits through either reference are shared, and pgs is null until set.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;
import java.util.List;

public class Orders implements Serializable {
    private String       ord;
    private String       oam;
    private String       bdh;
    private List<Passenger> pgs;
    public String getOrd() {
        return ord;
    }
    public void setOrd(String ord) {
        this.ord = ord;
    }
    public String getOam() {
        return oam;
    }
    public void setOam(String oam) {
        this.oam = oam;
    }
    public String getBdh() {
        return bdh;
    }
    public void setBdh(String bdh) {
        this.bdh = bdh;
    }
    public List<Passenger> getPgs() {
        return pgs;
    }
    public void setPgs(List<Passenger> pgs) {
        this.pgs = pgs;
    }




}
