package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Trips of the given applications (sqdh, comma-separated) within a date range, for a claim.
 */
public class TravelAndApprovalReimburseDetailRequest extends BaseRequest {

	private String sqdh;	// 申请单号 逗号隔开
	private String rqlx;	// 日期类型
	private String rqq;	// 开始日期
	private String rqz;	// 结束日期

	public String getSqdh() {
		return sqdh;
	}

	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}

	public String getRqlx() {
		return rqlx;
	}

	public void setRqlx(String rqlx) {
		this.rqlx = rqlx;
	}

	public String getRqq() {
		return rqq;
	}

	public void setRqq(String rqq) {
		this.rqq = rqq;
	}

	public String getRqz() {
		return rqz;
	}

	public void setRqz(String rqz) {
		this.rqz = rqz;
	}

}
