/*
 * Adds one caller-set string, ygys, to the base request fields.
 */
package cn.fenritor.android.commonly.request;

public class CommonInvoicesListRequest extends BaseRequest {
	private String ygys;

	public String getYgys() {
		return ygys;
	}

	public void setYgys(String ygys) {
		this.ygys = ygys;
	}

}
