/*
 * Holds four text amounts with no link between them. It does not implement Serializable, so Java
 * serialization of it, or of an object holding it in a non-transient field, fails.
 */
package cn.fenritor.android.rentcar.entity;

public class RentCarOrderDetailPriceInfos {
	private String zjg;
	private String ycf;
	private String bxf;
	private String fwf;

	public String getZjg() {
		return zjg;
	}

	public void setZjg(String zjg) {
		this.zjg = zjg;
	}

	public String getYcf() {
		return ycf;
	}

	public void setYcf(String ycf) {
		this.ycf = ycf;
	}

	public String getBxf() {
		return bxf;
	}

	public void setBxf(String bxf) {
		this.bxf = bxf;
	}

	public String getFwf() {
		return fwf;
	}

	public void setFwf(String fwf) {
		this.fwf = fwf;
	}

}
