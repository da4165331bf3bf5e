/*
 * Serializable refund record of four string fields with plain getters and setters and no checks.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 退款审核
 */
public class RefundInfo  implements Serializable {

	private String tkkm;//退款科目
	private String tksj;//退款时间
	/**
	 * The amount is a string, unlike the double used for the payment amount, so it must be parsed
	 * before the two can be compared.
	 */
	private String tpje;//退票金额
	private String tkfs;//退款方式
	public String getTkkm() {
		return tkkm;
	}
	public void setTkkm(String tkkm) {
		this.tkkm = tkkm;
	}
	public String getTksj() {
		return tksj;
	}
	public void setTksj(String tksj) {
		this.tksj = tksj;
	}
	public String getTpje() {
		return tpje;
	}
	public void setTpje(String tpje) {
		this.tpje = tpje;
	}
	public String getTkfs() {
		return tkfs;
	}
	public void setTkfs(String tkfs) {
		this.tkfs = tkfs;
	}
	
}
