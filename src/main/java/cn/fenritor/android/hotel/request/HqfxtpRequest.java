package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Asks for the pictures of a hotel or of one of its room types.
 */
public class HqfxtpRequest extends BaseRequest {
	private String jdid;// 酒店id
	private String fxid;// 房型id
	private String tplx;// 图片类型
	private String tpcc;// 图片尺寸

	public String getJdid() {
		return jdid;
	}

	public void setJdid(String jdid) {
		this.jdid = jdid;
	}

	public String getFxid() {
		return fxid;
	}

	public void setFxid(String fxid) {
		this.fxid = fxid;
	}

	public String getTplx() {
		return tplx;
	}

	public void setTplx(String tplx) {
		this.tplx = tplx;
	}

	public String getTpcc() {
		return tpcc;
	}

	public void setTpcc(String tpcc) {
		this.tpcc = tpcc;
	}
}
