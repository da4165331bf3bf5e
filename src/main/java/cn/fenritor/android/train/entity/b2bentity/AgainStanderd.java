/*
 * Carries three strings, cxrid, wbsxdh and wbsxsm, through plain getters and setters with no
 * checks or conversion, so each reads null until set and then holds whatever a caller last stored,
 * null included.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class AgainStanderd implements Serializable{

    private String cxrid;
    private String wbsxdh;
    private String wbsxsm;

    public String getCxrid() {
        return cxrid;
    }

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }

    public String getWbsxdh() {
        return wbsxdh;
    }

    public void setWbsxdh(String wbsxdh) {
        this.wbsxdh = wbsxdh;
    }

    public String getWbsxsm() {
        return wbsxsm;
    }

    public void setWbsxsm(String wbsxsm) {
        this.wbsxsm = wbsxsm;
    }
}
