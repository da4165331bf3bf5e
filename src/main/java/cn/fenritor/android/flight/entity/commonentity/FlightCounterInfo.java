package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Serializable counter entry with a selection flag and five strings for code, address, service
 * time, type and notes. Each has a plain accessor, and there is no validation or derived state.
 */
public class FlightCounterInfo implements Serializable {
	/**
	 * Starts false, so a new entry counts as unselected until setIschecked(true) is called.
	 */
	private boolean ischecked;
	private String bmbh;// 代码Code
	private String gtdz;// 柜台地址
	private String fwsj;// 服务时间
	/**
	 * Kept as a string, so the codes 2, 3 and 4 arrive as text. Nothing here rejects other values.
	 */
	private String jclx; // "(2=成人值机柜台，3=成人办登机手续柜台，4=托运行李柜台：")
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

	public String getGtdz() {
		return gtdz;
	}

	public void setGtdz(String gtdz) {
		this.gtdz = gtdz;
	}

	public String getFwsj() {
		return fwsj;
	}

	public void setFwsj(String fwsj) {
		this.fwsj = fwsj;
	}

	public String getJclx() {
		return jclx;
	}

	public void setJclx(String jclx) {
		this.jclx = jclx;
	}

	public String getFwsm() {
		return fwsm;
	}

	public void setFwsm(String fwsm) {
		this.fwsm = fwsm;
	}
}
