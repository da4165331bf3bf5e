package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

/**
 * One child age choice: value is what the request sends, showvalue the label shown in the list.
 */
public class ChildrenChooseAge implements Serializable {
	private static final long serialVersionUID = 1L;
	private String value;// 年龄值，不携带时为空
	private String showvalue;// 显示的文字

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getShowvalue() {
		return showvalue;
	}

	public void setShowvalue(String showvalue) {
		this.showvalue = showvalue;
	}
}
