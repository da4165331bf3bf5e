package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * One line of an order's price detail: its name and amount.
 */
public class RentCarOrderDetailsPriceInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;// 名称
	private String jg;// 金额

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJg() {
		return jg;
	}

	public void setJg(String jg) {
		this.jg = jg;
	}
}
