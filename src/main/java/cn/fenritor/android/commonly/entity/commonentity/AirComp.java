/*
 * xUtils-mapped entity for rows of the "airlines" table. Each of the five String fields binds to
 * one column through its @Column name, and the accessors only read and write those fields, with no
 * checks or defaults.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "airlines")
public class AirComp {
	@Column(name = "aircode")
	private String airCode;
	@Column(name = "allname")
	private String allName;
	@Column(name = "shotname")
	private String shotName;
	/**
	 * The field name differs from its column "nationality", so column-based queries must use
	 * "nationality", not gngj.
	 */
	@Column(name = "nationality")
	private String gngj;
	@Column(name = "airnumber")
	private String airNumber;
	
	public String getAirCode() {
		return airCode;
	}
	public void setAirCode(String airCode) {
		this.airCode = airCode;
	}
	public String getAllName() {
		return allName;
	}
	public void setAllName(String allName) {
		this.allName = allName;
	}
	public String getShotName() {
		return shotName;
	}
	public void setShotName(String shotName) {
		this.shotName = shotName;
	}
	public String getGngj() {
		return gngj;
	}
	public void setGngj(String gngj) {
		this.gngj = gngj;
	}
	public String getAirNumber() {
		return airNumber;
	}
	public void setAirNumber(String airNumber) {
		this.airNumber = airNumber;
	}
}
