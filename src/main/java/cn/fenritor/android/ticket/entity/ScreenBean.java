/*
 * Holds the filter chosen for a ticket search as five String fields with plain accessors. None is
 * parsed or checked, so either price may be blank, and nothing keeps minPrice at or below
 * maxPrice.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 门票筛选条件：价格区间、景区等级与主题
 */
public class ScreenBean implements Serializable {
	private String minPrice;// 最低价
	private String maxPrice;// 最高价
	private String priceContent;// 所选价格区间的文字
	private String level;// 景区等级
	/**
	 * themes packs several numbers into one String, for example "3,7", and must be split on commas
	 * before use.
	 */
	private String themes;// 主题编号，逗号分隔

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public String getPriceContent() {
		return priceContent;
	}

	public void setPriceContent(String priceContent) {
		this.priceContent = priceContent;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getThemes() {
		return themes;
	}

	public void setThemes(String themes) {
		this.themes = themes;
	}
}
