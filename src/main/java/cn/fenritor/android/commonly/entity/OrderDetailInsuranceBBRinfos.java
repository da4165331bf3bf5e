/*
 * Element type of the bbrjh list in OrderDetailInsurance. It has six string fields, xm, tbdh,
 * tbzt, bxfs, bxjg and bxzj, each with a getter and setter that store values unchecked, so any of
 * them may be null or empty. It is not Serializable.
 */
package cn.fenritor.android.commonly.entity;

public class OrderDetailInsuranceBBRinfos {

	private String xm;
	private String tbdh;
	private String tbzt;
	private String bxfs;
	private String bxjg;
	private String bxzj;

	
	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	
	public String getTbdh() {
		return tbdh;
	}

	public void setTbdh(String tbdh) {
		this.tbdh = tbdh;
	}

	
	public String getTbzt() {
		return tbzt;
	}

	public void setTbzt(String tbzt) {
		this.tbzt = tbzt;
	}

	
	public String getBxfs() {
		return bxfs;
	}

	public void setBxfs(String bxfs) {
		this.bxfs = bxfs;
	}

	
	public String getBxjg() {
		return bxjg;
	}

	public void setBxjg(String bxjg) {
		this.bxjg = bxjg;
	}

	
	public String getBxzj() {
		return bxzj;
	}

	public void setBxzj(String bxzj) {
		this.bxzj = bxzj;
	}

}
