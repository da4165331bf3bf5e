/*
 * Request body for a complaint or suggestion. It adds five text fields to what BaseRequest
 * carries. Each field is set through a plain setter and stays null until set.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 提交投诉建议: tsbt title, tslr content, lxr contact, lxdh phone, lb category code.
 */
public class MembercentSuggestRequest extends BaseRequest {

    private String tsbt;
    private String tslr;
    private String lxr;
    private String lxdh;
    /**
     * The category code is stored as given; nothing here checks it against a list of allowed
     * codes.
     */
    private String lb;

    public String getTsbt() {
        return tsbt;
    }

    public void setTsbt(String tsbt) {
        this.tsbt = tsbt;
    }

    public String getTslr() {
        return tslr;
    }

    public void setTslr(String tslr) {
        this.tslr = tslr;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getLb() {
        return lb;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }
}
