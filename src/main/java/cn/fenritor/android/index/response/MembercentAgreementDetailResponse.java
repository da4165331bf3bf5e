/*
 * Holds five independent String fields on top of BaseResponse with plain accessors and no parsing,
 * so every value is passed through exactly as set and starts out null.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class MembercentAgreementDetailResponse extends BaseResponse{

	private String xzq;
	private String scs;
	private String yxq;
	private String zsm;
	private String mc;
	
	public String getScs() {
		return scs;
	}
	public void setScs(String scs) {
		this.scs = scs;
	}
	public String getXzq() {
		return xzq;
	}
	public void setXzq(String xzq) {
		this.xzq = xzq;
	}
	public String getMc() {
		return mc;
	}
	public void setMc(String mc) {
		this.mc = mc;
	}
	public String getZsm() {
		return zsm;
	}
	public void setZsm(String zsm) {
		this.zsm = zsm;
	}
	public String getYxq() {
		return yxq;
	}
	public void setYxq(String yxq) {
		this.yxq = yxq;
	}
}
