package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One group of the "waiting for my approval" list: the orders of one day (sstime), or the merged
 * group of urgent orders that the list builds itself (iscreated). title is "紧急" for a group that
 * holds an urgent order, size the number of orders as text.
 */
public class ApprovalMyApprovalListinfo implements Serializable {

	private String sstime;// 日期
	private String title;
	private String size;
	private boolean iscreated;// 本地生成的紧急分组
	private List<TravelAndApprovalWaitApprovalinfos> ddjh;// 订单集合

	public String getSstime() {
		return sstime;
	}

	public void setSstime(String sstime) {
		this.sstime = sstime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public boolean iscreated() {
		return iscreated;
	}

	public void setIscreated(boolean iscreated) {
		this.iscreated = iscreated;
	}

	public List<TravelAndApprovalWaitApprovalinfos> getDdjh() {
		return ddjh;
	}

	public void setDdjh(List<TravelAndApprovalWaitApprovalinfos> ddjh) {
		this.ddjh = ddjh;
	}
}
