package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 筛选项: one choice of a filter or type list, its name shown and its code sent; ischoosed marks
 * the chosen ones.
 */
public class VisaOrderListFilter implements Serializable {
    private String name;
    private String code;
    private boolean ischoosed;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean ischoosed() {
        return ischoosed;
    }

    public void setIschoosed(boolean ischoosed) {
        this.ischoosed = ischoosed;
    }
}
