/*
 * Carries orn, the order voucher number returned when a hotel order is created, added to the
 * BaseResponse fields.
 */
package cn.fenritor.android.hotel.response.b2cresponse;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 商旅酒店订单生成接口
 * 
 */
public class B2COrderCreateResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String orn;//订单凭证号（id）
	
	public String getOrn() {
		return orn;
	}

	public void setOrn(String orn) {
		this.orn = orn;
	}

	
}
