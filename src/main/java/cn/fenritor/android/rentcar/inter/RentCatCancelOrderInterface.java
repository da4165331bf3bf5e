/*
 * Callback that receives the parsed reply to a special-order cancellation request.
 */
package cn.fenritor.android.rentcar.inter;

import cn.fenritor.android.rentcar.response.CARB2CCancelSpecialOrderResponse;

public interface RentCatCancelOrderInterface {
	/**
	 * 获取处理后的数据
	 */
	public void reutrnRespons(CARB2CCancelSpecialOrderResponse response);
}
