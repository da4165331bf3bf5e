/*
 * Adds three caller-set strings, yycj, cpbh and ddbh, to the base request; unset ones stay null
 * and are left out of the XML.
 */
package cn.fenritor.android.commonly.request;

public class QueryShareCouponLotRequest extends BaseRequest {
	private String yycj;
	private String cpbh;
	private String ddbh;

	public String getCpbh() {
		return cpbh;
	}

	public void setCpbh(String cpbh) {
		this.cpbh = cpbh;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getYycj() {
		return yycj;
	}

	public void setYycj(String yycj) {
		this.yycj = yycj;
	}
	
}
