/*
 * Plain holder pairing an icon resource id with a display name; the getters and setters only read
 * and write those two fields.
 */
package cn.fenritor.android.libary.customview.topview;

/**
 * Title: TopViewItem.java
 */
public class TopViewItem {
	/**
	 * 图片
	 */
	private int itemIconRes;
	/**
	 * 名称
	 */
	private String itemValue;

	public int getItemIconRes() {
		return itemIconRes;
	}

	public void setItemIconRes(int itemIconRes) {
		this.itemIconRes = itemIconRes;
	}

	public String getItemValue() {
		return itemValue;
	}

	public void setItemValue(String itemValue) {
		this.itemValue = itemValue;
	}

}
