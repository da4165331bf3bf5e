/*
 * Describes one train for a single trip: train number, departure and arrival dates and times,
 * station codes with their Chinese names, and a validity time. Dates and times sit in separate
 * strings, so an arrival on a later day shows only through ddrq differing from cfrq. Each field is
 * a plain string with a getter and setter and no validation.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 车次信息
 * 
 */
public class TrainNumberInfo implements Serializable{
	/**
	 * 车次号
	 */
	private String cch;
    /**
     * 出发日期
     */
	private String cfrq;
	/**
	 * 出发时间
	 */
	private String cfsj;
	/**
	 * 到达日期
	 */
	private String ddrq;
	/**
	 * 到达时间
	 */
	private String ddsj;
	/**
	 * 出发站点
	 */
	private String cfzd;
	/**
	 * 出发站点中文名
	 */
	private String cfzw;
	/**
	 * 到达站点
	 */
	private String ddzd;
	/**
	 * 到达站点中文名
	 */
	private String ddzw;
	/**
	 * 有效时间
	 */
	private String yxsj;
	private String tgsm;
	public String getCch() {
		return cch;
	}
	public void setCch(String cch) {
		this.cch = cch;
	}
	public String getCfrq() {
		return cfrq;
	}
	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}
	public String getCfsj() {
		return cfsj;
	}
	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}
	public String getDdrq() {
		return ddrq;
	}
	public void setDdrq(String ddrq) {
		this.ddrq = ddrq;
	}
	public String getDdsj() {
		return ddsj;
	}
	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}
	public String getCfzd() {
		return cfzd;
	}
	public void setCfzd(String cfzd) {
		this.cfzd = cfzd;
	}
	public String getCfzw() {
		return cfzw;
	}
	public void setCfzw(String cfzw) {
		this.cfzw = cfzw;
	}
	public String getDdzd() {
		return ddzd;
	}
	public void setDdzd(String ddzd) {
		this.ddzd = ddzd;
	}
	public String getDdzw() {
		return ddzw;
	}
	public void setDdzw(String ddzw) {
		this.ddzw = ddzw;
	}
	/**
	 * yxsj is stored as given; no parsing or expiry check happens in this class.
	 */
	public String getYxsj() {
		return yxsj;
	}
	public void setYxsj(String yxsj) {
		this.yxsj = yxsj;
	}
	public String getTgsm() {
		return tgsm;
	}
	public void setTgsm(String tgsm) {
		this.tgsm = tgsm;
	}

	


}
