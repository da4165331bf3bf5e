/*
 * Plain holder of three string parameters for a screening lookup. Nothing here checks the date
 * format given in the field comment, so callers must supply lyrq already formatted.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 获取场次信息请求
 */
public class GetScreeningInfoRequest extends BaseRequest{
	
	//产品id
	private String cpid;
	
	//履约日期 格式：yyyy-mm-dd
	private String lyrq;
	
	//公用商户
	private String gy_shbh;

	public String getCpid() {
		return cpid;
	}

	public void setCpid(String cpid) {
		this.cpid = cpid;
	}

	public String getLyrq() {
		return lyrq;
	}

	public void setLyrq(String lyrq) {
		this.lyrq = lyrq;
	}

	public String getGy_shbh() {
		return gy_shbh;
	}

	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}
	
}
