package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * One item of a base-data dictionary (spend types, trip types, staff ranks ...): its code and
 * name; choosed marks the item picked in a dialog.
 */
public class TravelAndApprovalShijianinfos implements Serializable {

	private String sjbh;	// 数据编号
	private String sjmc;	// 数据名称
	private boolean isChoosed;

	public String getSjbh() {
		return sjbh;
	}

	public void setSjbh(String sjbh) {
		this.sjbh = sjbh;
	}

	public String getSjmc() {
		return sjmc;
	}

	public void setSjmc(String sjmc) {
		this.sjmc = sjmc;
	}

	public boolean isChoosed() {
		return isChoosed;
	}

	public void setChoosed(boolean choosed) {
		this.isChoosed = choosed;
	}

}
