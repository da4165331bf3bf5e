/*
 * Reply that adds two string fields, yzts and yzjg, to the status fields from BaseResponse, with
 * nothing beyond getters and setters.
 */
package cn.fenritor.android.commonly.response;

public class CommonBudgetControlResponse extends BaseResponse {

    private String yzts;

    private String yzjg;

    public String getYzts() {
        return yzts;
    }

    public void setYzts(String yzts) {
        this.yzts = yzts;
    }

    public String getYzjg() {
        return yzjg;
    }

    public void setYzjg(String yzjg) {
        this.yzjg = yzjg;
    }

}
