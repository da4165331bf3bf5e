/*
 * Serializable traveller record that keeps names, ids, certificates, cost centers and related
 * codes, and turns them into a Contact through changeToContact. The conversion takes the first
 * cost center and maps several codes to new values. It picks the nationality source from the app's
 * travel type and the type argument. Last, it runs SelectContactLogic.formatContacType on the
 * filled contact.
 */
package cn.fenritor.android.commonly.entity;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.b2centity.CBZX;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.index.VeApplication;

import java.io.Serializable;
import java.util.ArrayList;

public class ClksjdxBen implements Serializable{
    // 出差人证件列表
    private ArrayList<ZJDX> zjjh;
    // 出差人ID
    private String clkid;
    // 出差人姓名
    private String clkxm;
    // 出差人类型
    private String cjrlx;
    // 证件号码
    private String ygzj;
    //证件类型
    private String zjmc;
    // 性别
    private String xb;
    //国籍
    private String gjdh;
    /**
     * A second nationality value besides gjdh; which one changeToContact uses depends on the
     * travel type and type.
     */
    private String gj;
    //生日
    private String csrq;
    //国内 外
    private String gwylx;
    private String gwy;
    private String gwyh;
    private String ysdw;
    // 出差人英文名
    private String clkxmyw;
    // 出差人手机号
    private String sjh;
    // 出差人成本中心编号
    private String cbzx;
    // 出差人成本中心名称
    private String cbzxmc;

    private ArrayList<CBZX> cbzxjh;


    public String getGwy() {
        return gwy;
    }

    public void setGwy(String gwy) {
        this.gwy = gwy;
    }

    public String getGwyh() {
        return gwyh;
    }

    public void setGwyh(String gwyh) {
        this.gwyh = gwyh;
    }

    public String getGwylx() {
        return gwylx;
    }

    public void setGwylx(String gwylx) {
        this.gwylx = gwylx;
    }

    public String getYsdw() {
        return ysdw;
    }

    public void setYsdw(String ysdw) {
        this.ysdw = ysdw;
    }

    public String getClkid() {
        return clkid;
    }

    public void setClkid(String clkid) {
        this.clkid = clkid;
    }

    public String getClkxm() {
        return clkxm;
    }

    public void setClkxm(String clkxm) {
        this.clkxm = clkxm;
    }

    public String getClkxmyw() {
        return clkxmyw;
    }

    public void setClkxmyw(String clkxmyw) {
        this.clkxmyw = clkxmyw;
    }

    public ArrayList<ZJDX> getZjjh() {
        return zjjh;
    }

    public void setZjjh(ArrayList<ZJDX> zjjh) {
        this.zjjh = zjjh;
    }

    public String getCjrlx() {
        return cjrlx;
    }

    public void setCjrlx(String cjrlx) {
        this.cjrlx = cjrlx;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }
    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public String getYgzj() {
        return ygzj;
    }

    public void setYgzj(String ygzj) {
        this.ygzj = ygzj;
    }

    public String getZjmc() {
        return zjmc;
    }

    public void setZjmc(String zjmc) {
        this.zjmc = zjmc;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public String getCbzx() {
        return cbzx;
    }

    public void setCbzx(String cbzx) {
        this.cbzx = cbzx;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
    }

    public String getGj() {
        return gj;
    }

    public void setGj(String gj) {
        this.gj = gj;
    }

    public ArrayList<CBZX> getCbzxjh() {
        return cbzxjh;
    }

    public void setCbzxjh(ArrayList<CBZX> cbzxjh) {
        this.cbzxjh = cbzxjh;
    }

    /**
     * The type argument matters only under "B2G", where it chooses between gjdh and gj.
     */
    public Contact changeToContact(String choosetype,int type){
        Contact contact = new Contact();
        // Only the first cost center is used. With a null or empty list, the contact's cost-center
        // fields are left unset.
        if(cbzxjh != null && !cbzxjh.isEmpty()){
            CBZX  cbzx2 = cbzxjh.get(0);
            contact.setCct(cbzx2.getCbzxid());
            contact.setCmc(cbzx2.getCbzxmc());
        }
        contact.setName(clkxm);
        // clkid fills both the employee id and the employee number.
        contact.setEmpId(clkid);
        contact.setEmpNo(clkid);
        contact.setPhone(sjh);
        contact.setErk(ygzj);
        contact.setZjjh(zjjh);
        contact.setBirthday(csrq);
        // A cjrlx of "3" becomes "2"; any other value, null included, becomes "3".
        contact.setLx("3".equals(cjrlx)?"2":"3");
        contact.setSex(xb);
        // Under "B2G", type 1 takes gjdh and type 2 takes gj, while any other type leaves the
        // nationality unset. Under "B2C", gj is used whatever the type. Any other travel type sets
        // no nationality.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            if (1 == type) {
                contact.setNat(gjdh);
            } else if (2 == type) {
                contact.setNat(gj);
            }
        }else if ("B2C".equals(VeApplication.getAppTravelType())) {
                contact.setNat(gj);
        }

        contact.seteName(clkxmyw);
        // isgwy is only ever set to true, and only when gwy is "1"; otherwise the Contact keeps
        // its default.
        if("1".equals(gwy))
            contact.setIsgwy(true);
        // "0" stays "0"; anything else, null included, becomes "1".
        contact.setGwylx("0".equals(gwylx)?"0":"1");
        contact.setKhyh(gwyh);
        contact.setYsdw(ysdw);
        // A null or empty choosetype leaves the Contact's own value untouched.
        if (!TextUtils.isEmpty(choosetype)) {
            contact.setChoosetype(choosetype);
        }

        // Runs last, so it sees every field set above.
        SelectContactLogic.formatContacType(contact);
        return contact;
    }
}
