package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 找回密码(B2G): hyid the member found, sj the phone number the code goes to.
 */
public class FindpasswordB2GResponse extends BaseResponse {

    private String hyid;
    private String sj;

    public String getHyid() {
        return hyid;
    }

    public void setHyid(String hyid) {
        this.hyid = hyid;
    }

    public String getSj() {
        return sj;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }
}
