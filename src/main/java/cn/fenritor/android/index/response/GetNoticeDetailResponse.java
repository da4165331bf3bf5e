/*
 * Holds the details of one notice as four text fields added to what BaseResponse carries. Each
 * field has a plain getter and setter with no checks, so any field left unset stays null.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * One notice: title, content, publisher and period of validity.
 */
public class GetNoticeDetailResponse extends BaseResponse {

    /**
     * All four fields are kept as strings, unparsed and untrimmed, so yxq keeps whatever date
     * format the answer uses.
     */
    private String bt;
    private String nr;
    private String fbr;
    private String yxq;

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getFbr() {
        return fbr;
    }

    public void setFbr(String fbr) {
        this.fbr = fbr;
    }

    public String getYxq() {
        return yxq;
    }

    public void setYxq(String yxq) {
        this.yxq = yxq;
    }
}
