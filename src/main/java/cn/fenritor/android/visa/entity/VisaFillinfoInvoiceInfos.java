/*
 * Plain bean of eleven String fields with paired accessors and no checks. Every value is null
 * until set and is returned as stored, so any format or required-field rules must be enforced by
 * callers.
 */
package cn.fenritor.android.visa.entity;

public class VisaFillinfoInvoiceInfos {
	private String fplx;
	private String fptt;
	private String fpmx;
	/**
	 * Kept as text, so digits, letters and leading zeros in the value all survive unchanged.
	 */
	private String nsrsbh;
	private String sjrxm;
	private String sjrdz;
	private String sjrdh;
	private String fppsfs;
	private String fppsf;
	private String kdgs;
	private String fppslx;
	/**
	 * kdgs and fppslx are declared last but their accessors come first; the order of accessors has
	 * no effect at runtime.
	 */
	public String getFppslx() {
		return fppslx;
	}

	public void setFppslx(String fppslx) {
		this.fppslx = fppslx;
	}

	public String getKdgs() {
		return kdgs;
	}

	public void setKdgs(String kdgs) {
		this.kdgs = kdgs;
	}

	public String getFplx() {
		return fplx;
	}

	public void setFplx(String fplx) {
		this.fplx = fplx;
	}

	public String getFptt() {
		return fptt;
	}

	public void setFptt(String fptt) {
		this.fptt = fptt;
	}

	public String getFpmx() {
		return fpmx;
	}

	public void setFpmx(String fpmx) {
		this.fpmx = fpmx;
	}

	public String getNsrsbh() {
		return nsrsbh;
	}

	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}

	public String getSjrxm() {
		return sjrxm;
	}

	public void setSjrxm(String sjrxm) {
		this.sjrxm = sjrxm;
	}

	public String getSjrdz() {
		return sjrdz;
	}

	public void setSjrdz(String sjrdz) {
		this.sjrdz = sjrdz;
	}

	public String getSjrdh() {
		return sjrdh;
	}

	public void setSjrdh(String sjrdh) {
		this.sjrdh = sjrdh;
	}

	public String getFppsfs() {
		return fppsfs;
	}

	public void setFppsfs(String fppsfs) {
		this.fppsfs = fppsfs;
	}

	public String getFppsf() {
		return fppsf;
	}

	public void setFppsf(String fppsf) {
		this.fppsf = fppsf;
	}
	
}
