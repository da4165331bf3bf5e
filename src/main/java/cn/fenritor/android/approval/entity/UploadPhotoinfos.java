/*
 * Holds three String fields and two int fields, x and y, with plain accessors. x and y default to
 * 0 while the strings default to null, and the class is not Serializable.
 */
package cn.fenritor.android.approval.entity;

public class UploadPhotoinfos {
	private String tpsj;
	private String tplb;
	private String tphz;
	private int x;
	private int y;
	public String getTpsj() {
		return tpsj;
	}
	public void setTpsj(String tpsj) {
		this.tpsj = tpsj;
	}
	public String getTplb() {
		return tplb;
	}
	public void setTplb(String tplb) {
		this.tplb = tplb;
	}
	public String getTphz() {
		return tphz;
	}
	public void setTphz(String tphz) {
		this.tphz = tphz;
	}
	public int getX() {
		return x;
	}
	public void setX(int x) {
		this.x = x;
	}
	public int getY() {
		return y;
	}
	public void setY(int y) {
		this.y = y;
	}
}
