/*
 * Wraps the zwjh list of SeatInfo cells; getZwjh returns the stored list itself, which is null
 * until set.
 */
package cn.fenritor.android.checkin.entity;

import java.util.List;

public class SeatInfoList {
	private List<SeatInfo> zwjh;

	public List<SeatInfo> getZwjh() {
		return zwjh;
	}

	public void setZwjh(List<SeatInfo> zwjh) {
		this.zwjh = zwjh;
	}
	
}
