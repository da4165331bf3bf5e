/*
 * Serializable holder of three strings, cpmc, cpsm and img, each set and read directly with no
 * checks. It serves as the element type of OtherCombinationProduct's list.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class OtherProductInfo implements Serializable {
    private String cpmc;
    private String cpsm;
    private String img;

    public String getCpmc() {
        return cpmc;
    }

    public void setCpmc(String cpmc) {
        this.cpmc = cpmc;
    }

    public String getCpsm() {
        return cpsm;
    }

    public void setCpsm(String cpsm) {
        this.cpsm = cpsm;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
