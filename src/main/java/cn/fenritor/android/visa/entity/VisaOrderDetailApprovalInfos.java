/*
 * Records one approval entry as six String fields with matching getters and setters. Nothing is
 * validated, so spsj keeps whatever time text it is given, and no format or order between entries
 * is enforced.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 审批信息
 */
public class VisaOrderDetailApprovalInfos implements Serializable {

	/**
	 * 审批人
	 */
	private String spr;
	/**
	 * 审批事项
	 */
	private String spsx;
	/**
	 * 审批编码
	 */
	private String spbm;
	/**
	 * 审批时间
	 */
	private String spsj;
	/**
	 * 审批方式
	 */
	private String spfs;
	/**
	 * 审批意见
	 */
	private String spyj;

	public String getSpr() {
		return spr;
	}

	public void setSpr(String spr) {
		this.spr = spr;
	}

	public String getSpsx() {
		return spsx;
	}

	public void setSpsx(String spsx) {
		this.spsx = spsx;
	}

	public String getSpbm() {
		return spbm;
	}

	public void setSpbm(String spbm) {
		this.spbm = spbm;
	}

	/**
	 * spsj is text, so sorting entries by it compares characters, not times, unless every value
	 * uses one fixed-width format.
	 */
	public String getSpsj() {
		return spsj;
	}

	public void setSpsj(String spsj) {
		this.spsj = spsj;
	}

	public String getSpfs() {
		return spfs;
	}

	public void setSpfs(String spfs) {
		this.spfs = spfs;
	}

	public String getSpyj() {
		return spyj;
	}

	public void setSpyj(String spyj) {
		this.spyj = spyj;
	}

}
