/*
 * Holds six String fields on top of BaseResponse, each with a plain getter and setter; none is
 * initialised, so every getter returns null until its setter is called.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class B2GHomebackgroundResponse extends BaseResponse {

	/**
	 * Pins the serialization version as a constant instead of letting it follow the class shape,
	 * so adding fields does not change it.
	 */
	private static final long serialVersionUID = 1L;
	private String bt;
	private String kfdh;
	private String bqxx;
	private String logo;
	private String ewm;
	private String bjtp;
	public String getBt() {
		return bt;
	}
	public void setBt(String bt) {
		this.bt = bt;
	}
	public String getKfdh() {
		return kfdh;
	}
	public void setKfdh(String kfdh) {
		this.kfdh = kfdh;
	}
	public String getBqxx() {
		return bqxx;
	}
	public void setBqxx(String bqxx) {
		this.bqxx = bqxx;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getEwm() {
		return ewm;
	}
	public void setEwm(String ewm) {
		this.ewm = ewm;
	}
	public String getBjtp() {
		return bjtp;
	}
	public void setBjtp(String bjtp) {
		this.bjtp = bjtp;
	}
}
