/*
 * Request bean of three Strings: email, cpid and scj. The setters store values unchanged and make
 * no format check on the email.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class VisaSendEmilRequest extends BaseRequest{
    private String email;
    private String cpid;
    private String scj;

    public String getCpid() {
        return cpid;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getScj() {
        return scj;
    }

    public void setScj(String scj) {
        this.scj = scj;
    }
}
