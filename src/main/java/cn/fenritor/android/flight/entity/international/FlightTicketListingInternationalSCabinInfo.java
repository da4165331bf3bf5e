/*
 * Serializable bean that holds one flight segment as plain strings, with a getter and setter per
 * field and no logic of its own. FlightTicketListingInternationalInfo reads these beans from each
 * leg's hdjh list: it joins hkgs and jxdh into filter strings, lists ddjc of every segment except
 * the last as intermediate points, and sums tlsj into total stopover minutes.
 */
package cn.fenritor.android.flight.entity.international;

import java.io.Serializable;

public class FlightTicketListingInternationalSCabinInfo implements Serializable {
    private String ddhzl;// 到达航站楼
    private String cfjc;// 出发机场2字码
    /**
     * When this segment is not the last in its leg, the listing entity treats this value as an
     * intermediate point of that leg.
     */
    private String ddjc;// 到达机场2字码
    private String cfsj;// 出发时间
    private String ddsj;// 到达时间
    private String cs;// 机型代码
    private String csmc;// 机型名称
    private String zdl;// 子单件数
    private String hbh;// 航班号
    /**
     * Joined across all segments by getScreenHkgs, which skips null and empty values.
     */
    private String hkgs;// 航空公司
    private String jx;// 机型

    private String cfhzl;// 出发航站楼
    private String fxsj;// 飞行时间
    /**
     * Joined across all segments by getScreenJx for the aircraft filter string.
     */
    private String jxdh;// 机型代码
    private String sftl;// 是否经停
    /**
     * Parsed by getScreenZzsc as text such as "90m" or "1h2m"; without an "h", the text left after
     * removing "m" must be an integer.
     */
    private String tlsj;// 停留时间
    private String gjqtx;// 国家区特性
    private String cyhbh;// 承运航班号
    private String cprq;//  出票日期
    public String getCprq() {
		return cprq;
	}

	public void setCprq(String cprq) {
		this.cprq = cprq;
	}

	public String getCfjc() {
        return cfjc;
    }

    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }

    public String getDdjc() {
        return ddjc;
    }

    public void setDdjc(String ddjc) {
        this.ddjc = ddjc;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getDdsj() {
        return ddsj;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public String getFxsj() {
        return fxsj;
    }

    public void setFxsj(String fxsj) {
        this.fxsj = fxsj;
    }

    public String getCfhzl() {
        return cfhzl;
    }

    public void setCfhzl(String cfhzl) {
        this.cfhzl = cfhzl;
    }

    public String getDdhzl() {
        return ddhzl;
    }

    public void setDdhzl(String ddhzl) {
        this.ddhzl = ddhzl;
    }

    public String getZdl() {
        return zdl;
    }

    public void setZdl(String zdl) {
        this.zdl = zdl;
    }

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getCyhbh() {
        return cyhbh;
    }

    public void setCyhbh(String cyhbh) {
        this.cyhbh = cyhbh;
    }

    public String getHkgs() {
        return hkgs;
    }

    public void setHkgs(String hkgs) {
        this.hkgs = hkgs;
    }

    public String getJx() {
        return jx;
    }

    public void setJx(String jx) {
        this.jx = jx;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public String getCsmc() {
        return csmc;
    }

    public void setCsmc(String csmc) {
        this.csmc = csmc;
    }

    public String getSftl() {
        return sftl;
    }

    public void setSftl(String sftl) {
        this.sftl = sftl;
    }

    public String getTlsj() {
        return tlsj;
    }

    public void setTlsj(String tlsj) {
        this.tlsj = tlsj;
    }

    public String getGjqtx() {
        return gjqtx;
    }

    public void setGjqtx(String gjqtx) {
        this.gjqtx = gjqtx;
    }

    public String getJxdh() {
        return jxdh;
    }

    public void setJxdh(String jxdh) {
        this.jxdh = jxdh;
    }

}
