/*
 * Groups a list of VisaScreenInfo entries under a group label plus an lx value, with plain
 * accessors and two constructors.
 */
package cn.fenritor.android.visa.entity;

import java.util.List;

public class VisaScreenGroupItem {

    private String lx;
    private String group;
    private List<VisaScreenInfo> list;

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public List<VisaScreenInfo> getList() {
        return list;
    }

    public void setList(List<VisaScreenInfo> list) {
        this.list = list;
    }

    /**
     * Leaves lx null; the list is kept as the given reference, so later changes to that list show
     * through getList.
     */
    public VisaScreenGroupItem(String group, List<VisaScreenInfo> list) {
        this.group = group;
        this.list = list;
    }

    public VisaScreenGroupItem() {
    }

}
