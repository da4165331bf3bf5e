/*
 * Holds four code strings, zt, kjlx, pxfs and cplx, on top of the BaseRequest fields; none has a
 * default, so an unset one stays null.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MemberCentDiscountListRequest extends BaseRequest{
	/**
	 * 状态   0有效折扣，1失效折扣
	 */
	private String zt;
	/**
	 * 看价类型 qbdj全部，tjkj推荐看价，lsyf历史一番
	 */
	private String kjlx;
	/**
	 * 排序方式
	 * dtqrq到团期日期 ktqsj:开团起始时间 spdhd审批等候单，yfrqz预飞日期早到晚，yfrqw预飞日期晚到早，bzxq 不足需求
	 */
	private String pxfs;
	/**
	 * 产品类型
	 * jpsj机票实际，jpyf机票一番，htsj酒店实际，htyf酒店一番，desj度假实际，deyf度假一番，
	 * qbsj全部实际，qbyf：全部一番
	 */
	private String cplx;
	
	/**
	 * The accessors store and return values as given; the codes listed in the field comments are
	 * not checked here.
	 */
	public String getZt() {
		return zt;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	public String getKjlx() {
		return kjlx;
	}
	public void setKjlx(String kjlx) {
		this.kjlx = kjlx;
	}
	public String getPxfs() {
		return pxfs;
	}
	public void setPxfs(String pxfs) {
		this.pxfs = pxfs;
	}
	public String getCplx() {
		return cplx;
	}
	public void setCplx(String cplx) {
		this.cplx = cplx;
	}
	
	
}
