/*
 * Middle level of the nesting: VisaInfoDetailFuwuInfos.tcjh holds these objects, and each one
 * holds tcfl, tcflmc and cpid strings plus a qzjh list of VisaInfoDetailPackageInfo. This class is
 * not Serializable itself, although its list entries are.
 */
package cn.fenritor.android.visa.entity;

import java.util.List;

public class VisaInfoDetailTaocanInfos{
	private String tcfl;
	private String tcflmc;
	private String cpid;
	private List<VisaInfoDetailPackageInfo> qzjh;
	
	public String getTcfl() {
		return tcfl;
	}
	public void setTcfl(String tcfl) {
		this.tcfl = tcfl;
	}
	public String getTcflmc() {
		return tcflmc;
	}
	public void setTcflmc(String tcflmc) {
		this.tcflmc = tcflmc;
	}
	public String getCpid() {
		return cpid;
	}
	public void setCpid(String cpid) {
		this.cpid = cpid;
	}
	/**
	 * Returns the stored list itself, so changes made through it reach this object; it is null
	 * until setQzjh runs.
	 */
	public List<VisaInfoDetailPackageInfo> getQzjh() {
		return qzjh;
	}
	public void setQzjh(List<VisaInfoDetailPackageInfo> qzjh) {
		this.qzjh = qzjh;
	}
	
}
