/*
 * Carries the filter choices for a train list: train type, seat type, departure and arrival time
 * slots, and departure and arrival stations. Every value is a plain string with a getter and
 * setter, and no check or default is applied to it.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 车次筛选条件
 * 
 * 
 */
public class TrainNewWorkBen implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 车次类型
	 */
	private String cclx;
	/**
	 * 座席类型
	 */
	private String zxlx;
	/**
	 * 发车时段
	 */
	private String fcsd;
	/**
	 * 到达时段
	 */
	private String ddsd;
	/**
	 * 出发站点
	 */
	private String cfzd;
	/**
	 * 到达站点
	 */
	private String ddzd;
	public String getCclx() {
		return cclx;
	}
	public void setCclx(String cclx) {
		this.cclx = cclx;
	}
	public String getZxlx() {
		return zxlx;
	}
	public void setZxlx(String zxlx) {
		this.zxlx = zxlx;
	}
	public String getFcsd() {
		return fcsd;
	}
	public void setFcsd(String fcsd) {
		this.fcsd = fcsd;
	}
	public String getDdsd() {
		return ddsd;
	}
	public void setDdsd(String ddsd) {
		this.ddsd = ddsd;
	}
	public String getCfzd() {
		return cfzd;
	}
	public void setCfzd(String cfzd) {
		this.cfzd = cfzd;
	}
	public String getDdzd() {
		return ddzd;
	}
	public void setDdzd(String ddzd) {
		this.ddzd = ddzd;
	}
	
	

}
