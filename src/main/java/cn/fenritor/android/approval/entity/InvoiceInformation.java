/*
 * Non-Serializable holder of seven strings with plain accessors and no parsing or checks.
 */
package cn.fenritor.android.approval.entity;

public class InvoiceInformation  {
	private String fplx;
	private String fpje;
	public String getFplx() {
		return fplx;
	}

	public void setFplx(String fplx) {
		this.fplx = fplx;
	}

	public String getFpje() {
		return fpje;
	}

	public void setFpje(String fpje) {
		this.fpje = fpje;
	}

	public String getFphm() {
		return fphm;
	}

	public void setFphm(String fphm) {
		this.fphm = fphm;
	}

	public String getXym() {
		return xym;
	}

	public void setXym(String xym) {
		this.xym = xym;
	}

	/**
	 * These fields are declared after accessors that use them, which Java allows; the order has no
	 * effect on behaviour.
	 */
	private String fphm;
	private String xym;
	private String kprq;
	private String jmxx;
	private String fpdh;
	
	public String getKprq() {
		return kprq;
	}

	public void setKprq(String kprq) {
		this.kprq = kprq;
	}

	public String getJmxx() {
		return jmxx;
	}

	public void setJmxx(String jmxx) {
		this.jmxx = jmxx;
	}

	public String getFpdh() {
		return fpdh;
	}

	public void setFpdh(String fpdh) {
		this.fpdh = fpdh;
	}
}
