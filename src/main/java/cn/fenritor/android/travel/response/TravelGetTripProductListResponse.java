/*
 * Holds a product list and a total count, reached through plain accessors.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.ProductInfo;

import java.util.List;

/**
 * 获取产品列表Response
 */
public class TravelGetTripProductListResponse extends BaseResponse {
	private List<ProductInfo> cpjh;// 产品集合
	/**
	 * Nothing ties zts to cpjh.size(), and it reads 0 when never set.
	 */
	private int zts;// 总条数

	public List<ProductInfo> getCpjh() {
		return cpjh;
	}

	public void setCpjh(List<ProductInfo> cpjh) {
		this.cpjh = cpjh;
	}

	public int getZts() {
		return zts;
	}

	public void setZts(int zts) {
		this.zts = zts;
	}
}
