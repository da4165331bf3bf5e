/*
 * Groups one vehicle model's String attributes with a list of CarModelDetails entries in cplist.
 * getCarModelClassify walks that list and copies the references of entries whose fwlx matches the
 * requested type into a new list, leaving cplist untouched. equals and hashCode cover the scalar
 * fields and the list itself, so their results also depend on CarModelDetails.equals and hashCode
 * and on the list's element order.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 
 * 车型信息
 * 
 */
public class CarModelInfo implements Serializable {

    private String cxid;// String 否 车型id
    private String cxzmc;
    private String jg;// String 否 价格
    private String zws;
    private String xxls;
    private String dxls;
    private String cxtp;
    private String cxmc;
    private String xcsm;
    private String cplxid;
    /**
     * May be null; getCarModelClassify, equals and hashCode all tolerate that.
     */
    private ArrayList<CarModelDetails> cplist;

    public String getCxid() {
        return cxid;
    }

    public String getCplxid() {
        return cplxid;
    }

    public void setCplxid(String cplxid) {
        this.cplxid = cplxid;
    }

    public void setCxid(String cxid) {
        this.cxid = cxid;
    }

    public String getCxzmc() {
        return cxzmc;
    }

    public void setCxzmc(String cxzmc) {
        this.cxzmc = cxzmc;
    }

    public String getJg() {
        return jg;
    }

    public void setJg(String jg) {
        this.jg = jg;
    }

    public String getZws() {
        return zws;
    }

    public void setZws(String zws) {
        this.zws = zws;
    }

    public String getXxls() {
        return xxls;
    }

    public void setXxls(String xxls) {
        this.xxls = xxls;
    }

    public String getDxls() {
        return dxls;
    }

    public void setDxls(String dxls) {
        this.dxls = dxls;
    }

    public String getCxtp() {
        return cxtp;
    }

    public void setCxtp(String cxtp) {
        this.cxtp = cxtp;
    }

    public String getCxmc() {
        return cxmc;
    }

    public void setCxmc(String cxmc) {
        this.cxmc = cxmc;
    }

    public String getXcsm() {
        return xcsm;
    }

    public void setXcsm(String xcsm) {
        this.xcsm = xcsm;
    }

    public ArrayList<CarModelDetails> getCplist() {
        return cplist;
    }

    /**
     * Stores the given list reference without copying, and getCplist hands back that same list.
     * Changes made through either one therefore alter later equals, hashCode and classification
     * results.
     */
    public void setCplist(ArrayList<CarModelDetails> cplist) {
        this.cplist = cplist;
    }

    /**
     * 根据fwlx判断是自驾还是带驾,并返回当前类型的所有ArrayList
     */
    public ArrayList<CarModelDetails> getCarModelClassify(int css) {
        // A fresh list is built on every call, so callers get an empty list rather than null when
        // cplist is null, empty or has no match. Callers may modify the result without touching
        // cplist, but the elements themselves are shared.
        ArrayList<CarModelDetails> embedless = new ArrayList<CarModelDetails>();
        if (cplist != null) {
            for (int i = 0; i < cplist.size(); i++) {
                CarModelDetails carodelDetail = cplist.get(i);
                String fwlx = carodelDetail.getFwlx();
                // Blank or null fwlx entries are skipped up front, so the equals calls below never
                // see null.
                if (StringUtils.isNotBlank(fwlx)) {
                    // Only css 1 and 2 select anything; any other css value returns an empty list.
                    // Example: with entries whose fwlx values are "1", "2", null and "1", css 1
                    // yields the first and fourth in their original order, and css 2 yields the
                    // second.
                    if (1 == css && fwlx.equals("1")) {// 服务类型,1:自驾,2带驾
                        embedless.add(carodelDetail);
                    } else if (2 == css && fwlx.equals("2")) {
                        embedless.add(carodelDetail);
                    }
                }
            }
        }
        return embedless;
    }

    /**
     * Compares every field except cplxid null-safely; a null field equals only a null field on
     * the other object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CarModelInfo that = (CarModelInfo) o;

        if (!ObjectUtils.equals(cxid, that.cxid)) {
            return false;
        }
        if (!ObjectUtils.equals(cxzmc, that.cxzmc)) {
            return false;
        }
        if (!ObjectUtils.equals(jg, that.jg)) {
            return false;
        }
        if (!ObjectUtils.equals(zws, that.zws)) {
            return false;
        }
        if (!ObjectUtils.equals(xxls, that.xxls)) {
            return false;
        }
        if (!ObjectUtils.equals(dxls, that.dxls)) {
            return false;
        }
        if (!ObjectUtils.equals(cxtp, that.cxtp)) {
            return false;
        }
        if (!ObjectUtils.equals(cxmc, that.cxmc)) {
            return false;
        }
        if (!ObjectUtils.equals(xcsm, that.xcsm)) {
            return false;
        }
        // ObjectUtils.equals defers to ArrayList.equals here, which needs the same size and
        // pairwise-equal CarModelDetails in the same order. Two null lists count as equal.
        return ObjectUtils.equals(cplist, that.cplist);

    }

    /**
     * Same fields as equals, also null-safe (a null field hashes as 0); cplxid is left out of
     * both methods consistently.
     */
    @Override
    public int hashCode() {
        int result = ObjectUtils.hashCode(cxid);
        result = 31 * result + ObjectUtils.hashCode(cxzmc);
        result = 31 * result + ObjectUtils.hashCode(jg);
        result = 31 * result + ObjectUtils.hashCode(zws);
        result = 31 * result + ObjectUtils.hashCode(xxls);
        result = 31 * result + ObjectUtils.hashCode(dxls);
        result = 31 * result + ObjectUtils.hashCode(cxtp);
        result = 31 * result + ObjectUtils.hashCode(cxmc);
        result = 31 * result + ObjectUtils.hashCode(xcsm);
        result = 31 * result + ObjectUtils.hashCode(cplist);
        return result;
    }
}
