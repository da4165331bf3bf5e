/*
 * Serializable filter option holding a label, a value, an end value for time ranges, and a chosen
 * flag. getnewChildBase builds a new instance field by field.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/*******************************************************************************
 * 类名:筛选子项 一个筛选组里的一个选项
 ******************************************************************************/
public class ScreenChildBase implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 显示的文字
	 */
	private String showValue;
	/**
	 * 筛选用的值；时间段时为开始时间
	 */
	private String code;
	/**
	 * 时间段的结束时间
	 */
	private String endCode;
	/**
	 * 是否选中
	 */
	private boolean isChoose;

	public String getShowValue() {
		return showValue;
	}

	public void setShowValue(String showValue) {
		this.showValue = showValue;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getEndCode() {
		return endCode;
	}

	public void setEndCode(String endCode) {
		this.endCode = endCode;
	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	/**
	 * A copy with the same values, so choosing on the copy leaves this one alone.
	 */
	public ScreenChildBase getnewChildBase() {
		// The copy shares the String values, which cannot change, and starts with the same chosen
		// state, so setChoose on either object leaves the other unchanged.
		ScreenChildBase base = new ScreenChildBase();
		base.setShowValue(showValue);
		base.setCode(code);
		base.setEndCode(endCode);
		base.setChoose(isChoose);
		return base;
	}
}
