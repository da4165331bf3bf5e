/*
 * Search request that bundles a keyword, a date, the jqcz value and departure and arrival short
 * names, all as Strings that the accessors pass through unchanged.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 
 * 租车快速搜索
 *
 */
public class DynamicQuickSearchRequest extends BaseRequest{
	/**
	 * 关键字
	 */
	private String gjz;
	/**
	 * 取车日期
	 */
	private String qfrq;
	/**
	 * jqcz has no default and stays null until setJqcz is called.
	 */
	private String jqcz;
	/**
	 * 出发简称
	 */
	private String cfjc;
	/**
	 * 到达简称
	 */
	private String ddjc;
	public String getGjz() {
		return gjz;
	}
	public void setGjz(String gjz) {
		this.gjz = gjz;
	}
	public String getQfrq() {
		return qfrq;
	}
	public void setQfrq(String qfrq) {
		this.qfrq = qfrq;
	}
	public String getJqcz() {
		return jqcz;
	}
	public void setJqcz(String jqcz) {
		this.jqcz = jqcz;
	}
	public String getCfjc() {
		return cfjc;
	}
	public void setCfjc(String cfjc) {
		this.cfjc = cfjc;
	}
	public String getDdjc() {
		return ddjc;
	}
	public void setDdjc(String ddjc) {
		this.ddjc = ddjc;
	}
	
}
