package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

/**
 * One row of the price detail under the bottom bar: a date and the total of that date.
 */
public class HotelBootomPriceInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int type;// 类型 0酒店每日房价
	private String date;// 日期
	private double talprice;// 总价

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public double getTalprice() {
		return talprice;
	}

	public void setTalprice(double talprice) {
		this.talprice = talprice;
	}
}
