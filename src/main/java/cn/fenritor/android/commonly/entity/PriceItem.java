/*
 * Describes one line of a fee breakdown, the element type of PriceInfo's fjjh list; it holds
 * values only, with every boolean false and every int 0 until set.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class PriceItem implements Serializable {
	private String name;// 明细名称
	/**
	 * Kept as text while the counts are ints, so any total needs the price parsed first.
	 */
	private String unitPrice;// 单价
	private int number;// 数量
	private int persionNum;// 人数或份数
	/**
	 * An int with no meaning given in this class; 0 is its unset value.
	 */
	private int type;
	private String explain;// 说明
	private boolean orderInsurance;// 是否按订单购买的保险
	/**
	 * The item-level counterpart of PriceInfo.priceAbs.
	 */
	private boolean priceAbs;// 是否按绝对值显示单价
	private boolean title;// 是否显示分隔线

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getPersionNum() {
		return persionNum;
	}

	public void setPersionNum(int persionNum) {
		this.persionNum = persionNum;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public boolean isOrderInsurance() {
		return orderInsurance;
	}

	public void setOrderInsurance(boolean orderInsurance) {
		this.orderInsurance = orderInsurance;
	}

	public boolean isPriceAbs() {
		return priceAbs;
	}

	public void setPriceAbs(boolean priceAbs) {
		this.priceAbs = priceAbs;
	}

	public boolean isTitle() {
		return title;
	}

	public void setTitle(boolean title) {
		this.title = title;
	}

}
