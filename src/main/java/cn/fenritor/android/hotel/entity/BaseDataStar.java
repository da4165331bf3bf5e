/*
 * A serializable, cloneable star-level filter option: an id, a display name, a sort string, and
 * the selected and current flags shared with the other filter options.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class BaseDataStar implements Cloneable,Serializable{
	/**
	 * A fixed version id keeps serialized copies readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 星级编号
	 */
	private String xjbh="";
	/**
	 * 星级名称
	 */
	private String xjmc;
	/**
	 * 是否为当前选中的筛选项
	 */
	private boolean isChecked;
	/**
	 * 是否为当前点击
	 */
	private boolean isCurrent;
	/**
	 * 排序号
	 */
	private String sxh;
	public String getXjbh() {
		return xjbh;
	}
	public void setXjbh(String xjbh) {
		this.xjbh = xjbh;
	}
	public String getXjmc() {
		return xjmc;
	}
	public void setXjmc(String xjmc) {
		this.xjmc = xjmc;
	}
	public String getSxh() {
		return sxh;
	}
	public void setSxh(String sxh) {
		this.sxh = sxh;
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
	 * A shallow copy; with only String and boolean fields, the copy's flags change without
	 * touching the original.
	 */
	@Override
	public BaseDataStar clone() throws CloneNotSupportedException {
		return (BaseDataStar)super.clone();
	}
	
}
