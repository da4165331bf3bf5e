/*
 * Holds filters for a reimbursement list query: order type, date type, category, status and a date
 * range. The constructor fills only rqq and rqz from VeDate with offset "-30", so rqlx stays null
 * until it is set.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

public class TravelAndApprovalGetReimburseListRequest extends BaseRequest {
	private String 			ddlx; 			//订单类型 HTL:酒店 AIR:机票 JD:交易，CX:采购,CF:餐饮,UC:用车,SC:供应，TRA:火车
	private String 			rqlx; 			//日期类型 0：录入日期（Lrrq）1：创建日期（Cjrq）2：申请日期（Sqrq）3,提交日期4:发生时间5:审批时间6:最终审批时间
	private String 			bxdlb; 			//报销单类别 1 公务 2 私务  
	private String 			bxzt; 			//报销状态 9:未提交2:已提交,1:已审批,-1:已驳回,-2:审批中,6:已收单
	private String 			rqq; 			//开始日期  
	
	private String 			rqz; 			//结束日期
	
	public TravelAndApprovalGetReimburseListRequest() {
		super();
		this.rqq=VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
		this.rqz=VeDate.getStringDateShort();
	}
	
	public String getBxdlb() {
		return bxdlb;
	}

	public void setBxdlb(String bxdlb) {
		this.bxdlb = bxdlb;
	}

	public String getBxzt() {
		return bxzt;
	}

	public void setBxzt(String bxzt) {
		this.bxzt = bxzt;
	}

	public String getDdlx() {
		return ddlx;
	}

	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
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

	/**
	 * tag decides what else is reset: any tag other than 1 sets rqlx to "1", and only tag 4 clears
	 * ddlx. For tag 4 the result is rqlx "1", ddlx "", bxzt "", default dates and start 0. For tag
	 * 1, rqlx and ddlx keep their values while everything else is reset.
	 */
	public void clean_seccing(int tag) {
		this.start = 0;
		if(1!=tag)
			this.rqlx =1 + "";
		if(tag==4)
			this.ddlx = "";
		this.bxzt = "";
		this.rqq = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
		this.rqz = VeDate.getStringDateShort();
	}
}
