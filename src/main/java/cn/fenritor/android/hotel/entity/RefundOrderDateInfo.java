/*
 * Serializable holder of five string values for one refunded date. RefundOrderRoomInfo joins the
 * rq values for display and uses the first entry's ytje as the first-night price.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class RefundOrderDateInfo implements Serializable{

	private String rq;
	private String tff;
	private String ytje;
	private String xsj;
	private String rzr;

	public String getRq() {
		return rq;
	}

	public void setRq(String rq) {
		this.rq = rq;
	}

	public String getTff() {
		return tff;
	}

	public void setTff(String tff) {
		this.tff = tff;
	}

	public String getYtje() {
		return ytje;
	}

	public void setYtje(String ytje) {
		this.ytje = ytje;
	}

	public String getXsj() {
		return xsj;
	}

	public void setXsj(String xsj) {
		this.xsj = xsj;
	}
	public String getRzr() {
		return rzr;
	}

	public void setRzr(String rzr) {
		this.rzr = rzr;
	}
	
}
