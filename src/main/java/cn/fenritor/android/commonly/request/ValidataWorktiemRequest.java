/*
 * Adds two caller-set strings, ddbh and djlx, to the base request; unset ones stay null.
 */
package cn.fenritor.android.commonly.request;

public class ValidataWorktiemRequest extends BaseRequest{
	private String ddbh;
	private String djlx;
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getDjlx() {
		return djlx;
	}
	public void setDjlx(String djlx) {
		this.djlx = djlx;
	}
	
}
