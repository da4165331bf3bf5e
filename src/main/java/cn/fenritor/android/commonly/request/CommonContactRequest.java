/*
 * Request for contact lookups carrying six strings: a query condition, a traveler name and a
 * travel type, plus lx, lb and tjcp. Each is stored exactly as set, with no defaults or checks, so
 * a field that is never set stays null.
 */
package cn.fenritor.android.commonly.request;

public class CommonContactRequest extends BaseRequest {
	private String lx;
	private String lb;
	private String cxtj;// 查询条件
	private String lkxm;// 旅客姓名
	private String cllx;// 差旅类型
	private String tjcp;

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

	public String getLb() {
		return lb;
	}

	public void setLb(String lb) {
		this.lb = lb;
	}

	public String getCxtj() {
		return cxtj;
	}

	public void setCxtj(String cxtj) {
		this.cxtj = cxtj;
	}

	public String getLkxm() {
		return lkxm;
	}

	public void setLkxm(String lkxm) {
		this.lkxm = lkxm;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getTjcp() {
		return tjcp;
	}

	public void setTjcp(String tjcp) {
		this.tjcp = tjcp;
	}

}
