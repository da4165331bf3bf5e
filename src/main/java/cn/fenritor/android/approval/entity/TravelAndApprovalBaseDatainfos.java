package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One category of the base data, holding its dictionary items.
 */
public class TravelAndApprovalBaseDatainfos implements Serializable {

	private String lb;	// 类别
	private List<TravelAndApprovalShijianinfos> sjjh;	// 数据集合

	public String getLb() {
		return lb;
	}

	public void setLb(String lb) {
		this.lb = lb;
	}

	public List<TravelAndApprovalShijianinfos> getSjjh() {
		return sjjh;
	}

	public void setSjjh(List<TravelAndApprovalShijianinfos> sjjh) {
		this.sjjh = sjjh;
	}

}
