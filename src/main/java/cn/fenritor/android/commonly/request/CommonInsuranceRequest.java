/*
 * Request naming a product type and an insurance number, both strings kept as set; unset ones stay
 * null.
 */
package cn.fenritor.android.commonly.request;

public class CommonInsuranceRequest extends BaseRequest {
	private String cplx;// 产品类型
	private String bxbh;// 保险编号

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}

	public String getBxbh() {
		return bxbh;
	}

	public void setBxbh(String bxbh) {
		this.bxbh = bxbh;
	}

}
