/*
 * Describes one insurance product on a train order: name, description, unit price, number of
 * copies, type and insurance order number. All six values are strings with plain accessors, so an
 * amount such as zbxf must be parsed before any arithmetic is done on it.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 保险信息
 * 
 * 
 */
public class TrainInsuranceInfo  implements Serializable{
	/**
	 * 保险名称[可变字符型]
	 */
	private String bxmc;
	/**
	 * 保险说明
	 */
	private String bxsm;
	/**
	 * 单价
	 */
	private String zbxf;
	private String bxfs;
	/**
	 * 保险类型[变长字符型] [Y]
	 */
	private String bxlx;
	/**
	 * 保险订单号[变长字符型] [Y]
	 */
	private String bxddh;
	
	
	public String getBxmc() {
		return bxmc;
	}
	public void setBxmc(String bxmc) {
		this.bxmc = bxmc;
	}
	public String getBxsm() {
		return bxsm;
	}
	public void setBxsm(String bxsm) {
		this.bxsm = bxsm;
	}
	public String getZbxf() {
		return zbxf;
	}
	public void setZbxf(String zbxf) {
		this.zbxf = zbxf;
	}
	public String getBxfs() {
		return bxfs;
	}
	public void setBxfs(String bxfs) {
		this.bxfs = bxfs;
	}
	public String getBxlx() {
		return bxlx;
	}
	public void setBxlx(String bxlx) {
		this.bxlx = bxlx;
	}
	public String getBxddh() {
		return bxddh;
	}
	public void setBxddh(String bxddh) {
		this.bxddh = bxddh;
	}
	
	
}
