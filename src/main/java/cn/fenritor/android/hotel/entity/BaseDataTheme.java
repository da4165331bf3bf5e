package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

/**
 * Filter option for a hotel theme; the checked flag sits next to its id and short name.
 */
public class BaseDataTheme implements Cloneable,Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * 主题编号
	 */
	private String ztbh = "";
	/**
	 * 主题简称
	 */
	private String ztjc;
	/**
	 * 是否为当前选中的筛选项
	 */
	private boolean isChecked;
	public String getZtbh() {
		return ztbh;
	}
	public void setZtbh(String ztbh) {
		this.ztbh = ztbh;
	}
	public String getZtjc() {
		return ztjc;
	}
	public void setZtjc(String ztjc) {
		this.ztjc = ztjc;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	/**
	 * Shallow copy; fields are strings and booleans, so flag changes on the copy stay on the copy.
	 */
	@Override
	public BaseDataTheme clone()throws CloneNotSupportedException {
		return (BaseDataTheme)super.clone();
	}
}
