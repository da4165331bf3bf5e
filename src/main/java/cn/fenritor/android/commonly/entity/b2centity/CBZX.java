/*
 * Plain holder of three strings, cbzx, cbzxmc and cbzxid, with unchecked accessors and no
 * Serializable marker.
 */
package cn.fenritor.android.commonly.entity.b2centity;

/**
 * 成本中心
 */
public class CBZX {
	/**
	 * 成本中心
	 */
	private String cbzx;
	/**
	 * 成本中心名称
	 */
	private String cbzxmc;
	/**
	 * 成本中心ID
	 */
	private String cbzxid;
	
	public String getCbzx() {
		return cbzx;
	}
	public void setCbzx(String cbzx) {
		this.cbzx = cbzx;
	}
	public String getCbzxmc() {
		return cbzxmc;
	}
	public void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}
	public String getCbzxid() {
		return cbzxid;
	}
	public void setCbzxid(String cbzxid) {
		this.cbzxid = cbzxid;
	}
	
}
