/*
 * Adds eight plain string fields (cpbh, cpmc, tbtp, cpid, czlx, gysid, cplx, zdj) with matching
 * accessors. Nothing is validated or defaulted, so unset fields stay null and XStream leaves them
 * out of the XML that the inherited toXML builds.
 */
package cn.fenritor.android.commonly.request;

public class CollectProductRequest extends BaseRequest{
	private String cpbh;
	private String cpmc;
	private String tbtp;
	private String cpid;
	/**
	 * czlx is passed through as given; no set of allowed values is checked here.
	 */
	private String czlx;
	private String gysid;
	private String cplx;
	private String zdj;
	public String getGysid() {
		return gysid;
	}
	public void setGysid(String gysid) {
		this.gysid = gysid;
	}
	public String getCplx() {
		return cplx;
	}
	public void setCplx(String cplx) {
		this.cplx = cplx;
	}
	public String getCpid() {
		return cpid;
	}
	public void setCpid(String cpid) {
		this.cpid = cpid;
	}
	public String getCpbh() {
		return cpbh;
	}
	public void setCpbh(String cpbh) {
		this.cpbh = cpbh;
	}
	public String getCzlx() {
		return czlx;
	}
	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}
	public String getCpmc() {
		return cpmc;
	}
	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}
	public String getTbtp() {
		return tbtp;
	}
	public void setTbtp(String tbtp) {
		this.tbtp = tbtp;
	}
	public String getZdj() {
		return zdj;
	}
	public void setZdj(String zdj) {
		this.zdj = zdj;
	}
	
}
