/*
 * A serializable, cloneable facility filter option: an id, a short name, an icon URL, and the same
 * pair of selected and current flags that the other filter options use.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class BaseDataFacilitie implements Cloneable,Serializable{
	/**
	 * A fixed version id keeps serialized copies readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 设施编号
	 */
	private String ssbh = "";
	/**
	 * 设施简称
	 */
	private String ssjc;
	/**
	 * 是否为当前选中的筛选项
	 */
	private boolean isChecked;
	/**
	 * 是否为当前点击
	 */
	private boolean isCurrent;
	/**
	 * 图标 URL
	 */
	private String iur;
	public String getSsbh() {
		return ssbh;
	}
	public void setSsbh(String ssbh) {
		this.ssbh = ssbh;
	}
	public String getSsjc() {
		return ssjc;
	}
	public void setSsjc(String ssjc) {
		this.ssjc = ssjc;
	}
	public String getIur() {
		return iur;
	}
	public void setIur(String iur) {
		this.iur = iur;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public boolean isCurrent() {
		return isCurrent;
	}
	public void setCurrent(boolean isCurrent) {
		this.isCurrent = isCurrent;
	}
	/**
	 * A shallow field copy. The fields are Strings and booleans, so setting checked or current on
	 * the copy leaves the original unchanged.
	 */
	@Override
	public BaseDataFacilitie clone()throws CloneNotSupportedException {
		return (BaseDataFacilitie)super.clone();
	}
	
	
}
