package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * 平台参数: one platform parameter, pcd its code (e.g. 9016 flight shipping fee, 1002 train
 * booking explanation), pv1 and pv2 its values.
 */
public class WebParma implements Serializable {

    private String pcd;
    private String pv1;
    private String pv2;

    public String getPcd() {
        return pcd;
    }

    public void setPcd(String pcd) {
        this.pcd = pcd;
    }

    public String getPv1() {
        return pv1;
    }

    public void setPv1(String pv1) {
        this.pv1 = pv1;
    }

    public String getPv2() {
        return pv2;
    }

    public void setPv2(String pv2) {
        this.pv2 = pv2;
    }
}
