/*
 * Carries the insurance choice sent when an order is created: insurance type, number of copies and
 * a Y/N flag for a free policy, each a plain string with getter and setter.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 创建订单的保险信息
 * 
 */
public class TrainCreatOrderInsuranceInfo  implements Serializable{
	/**
	 * 保险类型[变长字符型] [Y]
	 */
	private String bxlx;
	/**
	 * 保险份数[变长字符型] [Y]
	 */
	private String bxfs;
	/**
	 * 是否赠送保险[Y/N]
	 */
	private String sfzsbx;
	public String getBxlx() {
		return bxlx;
	}
	public void setBxlx(String bxlx) {
		this.bxlx = bxlx;
	}
	public String getBxfs() {
		return bxfs;
	}
	public void setBxfs(String bxfs) {
		this.bxfs = bxfs;
	}
	public String getSfzsbx() {
		return sfzsbx;
	}
	public void setSfzsbx(String sfzsbx) {
		this.sfzsbx = sfzsbx;
	}
	
	
	
	
}
