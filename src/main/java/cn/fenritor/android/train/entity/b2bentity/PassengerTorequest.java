/*
 * Holds four strings, no, passengerName, passportType and passportId, each set and read directly
 * with no checks, so a value stays null until its setter runs.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, adding or removing a field changes the computed one, and
 * instances serialized under the earlier shape then fail to load with InvalidClassException.
 */
public class PassengerTorequest implements Serializable {

    private String no;
    private String passengerName;
    private String passportType;
    private String passportId;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getPassportType() {
        return passportType;
    }

    public void setPassportType(String passportType) {
        this.passportType = passportType;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

}
