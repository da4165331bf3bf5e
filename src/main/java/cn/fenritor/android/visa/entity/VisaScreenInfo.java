package cn.fenritor.android.visa.entity;

/**
 * One option of a visa filter group (a visa type or a submission district), and whether it is the
 * chosen one.
 */
public class VisaScreenInfo {

    private String name;
    private boolean select;

    public VisaScreenInfo() {
    }

    public VisaScreenInfo(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
