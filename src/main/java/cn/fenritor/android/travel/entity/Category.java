/*
 * Serializable item with two strings and a selection flag. It can only be built through the
 * three-argument constructor, because no no-argument constructor is declared. Equality and hashing
 * cover all three fields, so flipping the flag changes both the result of equals and the hash.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class Category implements Serializable {
    private String jtgj;
    private String jtmc;
    private boolean isChoose;   // 是否被选中

    public String getJtgj() {
        return jtgj;
    }

    public void setJtgj(String jtgj) {
        this.jtgj = jtgj;
    }

    public String getJtmc() {
        return jtmc;
    }

    public void setJtmc(String jtmc) {
        this.jtmc = jtmc;
    }

    public Category(String jtgj, String jtmc, boolean isChoose) {
        this.jtgj = jtgj;
        this.jtmc = jtmc;
        this.isChoose = isChoose;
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
        // The instanceof test lets an instance of a subclass compare equal to a plain Category
        // when all three fields match.
        if (!(o instanceof Category)) return false;

        Category category = (Category) o;

        if (isChoose != category.isChoose) return false;
        if (jtgj != null ? !jtgj.equals(category.jtgj) : category.jtgj != null) return false;
        return jtmc != null ? jtmc.equals(category.jtmc) : category.jtmc == null;
    }

    @Override
    public int hashCode() {
        // Example: jtgj and jtmc both null with isChoose true gives 31*(31*0+0)+1 = 1. Toggling
        // the flag while the object sits in a HashSet leaves it filed under its old hash, so
        // lookups for it then miss.
        int result = jtgj != null ? jtgj.hashCode() : 0;
        result = 31 * result + (jtmc != null ? jtmc.hashCode() : 0);
        result = 31 * result + (isChoose ? 1 : 0);
        return result;
    }
}
