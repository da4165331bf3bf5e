package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Asks for the 12306 account kept for a traveller, found by name and certificate.
 */
public class GetTrainAccountRequest extends BaseRequest {
	private String ckmc;// 乘客名称
	private String zjlx;// 证件类型
	private String zjhm;// 证件号码

	public String getCkmc() {
		return ckmc;
	}

	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
	}

	public String getZjlx() {
		return zjlx;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
}
