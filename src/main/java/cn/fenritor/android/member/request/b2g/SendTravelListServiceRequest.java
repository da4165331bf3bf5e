/*
 * Carries the four parameters of the send-travel-list call as plain string properties on top of
 * BaseRequest. Each getter returns exactly what its setter stored, with no checks, so a field that
 * was never set stays null.
 */
package cn.fenritor.android.member.request.b2g;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 发送行程单: emailAddr where to send it, startDate and endDate the period, searchType what to list.
 */
public class SendTravelListServiceRequest extends BaseRequest {

    private String emailAddr;
    /**
     * The dates are kept as given. Nothing here checks their format or that startDate comes before
     * endDate.
     */
    private String startDate;
    private String endDate;
    private String searchType;

    public String getEmailAddr() {
        return emailAddr;
    }

    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}
