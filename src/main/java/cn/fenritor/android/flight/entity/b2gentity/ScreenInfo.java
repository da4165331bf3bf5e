package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * A cabin grade to screen flights by: code, name and whether it is chosen.
 */
public class ScreenInfo implements Serializable {
    private String code;
    private String name;
    private boolean ischoosed;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIschoosed() {
        return ischoosed;
    }

    public void setIschoosed(boolean ischoosed) {
        this.ischoosed = ischoosed;
    }
}
