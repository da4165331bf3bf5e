/*
 * Pairs a typ string with an inf string. The empty constructor leaves both null, the two-argument
 * one sets them in that order, and the setters can change either later.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaNecessaryDataInfo implements Serializable {
    private String typ;
    private String inf;

    public VisaNecessaryDataInfo() {
    }

    public VisaNecessaryDataInfo(String typ, String inf) {
        this.typ = typ;
        this.inf = inf;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getInf() {
        return inf;
    }

    public void setInf(String inf) {
        this.inf = inf;
    }

}
