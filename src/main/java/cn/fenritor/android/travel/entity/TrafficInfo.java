/*
 * Carries four independent strings with plain getters and setters; no field is checked or derived
 * from another.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * No equals or hashCode is overridden, so instances compare by identity, which is what
 * TeamInfo.equals inherits when it compares its jtxxjh lists.
 */
public class TrafficInfo implements Serializable {

	private String qcgj; 
	/**
	 *     起程说明
	 */
	private String qcsm; 
	private String hcgj; 
	/**
	 *     回程说明
	 */
	private String hcsm; 
	public String getQcgj() {
		return qcgj;
	}
	public void setQcgj(String qcgj) {
		this.qcgj = qcgj;
	}
	public String getQcsm() {
		return qcsm;
	}
	public void setQcsm(String qcsm) {
		this.qcsm = qcsm;
	}
	public String getHcgj() {
		return hcgj;
	}
	public void setHcgj(String hcgj) {
		this.hcgj = hcgj;
	}
	public String getHcsm() {
		return hcsm;
	}
	public void setHcsm(String hcsm) {
		this.hcsm = hcsm;
	}
}
