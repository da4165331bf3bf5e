package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * Passenger of a ride order (ckxx) and the contact who booked it.
 */
public class MeetSendOrderPsg implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ckxm;// 乘客姓名
	private String cksj;// 乘客手机
	private String lxr;// 联系人
	private String lxrsj;// 联系人手机

	public String getCkxm() {
		return ckxm;
	}

	public void setCkxm(String ckxm) {
		this.ckxm = ckxm;
	}

	public String getCksj() {
		return cksj;
	}

	public void setCksj(String cksj) {
		this.cksj = cksj;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getLxrsj() {
		return lxrsj;
	}

	public void setLxrsj(String lxrsj) {
		this.lxrsj = lxrsj;
	}
}
