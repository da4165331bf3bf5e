package cn.fenritor.android.member.entity;

import java.io.Serializable;

/**
 * 差旅预算: the budget of one department, project or cost centre for the period: mc its name,
 * ysje the budget, yyje the amount used, syje the amount left.
 */
public class MemberCentBudget implements Serializable {

    private String mc;
    private String ysje;
    private String yyje;
    private String syje;

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getYsje() {
        return ysje;
    }

    public void setYsje(String ysje) {
        this.ysje = ysje;
    }

    public String getYyje() {
        return yyje;
    }

    public void setYyje(String yyje) {
        this.yyje = yyje;
    }

    public String getSyje() {
        return syje;
    }

    public void setSyje(String syje) {
        this.syje = syje;
    }
}
