/*
 * Carries the flight number, search ID, cabin code and pointer ID for a booking check. It has no
 * list fields and no XML mapping of its own, so its output depends on what BaseRequest provides.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 
 * @ClassName:FlightBookVerifyRequest
 * @Description:预订验证
 * @PackageName:cn.fenritor.android.flight.request
 */

public class FlightBookVerifyRequest extends BaseRequest {
	private String hbh; // 航班号
	private String sid; // Sid
	private String cwdm; // 仓位代码
	private String zcid; // 指针Id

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

	public String getCwdm() {
		return cwdm;
	}

	public void setCwdm(String cwdm) {
		this.cwdm = cwdm;
	}

	public String getZcid() {
		return zcid;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

}
