/*
 * Adds one string field, sfyd, to the base request; it starts as "0".
 */
package cn.fenritor.android.commonly.request;

public class AvailableXmRequest extends BaseRequest {

	private String sfyd = "0";

	public String getSfyd() {
		return sfyd;
	}

	public void setSfyd(String sfyd) {
		this.sfyd = sfyd;
	}

}
