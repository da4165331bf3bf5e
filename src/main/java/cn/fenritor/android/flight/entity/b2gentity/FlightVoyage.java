/*
 * Plain holder of four strings (hbh, sid, cw and zcid), each with an unchecked getter and setter.
 * All four stay null until set, and it is not Serializable.
 */
package cn.fenritor.android.flight.entity.b2gentity;

public class FlightVoyage {

	private String hbh;// 航班号
	private String sid;
	private String cw;// 舱位
	private String zcid;

	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getCw() {
		return cw;
	}

	public void setCw(String cw) {
		this.cw = cw;
	}

	public String getZcid() {
		return zcid;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

}
