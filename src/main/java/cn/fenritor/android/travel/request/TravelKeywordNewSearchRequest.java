/*
 * Request for keyword search data with four String fields. lx starts as "B" and is sent that way
 * unless setLx changes it. The hot category id, hot flag and departure city stay null until set.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 首页数据加载
 *
 */
public class TravelKeywordNewSearchRequest extends BaseRequest{

	/**
	 * 类型
	 */
	private String lx = "B";
	/**
	 * 热门分类ID
	 */
	private String rmflid;
	/**
	 * 是否热门
	 */
	private String sfrm;
	/**
	 * 出发城市
	 */
	private String cfcs;

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public String getRmflid() {
		return rmflid;
	}

	public void setRmflid(String rmflid) {
		this.rmflid = rmflid;
	}

	public String getSfrm() {
		return sfrm;
	}

	public void setSfrm(String sfrm) {
		this.sfrm = sfrm;
	}
	
	
}
