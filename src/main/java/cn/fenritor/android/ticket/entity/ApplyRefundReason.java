/*
 * Serializable holder for a single string, tpyy, which is read and written only through its getter
 * and setter.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 退票申请理由
 */
public class ApplyRefundReason  implements Serializable {
	String tpyy;

	public String getTpyy() {
		return tpyy;
	}

	public void setTpyy(String tpyy) {
		this.tpyy = tpyy;
	}
	
}
