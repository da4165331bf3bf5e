package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Serializable department entry with a selection flag and four strings for code, address, service
 * time and notes. Each is set and read directly, with nothing computed between them.
 */
public class FlightDepartmentInfo implements Serializable {
	/**
	 * Starts false, so every new entry is unselected until a caller sets it.
	 */
	private boolean ischecked;
	private String bmbh;// 代码Code
	private String bmdz;// 部门地址
	private String fwsj;// 服务时间
	private String fwsm;// 服务说明

	public boolean isIschecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public String getBmbh() {
		return bmbh;
	}

	public void setBmbh(String bmbh) {
		this.bmbh = bmbh;
	}

	public String getBmdz() {
		return bmdz;
	}

	public void setBmdz(String bmdz) {
		this.bmdz = bmdz;
	}

	public String getFwsj() {
		return fwsj;
	}

	public void setFwsj(String fwsj) {
		this.fwsj = fwsj;
	}

	public String getFwsm() {
		return fwsm;
	}

	public void setFwsm(String fwsm) {
		this.fwsm = fwsm;
	}
}
