package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * An airport service type to screen by: its id and name, the icon and whether it is chosen.
 */
public class ServiceType implements Serializable {
    private String lxid;
    private String lxmc;
    private boolean choose;
    private int resId;

    public String getLxid() {
        return lxid;
    }

    public void setLxid(String lxid) {
        this.lxid = lxid;
    }

    public String getLxmc() {
        return lxmc;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
