/*
 * Carries one product type code, cplx, which stays null until it is set and is not checked against
 * the listed codes.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MemberCentGetmyfavorateRequest extends BaseRequest{
	/**
	 * 产品类型
	 *  jp机票，ht酒店，de度假，jd自驾，dc用车，py拼云
	 */
	private String cplx;

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}
	
}
