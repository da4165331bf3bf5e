/*
 * Serializable holder of one tckN/tckE pair with a selection flag.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class TicketTypeBen implements Serializable {

	/**
	 * 舱位等级名称
	 */
	private String tckN;
	/**
	 * 舱位等级编码
	 */
	private String tckE;
	
	/**
	 * False until setSelect(true) is called. Its accessors are isSelect and setSelect, and it is
	 * serialized along with the two strings.
	 */
	private boolean isSelect;

	public String getTckN() {
		return tckN;
	}

	public void setTckN(String tckN) {
		this.tckN = tckN;
	}

	
	public String getTckE() {
		return tckE;
	}

	public void setTckE(String tckE) {
		this.tckE = tckE;
	}

	
	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	
}
