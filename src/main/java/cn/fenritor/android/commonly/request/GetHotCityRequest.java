/*
 * Adds string cfcs and int ts, which starts at 20 unless a caller changes it.
 */
package cn.fenritor.android.commonly.request;

public class GetHotCityRequest extends BaseRequest {
	private String cfcs;
	private int ts = 20;

	public int getTs() {
		return ts;
	}

	public void setTs(int ts) {
		this.ts = ts;
	}

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}
}
