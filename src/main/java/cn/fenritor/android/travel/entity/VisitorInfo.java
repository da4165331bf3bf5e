/*
 * Wraps a single Visitor, null until setPas is called, so it can be passed as one Serializable
 * object.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class VisitorInfo implements Serializable{

	/**
	 * 乘客信息
	 */
	private Visitor pas;

	public Visitor getPas() {
		return pas;
	}

	public void setPas(Visitor pas) {
		this.pas = pas;
	}
}
