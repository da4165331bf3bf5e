/*
 * Serializable pair of a day and its sale price, both kept as strings. One instance holds one
 * calendar entry.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

public class PriceCalendar implements Serializable{//门票：根据景区ID获取产品列表接口 JingqujieshaoDetailCPPriceCalendar（最新一周价格日历）
	/**
	 * The price is text, so parse it before comparing prices across days.
	 */
	private String pj_xsj;//景区销售价
	private String dtrq;//某一天
	
	public String getPj_xsj() {
		return pj_xsj;
	}
	public void setPj_xsj(String pj_xsj) {
		this.pj_xsj = pj_xsj;
	}
	public String getDtrq() {
		return dtrq;
	}
	public void setDtrq(String dtrq) {
		this.dtrq = dtrq;
	}
}
