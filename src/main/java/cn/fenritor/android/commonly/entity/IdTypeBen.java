/*
 * Holds one selectable ID type entry; zjmc, zjc and an isSelect flag that defaults to false have
 * accessors, while p has none.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class IdTypeBen implements Serializable {

	private String zjmc;
	private String zjc;
	private String p;
	private boolean isSelect;

	public String getZjmc() {
		return zjmc;
	}

	public void setZjmc(String zjmc) {
		this.zjmc = zjmc;
	}

	public String getZjc() {
		return zjc;
	}

	public void setZjc(String zjc) {
		this.zjc = zjc;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

}
