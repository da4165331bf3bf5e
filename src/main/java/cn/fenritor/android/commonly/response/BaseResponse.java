/*
 * Base for the reply classes. It holds the status and message strings that every subclass shares,
 * while subclasses add their own payload fields and may override isSuccess. It is Serializable,
 * and some subclasses declare their own serialVersionUID.
 */
package cn.fenritor.android.commonly.response;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * 返回基础类
 *
 */
public class BaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * This field is public as well as having accessors, so subclasses such as AvailableXmResponse
     * and GetAdministrationAreaResponse read it directly.
     */
    public String sts;// 状态
    private String erm;
    private String erc;
    private String emg;
    private String dyzt;// 打印状态
    private String ywclzt;
    private String cwts;

    private String ywclts;

    private String dyhs;

    private String rtp;

    /**
     * 结果是成功
     */
    public boolean isSuccess() {
        // Both "1" and "0" count as success; any other value, including null, gives false.
        return "1".equals(sts) || "0".equals(sts);
    }

    public String getSts() {
        return sts;
    }

    public void setSts(String sts) {
        this.sts = sts;
    }

    public String getErm() {
        return erm;
    }

    public void setErm(String erm) {
        this.erm = erm;
    }

    public String getErc() {
        return erc;
    }

    public void setErc(String erc) {
        this.erc = erc;
    }

    public String getEmg() {
        return emg;
    }

    public void setEmg(String emg) {
        this.emg = emg;
    }

    public String getDyzt() {
        return dyzt;
    }

    public void setDyzt(String dyzt) {
        this.dyzt = dyzt;
    }

    public String getYwclzt() {
        return ywclzt;
    }

    public void setYwclzt(String ywclzt) {
        this.ywclzt = ywclzt;
    }

    public String getCwts() {
        return cwts;
    }

    public void setCwts(String cwts) {
        this.cwts = cwts;
    }

    public String getYwclts() {
        return ywclts;
    }

    public void setYwclts(String ywclts) {
        this.ywclts = ywclts;
    }

    public String getDyhs() {
        return dyhs;
    }

    public void setDyhs(String dyhs) {
        this.dyhs = dyhs;
    }

    public String getRtp() {
        // Falls back to emg when rtp is null, empty or only whitespace, so rtp "  " with emg "x"
        // returns "x". setRtp stores the raw value unchanged.
        return StringUtils.isNotBlank(rtp) ? rtp : emg;
    }

    public void setRtp(String rtp) {
        this.rtp = rtp;
    }


}
