/*
 * Holds four strings, the min and append pairs of erk and empid values. All start as empty
 * strings, so reading before any setter returns "" rather than null, though the setters still
 * accept null.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

public class EmpidAndErkInfo {
    private String minerk="";// 审批人员最小级别
    private String minempid="";
    private String appenderk="";
    private String appendempid="";

    public String getMinerk() {
        return minerk;
    }

    public void setMinerk(String minerk) {
        this.minerk = minerk;
    }

    public String getMinempid() {
        return minempid;
    }

    public void setMinempid(String minempid) {
        this.minempid = minempid;
    }

    public String getAppenderk() {
        return appenderk;
    }

    public void setAppenderk(String appenderk) {
        this.appenderk = appenderk;
    }

    public String getAppendempid() {
        return appendempid;
    }

    public void setAppendempid(String appendempid) {
        this.appendempid = appendempid;
    }
}
