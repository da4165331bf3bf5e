package cn.fenritor.android.member.request.b2c;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 手机号注册登录: sjh phone number, sjyzm its verification code; xm name, zjlx card type and zjhm
 * card number when the phone number is new.
 */
public class MobileRegistrationRequest extends BaseRequest {

    private String sjh;
    private String sjyzm;
    private String xm;
    private String zjlx;
    private String zjhm;

    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public String getSjyzm() {
        return sjyzm;
    }

    public void setSjyzm(String sjyzm) {
        this.sjyzm = sjyzm;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }
}
