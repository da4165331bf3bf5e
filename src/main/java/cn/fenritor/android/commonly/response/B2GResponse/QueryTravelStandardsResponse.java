/*
 * Carries a text field clsm and a list of MembercentStandardinfos in clbzjh, with plain accessors.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MembercentStandardinfos;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared here, so Java serialization computes one from the class shape,
 * and any field change alters it.
 */
public class QueryTravelStandardsResponse extends BaseResponse implements Serializable{
    private String clsm;
    private ArrayList<MembercentStandardinfos> clbzjh;
    public String getClsm() {
        return clsm;
    }
    public void setClsm(String clsm) {
        this.clsm = clsm;
    }
    public ArrayList<MembercentStandardinfos> getClbzjh() {
        return clbzjh;
    }
    public void setClbzjh(ArrayList<MembercentStandardinfos> clbzjh) {
        this.clbzjh = clbzjh;
    }
}
