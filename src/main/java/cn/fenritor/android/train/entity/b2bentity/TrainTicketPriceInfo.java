package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * Fare of one passenger for an insurance quote, sent as pjdx; sxh is the passenger's place in the
 * list.
 */
public class TrainTicketPriceInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String sxh;// 顺序号
	private String ckpj;// 乘客票价

	public String getSxh() {
		return sxh;
	}

	public void setSxh(String sxh) {
		this.sxh = sxh;
	}

	public String getCkpj() {
		return ckpj;
	}

	public void setCkpj(String ckpj) {
		this.ckpj = ckpj;
	}
}
