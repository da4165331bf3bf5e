/*
 * Serializable holder of two strings, jhdd and jhsj, read and written only through plain getters
 * and setters; both start null and are never checked.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class AddressInfo implements Serializable {
    private String jhdd;
    private String jhsj;

    public String getJhdd() {
        return jhdd;
    }

    public void setJhdd(String jhdd) {
        this.jhdd = jhdd;
    }

    public String getJhsj() {
        return jhsj;
    }

    public void setJhsj(String jhsj) {
        this.jhsj = jhsj;
    }
}
