/*
 * Response with five string fields, yhbm, yhmc, pic, lb and zffsid, each read and written through
 * plain accessors. Its lb and zffsid match PayRequest fields in name and type.
 */
package cn.fenritor.android.pay.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class QueryBankOfCardNoResponse  extends BaseResponse{

	private String yhbm;
	private String yhmc;
	/**
	 * pic is kept as a plain string; nothing here loads or checks it.
	 */
	private String pic;
	private String lb;
	private String zffsid;
	
	public String getYhbm() {
		return yhbm;
	}
	public void setYhbm(String yhbm) {
		this.yhbm = yhbm;
	}
	public String getYhmc() {
		return yhmc;
	}
	public void setYhmc(String yhmc) {
		this.yhmc = yhmc;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getLb() {
		return lb;
	}
	public void setLb(String lb) {
		this.lb = lb;
	}
	public String getZffsid() {
		return zffsid;
	}
	public void setZffsid(String zffsid) {
		this.zffsid = zffsid;
	}
	
}
