/*
 * Two nullable strings, cab and pid, with plain accessors. Nothing here checks that both are set
 * or that they match, so that is left to the code that fills the object.
 */
package cn.fenritor.android.flight.entity.b2centity;

import java.io.Serializable;

/**
 * 校验舱位进中 航司白名单信息
 *
 */
public class FlightCabinValidWhiteInfo implements Serializable {
    /**
     * 航班舱位
     */
    private String cab;
    private String pid;

    public String getCab() {
        return cab;
    }

    public void setCab(String cab) {
        this.cab = cab;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
