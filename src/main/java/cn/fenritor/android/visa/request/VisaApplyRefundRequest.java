/*
 * Refund request whose toXML renders this object, with its list of VisaApplyRefundInfos entries,
 * as XStream XML under a root element named request.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.visa.entity.VisaApplyRefundInfos;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 退团退订
 */
public class VisaApplyRefundRequest extends BaseRequest{
    private String ddbh;
    private String qxrs;
    private String qxyy;
    /**
     * An int, so it reads 0 rather than null until set, and XStream always writes it.
     */
    private int version;
    /**
     * Each entry is written as a qzrdx element by toXML; a null list is omitted from the XML, as
     * XStream does with any null field.
     */
    private List<VisaApplyRefundInfos> qzrjh;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getQxrs() {
        return qxrs;
    }

    public void setQxrs(String qxrs) {
        this.qxrs = qxrs;
    }

    public String getQxyy() {
        return qxyy;
    }

    public void setQxyy(String qxyy) {
        this.qxyy = qxyy;
    }

    public List<VisaApplyRefundInfos> getQzrjh() {
        return qzrjh;
    }

    public void setQzrjh(List<VisaApplyRefundInfos> qzrjh) {
        this.qzrjh = qzrjh;
    }

    /**
     * A new XStream is built on each call. Without the two aliases, XStream would name the
     * elements after the fully qualified class names.
     */
    public String toXML(){
        XStream xStream = new XStream();
        xStream.alias("qzrdx", VisaApplyRefundInfos.class);
        xStream.alias("request",VisaApplyRefundRequest.class);
        return xStream.toXML(this);
    }
}
