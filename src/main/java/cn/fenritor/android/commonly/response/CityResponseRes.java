/*
 * Wraps a CityResponse under res, so the status fields sit one level below the top of the reply.
 */
package cn.fenritor.android.commonly.response;

public class CityResponseRes {
	private CityResponse res;

	public CityResponse getRes() {
		return res;
	}

	public void setRes(CityResponse res) {
		this.res = res;
	}

}
