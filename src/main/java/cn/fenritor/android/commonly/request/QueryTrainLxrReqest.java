/*
 * Adds two caller-set strings, gwzh and gwmm, which the inherited toXML writes as element text
 * when they are set.
 */
package cn.fenritor.android.commonly.request;

public class QueryTrainLxrReqest extends BaseRequest{
	private String gwzh;
	private String gwmm;
	public String getGwzh() {
		return gwzh;
	}
	public void setGwzh(String gwzh) {
		this.gwzh = gwzh;
	}
	public String getGwmm() {
		return gwmm;
	}
	public void setGwmm(String gwmm) {
		this.gwmm = gwmm;
	}

}
