/*
 * Request naming one order by its number and type strings, stored unchecked on top of
 * BaseRequest's fields.
 */
package cn.fenritor.android.commonly.request;

public class OrderDetailInsuranceRequest extends BaseRequest {
	private String ddbh;// 订单编号
	private String ddlx;// 订单类型

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getDdlx() {
		return ddlx;
	}

	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}

}
