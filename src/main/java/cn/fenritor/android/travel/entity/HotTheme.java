/*
 * Serializable theme with four strings and a selection flag. Identity for equals and hashCode
 * rests on ztbh and ztmc alone. Because zttp, attpdz and the flag are left out, toggling the
 * selection keeps the hash stable inside hash-based collections.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class HotTheme implements Serializable {
    private String ztbh;
    private String ztmc;
    private String zttp;
    private String attpdz;
    private boolean isChoose;           // 是否被选中

    public String getZtbh() {
        return ztbh;
    }

    public void setZtbh(String ztbh) {
        this.ztbh = ztbh;
    }

    public String getZtmc() {
        return ztmc;
    }

    public void setZtmc(String ztmc) {
        this.ztmc = ztmc;
    }

    public String getZttp() {
        return zttp;
    }

    public void setZttp(String zttp) {
        this.zttp = zttp;
    }

    public String getAttpdz() {
        return attpdz;
    }

    public void setAttpdz(String attpdz) {
        this.attpdz = attpdz;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals a plain HotTheme,
        // even when both key fields match.
        if (o == null || getClass() != o.getClass()) return false;

        HotTheme hotTheme = (HotTheme) o;

        if (ztbh != null ? !ztbh.equals(hotTheme.ztbh) : hotTheme.ztbh != null) return false;
        return ztmc != null ? ztmc.equals(hotTheme.ztmc) : hotTheme.ztmc == null;
    }

    @Override
    public int hashCode() {
        // Example: ztbh null and ztmc null give 31*0+0 = 0, the same hash as any other theme whose
        // two key fields are both null.
        int result = ztbh != null ? ztbh.hashCode() : 0;
        result = 31 * result + (ztmc != null ? ztmc.hashCode() : 0);
        return result;
    }
}
