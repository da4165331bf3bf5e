/*
 * Carries the sign-up form fields on top of BaseRequest's own fields; it is a plain holder, so no
 * field is checked or hashed here, and any hashing or checking has to happen before the setters
 * are called.
 */
package cn.fenritor.android.member.request.b2c;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 会员注册: yhm user name, yhmm password (MD5), sjh phone number, zcyzm verification code.
 */
public class RegistrationRequest extends BaseRequest {

    private String yhm;
    private String yhmm;
    private String sjh;
    private String zcyzm;

    public String getYhm() {
        return yhm;
    }

    public void setYhm(String yhm) {
        this.yhm = yhm;
    }

    public String getYhmm() {
        return yhmm;
    }

    public void setYhmm(String yhmm) {
        this.yhmm = yhmm;
    }

    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public String getZcyzm() {
        return zcyzm;
    }

    public void setZcyzm(String zcyzm) {
        this.zcyzm = zcyzm;
    }
}
