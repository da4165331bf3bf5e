/*
 * Holds one entry of a change history: the change id, the name of what changed, its explanation,
 * the request time and the approval state name. All are strings with plain getters and setters and
 * no defaults, so any may be null.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * One change request in the change history of a travel application.
 */
public class TravelAndApprovalBgHistoryinfo implements Serializable {

	private String bgid;	// 变更编号
	private String bgsxmc;	// 变更事项名称
	private String bgsm;	// 变更说明
	private String yqsj;	// 申请时间
	private String spztmc;	// 审批状态名称

	public String getBgid() {
		return bgid;
	}

	public void setBgid(String bgid) {
		this.bgid = bgid;
	}

	public String getBgsxmc() {
		return bgsxmc;
	}

	public void setBgsxmc(String bgsxmc) {
		this.bgsxmc = bgsxmc;
	}

	public String getBgsm() {
		return bgsm;
	}

	public void setBgsm(String bgsm) {
		this.bgsm = bgsm;
	}

	public String getYqsj() {
		return yqsj;
	}

	public void setYqsj(String yqsj) {
		this.yqsj = yqsj;
	}

	public String getSpztmc() {
		return spztmc;
	}

	public void setSpztmc(String spztmc) {
		this.spztmc = spztmc;
	}

}
