/*
 * Serializable grouping of a string cplx with a list of OtherProductInfo entries. The list is
 * stored and returned as the same object, so edits made through either side are shared.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class OtherCombinationProduct implements Serializable {
    private String cplx;
    private ArrayList<OtherProductInfo> cpxxjh;

    public String getCplx() {
        return cplx;
    }

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }

    public ArrayList<OtherProductInfo> getCpxxjh() {
        return cpxxjh;
    }

    public void setCpxxjh(ArrayList<OtherProductInfo> cpxxjh) {
        this.cpxxjh = cpxxjh;
    }
}
