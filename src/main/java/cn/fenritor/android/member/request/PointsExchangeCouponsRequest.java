/*
 * Holds a coupon number and a points amount for an exchange. The points value is a string, so no
 * arithmetic or range check happens here.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class PointsExchangeCouponsRequest extends BaseRequest{
	
	private String bh;		//编号
	private String jf;		//积分
	
	public String getBh() {
		return bh;
	}
	public void setBh(String bh) {
		this.bh = bh;
	}
	public String getJf() {
		return jf;
	}
	public void setJf(String jf) {
		this.jf = jf;
	}
	
	
}
