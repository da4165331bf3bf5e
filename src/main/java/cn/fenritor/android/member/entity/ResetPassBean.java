/*
 * Serializable holder of four strings used in a password reset: clkh, code, phone and gh, each
 * with a plain getter and setter.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;

public class ResetPassBean implements Serializable{
    private String clkh;
    private String code;
    /**
     * The field name is capitalised, so the setter assigns it without needing this.
     */
    private String Phone;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getClkh() {
        return clkh;
    }

    public void setClkh(String clkh) {
        this.clkh = clkh;
    }

    // 个人编号
    public String getGh() {
        return gh;
    }

    public void setGh(String gh) {
        this.gh = gh;
    }

    /**
     * Declared after its accessors, which Java allows; field order has no effect here.
     */
    private String gh;//个人编号


}
