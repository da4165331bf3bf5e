/*
 * Serializable bundle tying the existing segment id to the new journey's sid, flight number, cabin
 * code and xhczcid. All are strings with unchecked accessors.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

public class FlightChangeTicketBean implements Serializable {
	private String yhdid;// 原航段id
	private String xhcsid;// 新航程sid
	private String xhchbh;// 航班号
	private String xhccw;// 新航程舱位代码
	/**
	 * This field has no label and is stored as given. Like every field here, it stays null until
	 * its setter runs.
	 */
	private String xhczcid;

	public String getYhdid() {
		return yhdid;
	}

	public void setYhdid(String yhdid) {
		this.yhdid = yhdid;
	}

	public String getXhcsid() {
		return xhcsid;
	}

	public void setXhcsid(String xhcsid) {
		this.xhcsid = xhcsid;
	}

	public String getXhchbh() {
		return xhchbh;
	}

	public void setXhchbh(String xhchbh) {
		this.xhchbh = xhchbh;
	}

	public String getXhccw() {
		return xhccw;
	}

	public void setXhccw(String xhccw) {
		this.xhccw = xhccw;
	}

	public String getXhczcid() {
		return xhczcid;
	}

	public void setXhczcid(String xhczcid) {
		this.xhczcid = xhczcid;
	}
}
