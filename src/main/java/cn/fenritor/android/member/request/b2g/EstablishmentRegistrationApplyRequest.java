/*
 * Carries the company name, city and mobile number of a registration application as strings on top
 * of the shared request base. Getters return exactly what the setters stored, with no checks.
 */
package cn.fenritor.android.member.request.b2g;

import cn.fenritor.android.commonly.request.BaseRequest;

public class EstablishmentRegistrationApplyRequest extends BaseRequest {
    // 公司名称
    private String gsmc;
    // 所在城市
    private String szcs;
    // 手机号
    private String sjh;

    public String getGsmc() {
        return gsmc;
    }

    public void setGsmc(String gsmc) {
        this.gsmc = gsmc;
    }

    public String getSzcs() {
        return szcs;
    }

    public void setSzcs(String szcs) {
        this.szcs = szcs;
    }

    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }
}
