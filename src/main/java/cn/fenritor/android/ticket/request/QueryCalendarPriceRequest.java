/*
 * Holds the parameters for a calendar price query as plain strings with getters and setters. The
 * start date and the month count are kept as text, and nothing here parses or range-checks them.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class QueryCalendarPriceRequest extends BaseRequest{

	private String gy_shbh;//公用商户
	private String cpid;//产品id
	private String jqid;//景区id
	private String lyrq;//yyyy-MM-dd	开始日期
	/**
	 * The month count is a String, so a caller asking for three months passes "3".
	 */
	private String ys;//月数
	private String jqlb;//景区类别 {0 景点，1 演出}
	public String getGy_shbh() {
		return gy_shbh;
	}
	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}
	public String getCpid() {
		return cpid;
	}
	public void setCpid(String cpid) {
		this.cpid = cpid;
	}
	
	public String getJqid() {
		return jqid;
	}
	public void setJqid(String jqid) {
		this.jqid = jqid;
	}
	public String getLyrq() {
		return lyrq;
	}
	public void setLyrq(String lyrq) {
		this.lyrq = lyrq;
	}
	public String getYs() {
		return ys;
	}
	public void setYs(String ys) {
		this.ys = ys;
	}
	public String getJqlb() {
		return jqlb;
	}
	public void setJqlb(String jqlb) {
		this.jqlb = jqlb;
	}
	
}
