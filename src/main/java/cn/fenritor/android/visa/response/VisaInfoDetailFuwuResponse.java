/*
 * Holds a visa group's id and its list of provider entries, and each getter returns whatever its
 * setter last stored.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaInfoDetailFuwuInfos;

import java.util.List;

/**
 * 签证服务商: fzid the visa group asked for, fwsjh its providers with their packages.
 */
public class VisaInfoDetailFuwuResponse extends BaseResponse {

    private String fzid;
    private List<VisaInfoDetailFuwuInfos> fwsjh;

    public String getFzid() {
        return fzid;
    }

    public void setFzid(String fzid) {
        this.fzid = fzid;
    }

    /**
     * Returns the stored list itself rather than a copy, and returns null if setFwsjh has never
     * been called.
     */
    public List<VisaInfoDetailFuwuInfos> getFwsjh() {
        return fwsjh;
    }

    public void setFwsjh(List<VisaInfoDetailFuwuInfos> fwsjh) {
        this.fwsjh = fwsjh;
    }
}
