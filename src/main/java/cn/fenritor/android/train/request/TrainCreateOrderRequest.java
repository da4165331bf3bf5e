/*
 * A request bean for creating a train order: string fields plus two lists, one of TrainCkdx and
 * one of TrainCreatOrderInsuranceInfo, all filled by callers through setters. Its only behaviour
 * is toXML, which overrides the BaseRequest method. toXML turns the whole object into an XML
 * document through XStream, including any non-transient fields inherited from BaseRequest. No
 * field is checked or defaulted here, so whatever the setters left goes straight into
 * serialization, and XStream leaves out fields that are null.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.train.entity.b2bentity.TrainCkdx;
import cn.fenritor.android.train.entity.b2bentity.TrainCreatOrderInsuranceInfo;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.util.ArrayList;
import java.util.List;

public class TrainCreateOrderRequest extends BaseRequest {


    private String bycard;

    /**
     * The underscore in this name comes through unchanged in the XML because toXML builds XStream
     * with a single "_" as the underscore replacement; with XStream's default replacer the element
     * would be written as vip__tssp.
     */
    private String vip_tssp;

    private String zxxz;

    /**
     * Written as a ckjh element with one ckdx child per entry, through the alias set in toXML; an
     * empty list gives an empty ckjh element and a null list leaves the element out.
     */
    private List<TrainCkdx> ckjh;

    private String cfzd;

    private String ddzd;

    private String cllx;

    private String cch;

    private String cfrq;

    private String cfsj;
    private String ddrq;

    private String ddsj;
    private String lxr;

    private String lxsj;

    private String lxyx;

    private String sfwz;


    private String clsx;
    private String ccsqdh;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only that concrete type; its
     * entries are written as bxdx elements under a bxjh element.
     */
    private ArrayList<TrainCreatOrderInsuranceInfo> bxjh;
    private String wbyybh;
    private String xmdh;
    private String wbyysm;

    public String getBycard() {
        return bycard;
    }

    public void setBycard(String bycard) {
        this.bycard = bycard;
    }

    public String getVip_tssp() {
        return vip_tssp;
    }

    public void setVip_tssp(String vip_tssp) {
        this.vip_tssp = vip_tssp;
    }

    public String getZxxz() {
        return zxxz;
    }

    public void setZxxz(String zxxz) {
        this.zxxz = zxxz;
    }

    public List<TrainCkdx> getCkjh() {
        return ckjh;
    }


    public void setCkjh(List<TrainCkdx> ckjh) {
        this.ckjh = ckjh;
    }


    public String getCfzd() {
        return cfzd;
    }


    public void setCfzd(String cfzd) {
        this.cfzd = cfzd;
    }


    public String getDdzd() {
        return ddzd;
    }


    public void setDdzd(String ddzd) {
        this.ddzd = ddzd;
    }


    public String getCllx() {
        return cllx;
    }


    public void setCllx(String cllx) {
        this.cllx = cllx;
    }


    public String getCch() {
        return cch;
    }


    public void setCch(String cch) {
        this.cch = cch;
    }


    public String getCfrq() {
        return cfrq;
    }


    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }


    public String getCfsj() {
        return cfsj;
    }


    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }


    public String getDdrq() {
        return ddrq;
    }


    public void setDdrq(String ddrq) {
        this.ddrq = ddrq;
    }


    public String getDdsj() {
        return ddsj;
    }


    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }


    public String getLxr() {
        return lxr;
    }


    public void setLxr(String lxr) {
        this.lxr = lxr;
    }


    public String getLxsj() {
        return lxsj;
    }


    public void setLxsj(String lxsj) {
        this.lxsj = lxsj;
    }


    public String getLxyx() {
        return lxyx;
    }


    public void setLxyx(String lxyx) {
        this.lxyx = lxyx;
    }


    public String getSfwz() {
        return sfwz;
    }


    public void setSfwz(String sfwz) {
        this.sfwz = sfwz;
    }


    public String getClsx() {
        return clsx;
    }


    public void setClsx(String clsx) {
        this.clsx = clsx;
    }


    public String getCcsqdh() {
        return ccsqdh;
    }


    public void setCcsqdh(String ccsqdh) {
        this.ccsqdh = ccsqdh;
    }


    public ArrayList<TrainCreatOrderInsuranceInfo> getBxjh() {
        return bxjh;
    }


    public void setBxjh(
            ArrayList<TrainCreatOrderInsuranceInfo> bxjh) {
        this.bxjh = bxjh;
    }


    public String getWbyybh() {
        return wbyybh;
    }


    public void setWbyybh(String wbyybh) {
        this.wbyybh = wbyybh;
    }


    public String getXmdh() {
        return xmdh;
    }


    public void setXmdh(String xmdh) {
        this.xmdh = xmdh;
    }


    public String getWbyysm() {
        return wbyysm;
    }


    public void setWbyysm(String wbyysm) {
        this.wbyysm = wbyysm;
    }


    /**
     * A new XStream is built on every call, so the aliases set here never carry over to other
     * request types, and the mapping is rebuilt each time.
     */
    @Override
    public String toXML() {
        XStream xStream = new XStream(new XppDriver(
                new XmlFriendlyReplacer("__", "_")));
        // Without these aliases XStream would name list entries and the root element after their
        // fully qualified class names; the three calls map them to ckdx, bxdx and request, and
        // must all run before toXML(this).
        xStream.alias("ckdx", TrainCkdx.class);
        xStream.alias("bxdx", TrainCreatOrderInsuranceInfo.class);
        xStream.alias("request", TrainCreateOrderRequest.class);
        return xStream.toXML(this);
    }
}
