package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * 已开通的产品: one product opened for the company, cpbh its product number (e.g. 0100).
 */
public class OpenProductInfo implements Serializable {

    private String cpbh;

    public String getCpbh() {
        return cpbh;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }
}
