/*
 * Groups approvers under a showlocation string. infolist starts as an empty ArrayList, so
 * getInfolist returns a live, non-null list until setInfolist replaces it.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.util.ArrayList;
import java.util.List;

//发送审批人——审批人信息分组
public class SendApproveChoosePeopleGroupInfo {
    private List<ApproverPeopleInfo> infolist=new ArrayList<ApproverPeopleInfo>();
    private String showlocation;
    public String getShowlocation() {
        return showlocation;
    }
    public void setShowlocation(String showlocation) {
        this.showlocation = showlocation;
    }
    public List<ApproverPeopleInfo> getInfolist() {
        return infolist;
    }
    public void setInfolist(List<ApproverPeopleInfo> infolist) {
        this.infolist = infolist;
    }
}
