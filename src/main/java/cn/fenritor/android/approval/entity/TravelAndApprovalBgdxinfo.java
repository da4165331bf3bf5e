package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * One changed property of a change request: what changed, its value before and after.
 */
public class TravelAndApprovalBgdxinfo implements Serializable {

	private String bgsx;	// 变更事项
	private String bgsxmc;	// 变更事项名称
	private String bgq;	// 变更前
	private String bgh;	// 变更后

	public String getBgsx() {
		return bgsx;
	}

	public void setBgsx(String bgsx) {
		this.bgsx = bgsx;
	}

	public String getBgsxmc() {
		return bgsxmc;
	}

	public void setBgsxmc(String bgsxmc) {
		this.bgsxmc = bgsxmc;
	}

	public String getBgq() {
		return bgq;
	}

	public void setBgq(String bgq) {
		this.bgq = bgq;
	}

	public String getBgh() {
		return bgh;
	}

	public void setBgh(String bgh) {
		this.bgh = bgh;
	}

}
