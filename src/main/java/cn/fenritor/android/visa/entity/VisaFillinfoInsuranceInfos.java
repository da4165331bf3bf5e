/*
 * Plain bean of three String fields, bxlx, bxfs and sfzsbx, each null until set and returned
 * unchanged; it holds no logic and is not Serializable.
 */
package cn.fenritor.android.visa.entity;

public class VisaFillinfoInsuranceInfos {
	private String bxlx;
	private  String bxfs;
	private String sfzsbx;
	public String getBxlx() {
		return bxlx;
	}
	public void setBxlx(String bxlx) {
		this.bxlx = bxlx;
	}
	public String getBxfs() {
		return bxfs;
	}
	public void setBxfs(String bxfs) {
		this.bxfs = bxfs;
	}
	public String getSfzsbx() {
		return sfzsbx;
	}
	public void setSfzsbx(String sfzsbx) {
		this.sfzsbx = sfzsbx;
	}
	
}
