/*
 * Holds one parameter number with two value strings; no rule here decides which value is used.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class ParaComp implements Serializable {
	private String csbh;// 参数编号
	private String csz1;// 参数值1
	private String csz2;// 参数值2

	public String getCsbh() {
		return csbh;
	}

	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}

	public String getCsz1() {
		return csz1;
	}

	public void setCsz1(String csz1) {
		this.csz1 = csz1;
	}

	public String getCsz2() {
		return csz2;
	}

	public void setCsz2(String csz2) {
		this.csz2 = csz2;
	}

}
