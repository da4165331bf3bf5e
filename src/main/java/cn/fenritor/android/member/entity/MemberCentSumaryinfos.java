/*
 * Holds five String fields, a list of MemberCentSumaryDebtinfos and two boolean flags for checked
 * and expanded, both false on a new instance.
 */
package cn.fenritor.android.member.entity;

import java.util.List;

public class MemberCentSumaryinfos {
	private String jsdh;
	private String jsrq;
	private String jsdmc;
	private String qkje;
	private String jsdzt;
	/**
	 * Declared as List, so any List implementation can be set; the getter returns that same
	 * object.
	 */
	private List<MemberCentSumaryDebtinfos> qkdjh;
	private boolean isChecked;
	private boolean isexpand;

	public boolean ischecked() {
		return isChecked;
	}

	public void setIschecked(boolean ischecked) {
		// The parameter name differs from the field only in case (ischecked vs isChecked), so no
		// this. is needed and the field is written directly.
		isChecked = ischecked;
	}

	public boolean isexpand() {
		return isexpand;
	}

	public void setIsexpand(boolean isexpand) {
		this.isexpand = isexpand;
	}

	public String getJsdzt() {
		return jsdzt;
	}

	public void setJsdzt(String jsdzt) {
		this.jsdzt = jsdzt;
	}

	public List<MemberCentSumaryDebtinfos> getQkdjh() {
		return qkdjh;
	}

	public void setQkdjh(List<MemberCentSumaryDebtinfos> qkdjh) {
		this.qkdjh = qkdjh;
	}

	public String getJsdh() {
		return jsdh;
	}

	public void setJsdh(String jsdh) {
		this.jsdh = jsdh;
	}

	public String getJsdmc() {
		return jsdmc;
	}

	public void setJsdmc(String jsdmc) {
		this.jsdmc = jsdmc;
	}

	public String getQkje() {
		return qkje;
	}

	public void setQkje(String qkje) {
		this.qkje = qkje;
	}

	public String getJsrq() {
		return jsrq;
	}

	public void setJsrq(String jsrq) {
		this.jsrq = jsrq;
	}
	
}
