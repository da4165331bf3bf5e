/*
 * Serializable pair of a visa-type code and its display text, with plain accessors and no
 * validation.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaType implements Serializable{
	private String qzlx;
	private String qzlxmc;
	public String getQzlx() {
		return qzlx;
	}
	public void setQzlx(String qzlx) {
		this.qzlx = qzlx;
	}
	public String getQzlxmc() {
		return qzlxmc;
	}
	public void setQzlxmc(String qzlxmc) {
		this.qzlxmc = qzlxmc;
	}

}
