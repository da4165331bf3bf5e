/*
 * Request for delivery types built from a product type, a travel type, a departure city and an
 * arrival city. The four strings are stored as set without checks, and any left unset stays null.
 */
package cn.fenritor.android.commonly.request;

public class DeliveryTypeRequest extends BaseRequest {
	private String cplx;// 产品类型
	private String cllx;// 差旅类型
	private String cfcs;// 出发城市
	private String ddcs;// 到达城市

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public String getDdcs() {
		return ddcs;
	}

	public void setDdcs(String ddcs) {
		this.ddcs = ddcs;
	}

}
