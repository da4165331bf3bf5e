/*
 * Serializable record of four string fields (jqid, jqmc, sscs and sfmc), each with a plain getter
 * and setter. The accessors are declared in a different order from the fields, which makes no
 * difference at runtime.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 景点：获取热门查询
 */
public class SearchScenicsBen implements Serializable {

    private String jqid;
    private String jqmc;
    private String sscs;
    private String sfmc;
    
    
    public String getSfmc() {
		return sfmc;
	}
	public void setSfmc(String sfmc) {
		this.sfmc = sfmc;
	}
	public String getJqmc() {
		return jqmc;
	}
	public void setJqmc(String jqmc) {
		this.jqmc = jqmc;
	}
	public String getJqid() {
        return jqid;
    }

    public void setJqid(String jqid) {
        this.jqid = jqid;
    }

    public String getSscs() {
        return sscs;
    }

    public void setSscs(String sscs) {
        this.sscs = sscs;
    }
}
