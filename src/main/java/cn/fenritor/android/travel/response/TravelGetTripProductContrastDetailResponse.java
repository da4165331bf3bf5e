/*
 * Pairs two ProductContrastEntity objects, fxldx and sxldx, in one response with plain accessors
 * and no other logic.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.ProductContrastEntity;

public class TravelGetTripProductContrastDetailResponse extends BaseResponse {
	// 详细线路Bean
	private ProductContrastEntity fxldx;
	/**
	 * Set independently of fxldx; either one stays null until its own setter runs.
	 */
	private ProductContrastEntity sxldx;

	public ProductContrastEntity getFxldx() {
		return fxldx;
	}

	public void setFxldx(ProductContrastEntity fxldx) {
		this.fxldx = fxldx;
	}

	public ProductContrastEntity getSxldx() {
		return sxldx;
	}

	public void setSxldx(ProductContrastEntity sxldx) {
		this.sxldx = sxldx;
	}
}
