/*
 * Reply that adds a single string, tpdz, to the BaseResponse status fields.
 */
package cn.fenritor.android.commonly.response;

public class UploadPhotoResponse extends BaseResponse{

	private String tpdz;

	public String getTpdz() {
		return tpdz;
	}

	public void setTpdz(String tpdz) {
		this.tpdz = tpdz;
	}

}
