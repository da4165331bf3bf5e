/*
 * Pairs an order number with a list of RefundOrderRoomInfo entries for a refund price request. It
 * has no toXML of its own, so it relies on whatever serialisation BaseRequest provides.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.hotel.entity.RefundOrderRoomInfo;

import java.util.ArrayList;

public class HoteRefundPriceRequest extends BaseRequest {

	private String ddbh;
	/**
	 * The setter keeps the caller's list reference, so later changes to that list are seen by this
	 * request.
	 */
	private ArrayList<RefundOrderRoomInfo> tfxxjih;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public ArrayList<RefundOrderRoomInfo> getTfxxjih() {
		return tfxxjih;
	}

	public void setTfxxjih(ArrayList<RefundOrderRoomInfo> tfxxjih) {
		this.tfxxjih = tfxxjih;
	}
}
