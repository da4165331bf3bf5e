/*
 * Adds one caller-set string, lx, to the base request fields.
 */
package cn.fenritor.android.commonly.request;

public class OnlineQQRequest extends BaseRequest {
	private String lx;

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

}
