/*
 * Plain holder of five string values. Its getters and setters store and return them unchanged, and
 * nothing is validated or derived.
 */
package cn.fenritor.android.commonly.entity;

public class CommonBudgetControlinfo {

	/**
	 * Kept as a String like every field here, so any numeric use has to parse it first.
	 */
	private String cxrysje;
    private String clkid;
    private String xm;
    private String clkdeptid;
    private String cbzxid;
	public String getCxrysje() {
		return cxrysje;
	}
	public void setCxrysje(String cxrysje) {
		this.cxrysje = cxrysje;
	}
	public String getClkid() {
		return clkid;
	}
	public void setClkid(String clkid) {
		this.clkid = clkid;
	}
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	public String getClkdeptid() {
		return clkdeptid;
	}
	public void setClkdeptid(String clkdeptid) {
		this.clkdeptid = clkdeptid;
	}
	public String getCbzxid() {
		return cbzxid;
	}
	public void setCbzxid(String cbzxid) {
		this.cbzxid = cbzxid;
	}
    
}
