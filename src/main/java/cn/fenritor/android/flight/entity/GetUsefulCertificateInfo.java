/*
 * Serializable pair of strings, zjmc and zjlx, with plain accessors; the comments above the fields
 * give the meaning of each.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

public class GetUsefulCertificateInfo implements Serializable{

    //zjmc	证件类型名称

    //zjlx	证件类型id


    private String zjmc;
    private String zjlx;

    public String getZjmc() {
        return zjmc;
    }

    public void setZjmc(String zjmc) {
        this.zjmc = zjmc;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }
}
