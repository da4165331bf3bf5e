package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

/**
 * @二级实体 ArriveTime.java
 */

public class ArriveTime implements Serializable {

	/** 
	 * @属性 sjsm
	 */
	
	private String sjsm;
	/** 
	 * @属性 zzsj
	 */
	
	private String zzsj;
	/** 
	 * @属性 zwsj
	 */
	
	private String zwsj;
	/**
	 * @return 返回 sjsm 
	 */
	
	public String getSjsm() {
		return sjsm;
	}
	/**
	 * @param 对sjsm进行赋值 
	 */
	
	public void setSjsm(String sjsm) {
		this.sjsm = sjsm;
	}
	/**
	 * @return 返回 zzsj 
	 */
	
	public String getZzsj() {
		return zzsj;
	}
	/**
	 * @param 对zzsj进行赋值 
	 */
	
	public void setZzsj(String zzsj) {
		this.zzsj = zzsj;
	}
	/**
	 * @return 返回 zwsj 
	 */
	
	public String getZwsj() {
		return zwsj;
	}
	/**
	 * @param 对zwsj进行赋值 
	 */
	
	public void setZwsj(String zwsj) {
		// All three fields are plain strings with no parsing or checks, so any format rule is left
		// to whoever reads or writes them.
		this.zwsj = zwsj;
	}
	
	
}
