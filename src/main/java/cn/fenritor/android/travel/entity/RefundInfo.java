/*
 * Serializable holder for one refund line of a travel order: subject, time, amount and method. The
 * amount and the time stay strings, so no arithmetic or date handling happens here.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 旅游订单的退款信息
 */
public class RefundInfo implements Serializable {
	private String tkkm;// 退款科目
	private String tksj;// 退款时间
	private String tkje;// 退款金额
	private String tkfs;// 退款方式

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

	public String getTkje() {
		return tkje;
	}

	public void setTkje(String tkje) {
		this.tkje = tkje;
	}

	public String getTkfs() {
		return tkfs;
	}

	public void setTkfs(String tkfs) {
		this.tkfs = tkfs;
	}
}
