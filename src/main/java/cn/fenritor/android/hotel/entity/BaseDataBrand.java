/*
 * A serializable, cloneable brand filter option with ids, display names, an icon URL and a sort
 * string, plus two UI flags: selected, and current (not clickable). A filter screen can clone
 * options and change the flags on the copies while the originals stay as they were.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class BaseDataBrand implements Serializable,Cloneable{
	/**
	 * A fixed version id keeps serialized copies readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 品牌标号
	 */
	private String ppbh = "";
	/**
	 * 品牌类别
	 */
	private String pplb;
	/**
	 * 缩写
	 */
	private String jc;
	/**
	 * 全名 
	 */
	private String qm;
	/**
	 * URL 用于显示下方的图标
	 */
	private String url;
	/**
	 * 顺序号
	 */
	private String sxh;
	/**
	 * 是否为当前选中的品牌
	 */
	private boolean isChecked;
	
	/**
	 * 是否为当前页面不能再点击的品牌
	 */
	private boolean isCurrent;
	
	public String getPpbh() {
		return ppbh;
	}
	public void setPpbh(String ppbh) {
		this.ppbh = ppbh;
	}
	public String getPplb() {
		return pplb;
	}
	public void setPplb(String pplb) {
		this.pplb = pplb;
	}
	public String getJc() {
		return jc;
	}
	public void setJc(String jc) {
		this.jc = jc;
	}
	public String getQm() {
		return qm;
	}
	public void setQm(String qm) {
		this.qm = qm;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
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
	 * A shallow copy through Object.clone. Every field is a String or a boolean, so changing a
	 * flag on the copy does not affect the source.
	 */
	@Override
	public BaseDataBrand clone() throws CloneNotSupportedException {
		return (BaseDataBrand) super.clone();
	}
	
}
