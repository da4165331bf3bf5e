/*
 * Response holding six string fields with plain accessors. Status-like values such as zfzt and
 * xyyzm are kept as text, so callers compare strings rather than numbers or booleans.
 */
package cn.fenritor.android.pay.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class PayResponse extends BaseResponse{

	/**
	 * No field has a default or any parsing here; each stays null until its setter runs.
	 */
	private String newzfjk;
	private String xyyzm;
	private String zfzt;
	private String hddz;
	private String formmsg;                 //表单
	private String dsflsh;						//第三方返回的交易流水号
	
	public String getNewzfjk() {
		return newzfjk;
	}

	public void setNewzfjk(String newzfjk) {
		this.newzfjk = newzfjk;
	}

	public String getXyyzm() {
		return xyyzm;
	}

	public void setXyyzm(String xyyzm) {
		this.xyyzm = xyyzm;
	}

	public String getZfzt() {
		return zfzt;
	}

	public void setZfzt(String zfzt) {
		this.zfzt = zfzt;
	}

	public String getHddz() {
		return hddz;
	}

	public void setHddz(String hddz) {
		this.hddz = hddz;
	}

	public void setFormmsg(String formmsg) {
		this.formmsg = formmsg;
	}
	public String getFormmsg() {
		return formmsg;
	}

	public String getDsflsh() {
		return dsflsh;
	}

	public void setDsflsh(String dsflsh) {
		this.dsflsh = dsflsh;
	}
}
