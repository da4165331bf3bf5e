package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Serializable record of one stopover: the city, its code, and the start, end and duration times,
 * all as strings with plain accessors.
 */
public class FlightGetStopoverInfo implements Serializable {
	private String jtcs;// 经停城市
	/**
	 * The times are strings, so ordering or comparing them needs parsing.
	 */
	private String jtqssj;// 经停起始时间
	private String jtcsbh;// 经停城市三字码
	/**
	 * The duration is stored as given. It is not computed from the start and end times, so all
	 * three must be set consistently by the caller.
	 */
	private String jthssj;// 经停耗时
	private String jtjssj;// 经停结束时间

	public String getJtcs() {
		return jtcs;
	}

	public void setJtcs(String jtcs) {
		this.jtcs = jtcs;
	}

	public String getJtqssj() {
		return jtqssj;
	}

	public void setJtqssj(String jtqssj) {
		this.jtqssj = jtqssj;
	}

	public String getJtcsbh() {
		return jtcsbh;
	}

	public void setJtcsbh(String jtcsbh) {
		this.jtcsbh = jtcsbh;
	}

	public String getJtjssj() {
		return jtjssj;
	}

	public void setJtjssj(String jtjssj) {
		this.jtjssj = jtjssj;
	}

	public String getJthssj() {
		return jthssj;
	}

	public void setJthssj(String jthssj) {
		this.jthssj = jthssj;
	}
}
