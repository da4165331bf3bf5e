/*
 * Adds three caller-set strings, tpsj, tplb and tphz, serialized by the inherited toXML; nothing
 * here encodes or checks them.
 */
package cn.fenritor.android.commonly.request;

public class UploadPhotoRequest extends BaseRequest {
	private String tpsj;
	private String tplb;
	private String tphz;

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

}
