/*
 * Carries three values for one confirmation, xcid, the qrjg code and the note qrbz, on top of the
 * BaseRequest fields; each stays null until it is set and is stored as given.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MembercentTravelConfirmRequest extends BaseRequest{
	/**
	 * 行程ID    
	 */
	private String xcid;
	/**
	 * 确认结果
	 * 0已付款，1借款中，3账单不吻合，9暂时无法确认
	 */
	private String qrjg;
	/**
	 * 备注
	 */
	private String qrbz;
	
	public String getXcid() {
		return xcid;
	}
	public void setXcid(String xcid) {
		this.xcid = xcid;
	}
	public String getQrjg() {
		return qrjg;
	}
	public void setQrjg(String qrjg) {
		this.qrjg = qrjg;
	}
	public String getQrbz() {
		return qrbz;
	}
	public void setQrbz(String qrbz) {
		this.qrbz = qrbz;
	}

}
