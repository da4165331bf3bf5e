/*
 * Holds an insurance category's name and description together with the list of product entries
 * under it; the list is stored and returned by reference, so edits made through getCpjh reach
 * every holder of this object.
 */
package cn.fenritor.android.commonly.entity;

import java.util.List;

/**
 * 标准保险信息实体类(和标准保险产品信息类时间关联)
 */
public class CommonInsuranceInfo {
    private String xzmc; //险种名称--和--类型有关
    private String xzsm;//险种说明
    private List<CommonInsuranceProductInfo> cpjh; //产品集合
    public String getXzmc() {
        return xzmc;
    }
    public void setXzmc(String xzmc) {
        this.xzmc = xzmc;
    }
    public String getXzsm() {
        return xzsm;
    }
    public void setXzsm(String xzsm) {
        this.xzsm = xzsm;
    }
    public List<CommonInsuranceProductInfo> getCpjh() {
        return cpjh;
    }
    public void setCpjh(List<CommonInsuranceProductInfo> cpjh) {
        this.cpjh = cpjh;
    }

}
