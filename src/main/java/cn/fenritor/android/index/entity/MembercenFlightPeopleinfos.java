package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * 乘机人对象 of a trip in 我的行程: cjrxm the passenger's name.
 */
public class MembercenFlightPeopleinfos implements Serializable {

    private String cjrxm;

    public String getCjrxm() {
        return cjrxm;
    }

    public void setCjrxm(String cjrxm) {
        this.cjrxm = cjrxm;
    }
}
