/*
 * Describes one fee group for display: a name, a total, its line items and an optional note. Two
 * flags govern the note and the amount sign, and the class holds no logic.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PriceInfo implements Serializable {
	private String name;// 费用名称
	/**
	 * A double set by the caller; it is not summed from fjjh here.
	 */
	private double totoalPrice;// 合计金额
	private ArrayList<PriceItem> fjjh;// 费用明细集合
	private String explain;// 说明
	/**
	 * Starts true, so a new instance shows its note unless told otherwise; priceAbs starts false.
	 */
	private boolean showExplain = true;// 是否显示说明
	private boolean priceAbs;// 是否按绝对值显示金额

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getTotoalPrice() {
		return totoalPrice;
	}

	public void setTotoalPrice(double totoalPrice) {
		this.totoalPrice = totoalPrice;
	}

	public ArrayList<PriceItem> getFjjh() {
		return fjjh;
	}

	public void setFjjh(ArrayList<PriceItem> fjjh) {
		this.fjjh = fjjh;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public boolean isShowExplain() {
		return showExplain;
	}

	public void setShowExplain(boolean showExplain) {
		this.showExplain = showExplain;
	}

	public boolean isPriceAbs() {
		return priceAbs;
	}

	public void setPriceAbs(boolean priceAbs) {
		this.priceAbs = priceAbs;
	}

}
