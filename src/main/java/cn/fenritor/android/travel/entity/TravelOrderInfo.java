/*
 * Holds three order strings and turns them into a pay-side OrderInfo, deriving one extra value
 * from ddlx.
 */
package cn.fenritor.android.travel.entity;

import android.text.TextUtils;

import cn.fenritor.android.pay.entity.OrderInfo;

import java.io.Serializable;

public class TravelOrderInfo implements Serializable {

	private String ddbh;
	private String ddjg;
	private String ddlx;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getDdjg() {
		return ddjg;
	}

	public void setDdjg(String ddjg) {
		this.ddjg = ddjg;
	}

	public String getDdlx() {
		return ddlx;
	}

	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}

	/**
	 * Copies ddbh, ddjg and ddlx across, with ddjg going into setDdje, and sets cpbh to ddlx minus
	 * its last character: ddlx ABC gives cpbh AB. When ddlx is null, empty or one character long,
	 * cpbh is left unset, so it is never set to an empty string.
	 */
	public OrderInfo changeToOrderInfo() {
		OrderInfo orderinfo = new OrderInfo();
		if (!TextUtils.isEmpty(ddlx) && ddlx.length() > 1) {
			orderinfo.setCpbh(ddlx.substring(0, ddlx.length() - 1));
		}
		orderinfo.setDdbh(ddbh);
		orderinfo.setDdje(ddjg);
		orderinfo.setDdlx(ddlx);

		return orderinfo;
	}
}
