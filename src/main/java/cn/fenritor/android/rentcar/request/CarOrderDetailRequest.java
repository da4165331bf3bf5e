/*
 * Request keyed only by tgdh, with no ddbh, unlike RentCarOrderDetailRequest, which can carry both
 * values.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 
 * 车辆模式订单详情
 *
 */
public class CarOrderDetailRequest extends BaseRequest{
	/**
	 * 团队号
	 */
	private String tgdh;

	public String getTgdh() {
		return tgdh;
	}

	public void setTgdh(String tgdh) {
		this.tgdh = tgdh;
	}
	
}
