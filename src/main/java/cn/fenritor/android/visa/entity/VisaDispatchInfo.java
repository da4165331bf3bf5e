package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 配送方式: one courier the visa papers can be sent with, its name, fee and code; select marks the
 * one chosen in the list.
 */
public class VisaDispatchInfo implements Serializable {
    private String name;//快递名称
    private double price;//快递费用
    private String dm;//快递的代码(ID)
    private boolean select;//是否选中

    public VisaDispatchInfo() {
    }

    public VisaDispatchInfo(String name, double price, String dm, boolean select) {
        this.name = name;
        this.price = price;
        this.dm = dm;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
