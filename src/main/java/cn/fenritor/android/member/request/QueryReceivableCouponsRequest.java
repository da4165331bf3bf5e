/*
 * Holds a coupon type and a coupon number for querying receivable coupons. Both are returned as
 * given, or null when not set.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class QueryReceivableCouponsRequest extends BaseRequest {
	private String kjlx;	//会员卡券类型
	private String bh;		//会员卡券编号
	public String getKjlx() {
		return kjlx;
	}
	public void setKjlx(String kjlx) {
		this.kjlx = kjlx;
	}
	public String getBh() {
		return bh;
	}
	public void setBh(String bh) {
		this.bh = bh;
	}
	
	
}
