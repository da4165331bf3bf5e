/*
 * Plain holder for one agreement product entry. It has three string fields, each with a getter
 * that returns it and a setter that overwrites it, with no checks or conversion.
 */
package cn.fenritor.android.index.entity;

/*  
* Description: 出差申请协议产品
*/
public class MembercentAgreementListinfos {
	private String cplx;
	private String xycpsm;
	private String xycpid;//协议id
	public String getCplx() {
		return cplx;
	}
	public void setCplx(String cplx) {
		this.cplx = cplx;
	}
	public String getXycpsm() {
		return xycpsm;
	}
	public void setXycpsm(String xycpsm) {
		this.xycpsm = xycpsm;
	}
	public String getXycpid() {
		return xycpid;
	}
	public void setXycpid(String xycpid) {
		this.xycpid = xycpid;
	}
	
}
