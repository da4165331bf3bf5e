/*
 * Extends BaseResponse with a gzid string and a list of CouponLot.
 */
package cn.fenritor.android.member.entity;

import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

/**
 * 创建订单
 */
@SuppressWarnings("serial")
public class CreateOrderCouponLotResponse extends BaseResponse {
	private String gzid;
	/**
	 * Package-private, unlike gzid, so classes in this package can read or replace it without
	 * going through the accessors.
	 */
	ArrayList<CouponLot> yhjjh;

	public String getGzid() {
		return gzid;
	}

	public void setGzid(String gzid) {
		this.gzid = gzid;
	}

	public ArrayList<CouponLot> getYhjjh() {
		return yhjjh;
	}

	public void setYhjjh(ArrayList<CouponLot> yhjjh) {
		this.yhjjh = yhjjh;
	}

}
