/*
 * Represents one refund or endorse reason with its number, text and a selection flag. Implementing
 * Serializable lets instances pass through Java serialization, such as Android Intent extras.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

public class FlightRefundOrEndorseReasonInfo implements Serializable{
    private String yybh; // 退/改原因编号
    private String yysm; // 退/改原因说明
    private boolean ischeck;  // 是否选中

    public String getYybh() {
        return yybh;
    }

    public void setYybh(String yybh) {
        this.yybh = yybh;
    }

    public String getYysm() {
        return yysm;
    }

    public void setYysm(String yysm) {
        this.yysm = yysm;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
