package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * The head count of one passenger type sent with the check before an international booking.
 */
public class InternationalbookVerifyPassengerInfo implements Serializable {
    private String cjrlx;
    private String cjrsl;
    private String crlx;

    public String getCjrlx() {
        return cjrlx;
    }

    public void setCjrlx(String cjrlx) {
        this.cjrlx = cjrlx;
    }

    public String getCjrsl() {
        return cjrsl;
    }

    public void setCjrsl(String cjrsl) {
        this.cjrsl = cjrsl;
    }

    public String getCrlx() {
        return crlx;
    }

    public void setCrlx(String crlx) {
        this.crlx = crlx;
    }
}
