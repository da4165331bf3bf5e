/*
 * Holds one department with a flag for whether it has sub-departments and a selection flag; values
 * are stored only.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

/**
 * 部门
 */
public class BookSection implements Serializable {
	private String bmbh;// 部门编号
	private String bmmc;// 部门名称
	private String sfyxjjd;// 是否末级部门，"1"为是（没有下属部门）
	private boolean ischecked;// 是否选中

	public String getBmbh() {
		return bmbh;
	}

	public void setBmbh(String bmbh) {
		this.bmbh = bmbh;
	}

	public String getBmmc() {
		return bmmc;
	}

	public void setBmmc(String bmmc) {
		this.bmmc = bmmc;
	}

	public String getSfyxjjd() {
		return sfyxjjd;
	}

	public void setSfyxjjd(String sfyxjjd) {
		this.sfyxjjd = sfyxjjd;
	}

	/**
	 * Named ischecked() rather than the isX form used by the other classes, so code looking for
	 * isIschecked will not find it.
	 */
	public boolean ischecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
}
