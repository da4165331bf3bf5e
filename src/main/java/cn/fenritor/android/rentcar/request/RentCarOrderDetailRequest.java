/*
 * Order-detail request that can carry both tgdh and ddbh, unlike CarOrderDetailRequest, which has
 * only tgdh; the two fields are independent, and either may stay null.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 
 * 订单详情
 *
 */
public class RentCarOrderDetailRequest extends BaseRequest {
	/**
	 * 团体单号
	 */
	private String tgdh;
	/**
	 * 订单号
	 */
	private String ddbh;
	public String getTgdh() {
		return tgdh;
	}
	public void setTgdh(String tgdh) {
		this.tgdh = tgdh;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	
}
