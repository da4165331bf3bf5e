package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;
import java.util.ArrayList;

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
     * May be null; getCarModelClassify tolerates that, but equals and hashCode dereference it
     * directly.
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

    public void setCplist(ArrayList<CarModelDetails> cplist) {
        this.cplist = cplist;
    }

    /**
     * 根据fwlx判断是自驾还是带驾,并返回当前类型的所有ArrayList
     */
    public ArrayList<CarModelDetails> getCarModelClassify(int css) {
        ArrayList<CarModelDetails> embedless = new ArrayList<CarModelDetails>();
        if (cplist != null) {
            for (int i = 0; i < cplist.size(); i++) {
                CarModelDetails carodelDetail = cplist.get(i);
                String fwlx = carodelDetail.getFwlx();
                // Skipping blank fwlx first avoids calling equals on null.
                if (StringUtils.isNotBlank(fwlx)) {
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
     * Compares every field except cplxid directly without null checks, so it throws
     * NullPointerException when any of those fields on this object is null; fields on the other
     * object may be null and simply compare unequal.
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

        if (!cxid.equals(that.cxid)) {
            return false;
        }
        if (!cxzmc.equals(that.cxzmc)) {
            return false;
        }
        if (!jg.equals(that.jg)) {
            return false;
        }
        if (!zws.equals(that.zws)) {
            return false;
        }
        if (!xxls.equals(that.xxls)) {
            return false;
        }
        if (!dxls.equals(that.dxls)) {
            return false;
        }
        if (!cxtp.equals(that.cxtp)) {
            return false;
        }
        if (!cxmc.equals(that.cxmc)) {
            return false;
        }
        if (!xcsm.equals(that.xcsm)) {
            return false;
        }
        // ArrayList.equals compares element by element in order, relying on
        // CarModelDetails.equals.
        return cplist.equals(that.cplist);

    }

    /**
     * Same fields as equals, also without null checks, so an instance with any null field cannot
     * be put in a hash-based collection; cplxid is left out of both methods consistently.
     */
    @Override
    public int hashCode() {
        int result = cxid.hashCode();
        result = 31 * result + cxzmc.hashCode();
        result = 31 * result + jg.hashCode();
        result = 31 * result + zws.hashCode();
        result = 31 * result + xxls.hashCode();
        result = 31 * result + dxls.hashCode();
        result = 31 * result + cxtp.hashCode();
        result = 31 * result + cxmc.hashCode();
        result = 31 * result + xcsm.hashCode();
        result = 31 * result + cplist.hashCode();
        return result;
    }
}
