package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

/**
 * @二级实体 HotelOrderCreateInfo.java
 */

public class HotelOrderCreateInfo implements Serializable{

	/** 
	 * @属性 ddbh
	 */
	
	private String ddbh;
	/** 
	 * @属性 sbdb
	 */
	
	private String sbdb;
	/** 
	 * @属性 dbgz
	 */
	
	private String dbgz;
	/** 
	 * @属性 dbje
	 */
	
	private double dbje;
	/** 
	 * @属性 yfje
	 */
	
	private double yfje;
	/**
	 * @return 返回 ddbh 
	 */
	
	public String getDdbh() {
		// Every field is a plain value with no checks; null is kept as is.
		return ddbh;
	}
	/**
	 * @param 对ddbh进行赋值 
	 */
	
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	/**
	 * @return 返回 sbdb 
	 */
	
	public String getSbdb() {
		return sbdb;
	}
	/**
	 * @param 对sbdb进行赋值 
	 */
	
	public void setSbdb(String sbdb) {
		this.sbdb = sbdb;
	}
	/**
	 * @return 返回 dbgz 
	 */
	
	public String getDbgz() {
		return dbgz;
	}
	/**
	 * @param 对dbgz进行赋值 
	 */
	
	public void setDbgz(String dbgz) {
		this.dbgz = dbgz;
	}
	/**
	 * @return 返回 dbje 
	 */
	
	public double getDbje() {
		// Amounts are doubles and default to 0 when never set, so a zero cannot be told apart from
		// a missing value.
		return dbje;
	}
	/**
	 * @param 对dbje进行赋值 
	 */
	
	public void setDbje(double dbje) {
		this.dbje = dbje;
	}
	/**
	 * @return 返回 yfje 
	 */
	
	public double getYfje() {
		return yfje;
	}
	/**
	 * @param 对yfje进行赋值 
	 */
	
	public void setYfje(double yfje) {
		this.yfje = yfje;
	}
	
	
	
}
