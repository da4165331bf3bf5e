/*
 * Holds one seat-map cell as Strings: number zwbh plus the zwlx and zwys codes.
 * FlightCheckInPickSeatsAdapter reads zwys first, then zwlx, to choose each cell's look.
 */
package cn.fenritor.android.checkin.entity;

public class SeatInfo {
	private String zwbh;
	private String zwlx;
	private String zwys;
	public String getZwbh() {
		return zwbh;
	}
	public void setZwbh(String zwbh) {
		this.zwbh = zwbh;
	}
	public String getZwlx() {
		return zwlx;
	}
	public void setZwlx(String zwlx) {
		this.zwlx = zwlx;
	}
	public String getZwys() {
		return zwys;
	}
	public void setZwys(String zwys) {
		this.zwys = zwys;
	}

}
