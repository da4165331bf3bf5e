/*
 * A cloneable, serializable price option with a label, id, value, sort order, display text and a
 * selected flag.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

/**
 * 酒店价格（排序）集合
 *
 */
public class BaseDataPrice implements Cloneable,Serializable{

	/**
	 * 价格表示
	 */
	private String jgs;
	/**
	 * 价格标号
	 */
	private String jgbh;
	/**
	 * 价格值
	 */
	private String jgz;
	/**
	 * 顺序号
	 */
	private String sxh;
	
	/**
	 * 汉字
	 */
	private String qc;
	/**
	 * 是否选中
	 */
	private boolean isChecked;
	
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public String getJgbh() {
		return jgbh;
	}
	public void setJgbh(String jgbh) {
		this.jgbh = jgbh;
	}
	public String getJgs() {
		return jgs;
	}
	public void setJgs(String jgs) {
		this.jgs = jgs;
	}
	public String getJgz() {
		return jgz;
	}
	public void setJgz(String jgz) {
		this.jgz = jgz;
	}
	public String getQc() {
		return qc;
	}
	public void setQc(String qc) {
		this.qc = qc;
	}
	public String getSxh() {
		return sxh;
	}
	public void setSxh(String sxh) {
		this.sxh = sxh;
	}
	/**
	 * A shallow copy through Object.clone. The fields are Strings and a boolean, so toggling
	 * isChecked on the copy leaves the source unchanged.
	 */
	@Override
	public BaseDataPrice clone() throws CloneNotSupportedException {
		return (BaseDataPrice)super.clone();
	}
	
	
}
