/*
 * Holds one identity document's fields, converts its type code to a short code and builds a flight
 * certificate object. The issuing field is split across two slots, and
 * VeApplication.getAppTravelType() picks the slot again on every call. So getZjqfg and setZjqfg
 * must run under the same travel type to see the same value.
 */
package cn.fenritor.android.commonly.entity.b2centity;

import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.index.VeApplication;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * 证件对象
 */
public class ZJDX implements Serializable, Cloneable {

    private String zjlx;
    private String zjhm;
    private String zjyxq;
    private String gjzw;
    private String zjqfg;
    private String zjqfgdh;
    private String zjmc;
    private boolean isCheck;// 是否被选中

    public ZJDX() {
    }

    public ZJDX(String zjlx) {
        this.zjlx = zjlx;
    }

    @Override
    public ZJDX clone() throws CloneNotSupportedException {
        return (ZJDX) super.clone();
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getZjyxq() {
        return zjyxq;
    }

    public void setZjyxq(String zjyxq) {
        this.zjyxq = zjyxq;
    }

    public String getGjzw() {
        return gjzw;
    }

    public void setGjzw(String gjzw) {
        this.gjzw = gjzw;
    }

    public String getZjqfg() {
        // "B2G" reads zjqfgdh and any other type reads zjqfg; a value set under one type is not
        // returned under the other.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            return zjqfgdh;
        } else {
            return zjqfg;
        }
    }

    public void setZjqfg(String zjqfg) {
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            zjqfgdh = zjqfg;
        } else {
            this.zjqfg = zjqfg;
        }
    }

    public String getZjmc() {
        return zjmc;
    }

    public void setZjmc(String zjmc) {
        this.zjmc = zjmc;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String changZJLX() {
        String zjlx = "";
        // Switching on a String throws NullPointerException when zjlx is null; an unlisted code
        // returns the empty string, e.g. "1003499" gives "".
        switch (this.zjlx) {
            case "1003401":
                zjlx = "NI";
                break;
            case "1003410":
                zjlx = "ID";
                break;
            case "1003402":
                zjlx = "PP";
                break;
        }
        return zjlx;
    }

    public boolean checkNationalPostCard() {
        if ("1003402".equals(zjlx)) {
            // True only for code "1003402" with a number that is not null, empty or whitespace.
            return StringUtils.isNotBlank(zjhm);
        } else
            return false;
    }

    public GetUsefulCertificateInfo changToCer() {
        // 转化为国内航旅的证件对象
        GetUsefulCertificateInfo info = null;
        // A null or blank zjlx yields null, so callers must check; otherwise only the type code is
        // copied.
        if (StringUtils.isNotBlank(zjlx)) {
            info = new GetUsefulCertificateInfo();
            info.setZjlx(zjlx);
        }
        return info;
    }

}
