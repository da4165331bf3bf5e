/*
 * Holds one string, tpdz, behind a plain getter and setter; not Serializable.
 */
package cn.fenritor.android.commonly.entity;

public class UpLoadPhotoResinfos {

	private String tpdz;

	public String getTpdz() {
		return tpdz;
	}

	public void setTpdz(String tpdz) {
		this.tpdz = tpdz;
	}
}
