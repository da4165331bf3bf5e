/*
 * Serializable holder with three String fields and a boolean isChoose flag that starts false.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CouponsClassification implements Serializable {
	private String bh;// 优惠券编号
	private String mc;// 名称
	private String cyrs;
	private boolean isChoose;

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		// The parameter has the same name as the field, so this. is required; without it the
		// assignment would only overwrite the parameter.
		this.isChoose = isChoose;
	}

	public String getBh() {
		return bh;
	}

	public void setBh(String bh) {
		this.bh = bh;
	}

	public String getCyrs() {
		return cyrs;
	}

	public void setCyrs(String cyrs) {
		this.cyrs = cyrs;
	}

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}
}
