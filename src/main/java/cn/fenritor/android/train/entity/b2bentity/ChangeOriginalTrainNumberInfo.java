/*
 * Mirrors ChangeNewTrainNumberInfo with eleven string fields: cfzd, cfzw, ddzd and ddzw have the
 * same names, and the seven y-prefixed fields pair with the x-prefixed ones there. Copying values
 * across therefore means calling each matching getter and setter by hand. Each accessor reads or
 * writes one field directly, with no validation, defaults or derived values.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class ChangeOriginalTrainNumberInfo implements Serializable{

    private String cfzd;
    private String cfzw;
    private String ddzd;
    private String ddzw;
    /**
     * As in the x-prefixed counterpart, none of these strings is parsed or cross-checked, so an
     * empty string and null stay distinct values and callers must handle both.
     */
    private String ycch;
    private String ycfrq;
    private String ycfsj;
    private String yddsj;
    private String ytgsm;
    private String yyxsj;
    private String yddrq;
    public String getCfzd() {
        return cfzd;
    }
    public void setCfzd(String cfzd) {
        this.cfzd = cfzd;
    }
    public String getCfzw() {
        return cfzw;
    }
    public void setCfzw(String cfzw) {
        this.cfzw = cfzw;
    }
    public String getDdzd() {
        return ddzd;
    }
    public void setDdzd(String ddzd) {
        this.ddzd = ddzd;
    }
    public String getDdzw() {
        return ddzw;
    }
    public void setDdzw(String ddzw) {
        this.ddzw = ddzw;
    }
    public String getYcch() {
        return ycch;
    }
    public void setYcch(String ycch) {
        this.ycch = ycch;
    }
    public String getYcfrq() {
        return ycfrq;
    }
    public void setYcfrq(String ycfrq) {
        this.ycfrq = ycfrq;
    }
    public String getYcfsj() {
        return ycfsj;
    }
    public void setYcfsj(String ycfsj) {
        this.ycfsj = ycfsj;
    }
    public String getYddrq() {
        return yddrq;
    }
    public void setYddrq(String yddrq) {
        this.yddrq = yddrq;
    }
    public String getYddsj() {
        return yddsj;
    }
    public void setYddsj(String yddsj) {
        this.yddsj = yddsj;
    }
    public String getYyxsj() {
        return yyxsj;
    }
    public void setYyxsj(String yyxsj) {
        this.yyxsj = yyxsj;
    }
    public String getYtgsm() {
        return ytgsm;
    }
    public void setYtgsm(String ytgsm) {
        this.ytgsm = ytgsm;
    }


}
