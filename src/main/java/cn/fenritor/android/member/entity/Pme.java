package cn.fenritor.android.member.entity;

import java.io.Serializable;

/**
 * 控制参数: one parameter of the company or member settings, csbh its number, csz1 and csz2 its values.
 */
public class Pme implements Serializable {

    private String csbh;
    private String csz1;
    private String csz2;

    public String getCsbh() {
        return csbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public String getCsz1() {
        return csz1;
    }

    public void setCsz1(String csz1) {
        this.csz1 = csz1;
    }

    public String getCsz2() {
        return csz2;
    }

    public void setCsz2(String csz2) {
        this.csz2 = csz2;
    }
}
