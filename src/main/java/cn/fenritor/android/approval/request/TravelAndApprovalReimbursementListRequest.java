/*
 * Holds filters for a reimbursement list query: status, date type and range, reimbursement number,
 * cost center, department, approval state and scope. The constructor sets rqlx to "0" and fills
 * rqs and rqz from VeDate with offset "-30". clean_seccing resets start, djzt, cbzx, cbzxmc and
 * the dates. isScreeningCondition reports whether any of those reset filters differs from its
 * default.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalReimbursementListRequest extends BaseRequest {
	private String 			djzt;			//单据状态
	private String 			rqs;			//申请开始日期 
	private String 			rqz;			//申请结束日期
	private String 			rqlx;			//日期类型
	private String 			bxdh;			//报销单号 
	private String 			cbzx;			//成本中心
	
	private String 			dept;			//部门 
	private String 			cbzxmc;			//成本中心名
	private String 			spzt;	//当前审批状态（60:待处理 50:处理中  40:驳回  30:已通过 6:未收单）
	
	public String getDjzt() {
		return djzt;
	}

	public void setDjzt(String djzt) {
		this.djzt = djzt;
	}

	public String getRqs() {
		return rqs;
	}

	public void setRqs(String rqs) {
		this.rqs = rqs;
	}

	public String getRqz() {
		return rqz;
	}

	public void setRqz(String rqz) {
		this.rqz = rqz;
	}

	public String getRqlx() {
		return rqlx;
	}

	public void setRqlx(String rqlx) {
		this.rqlx = rqlx;
	}

	public String getBxdh() {
		return bxdh;
	}

	public void setBxdh(String bxdh) {
		this.bxdh = bxdh;
	}

	public String getCbzx() {
		return cbzx;
	}

	public void setCbzx(String cbzx) {
		this.cbzx = cbzx;
	}

	public String getDept() {
		return dept;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	
	
	public TravelAndApprovalReimbursementListRequest() {
		super();
		this.rqs=VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
		this.rqz=VeDate.getStringDateShort();
		this.rqlx="0";
	}
	
	public String getCbzxmc() {
		return cbzxmc;
	}

	public void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}
	
	public String getSpzt() {
		return spzt;
	}

	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}
	
	/**
	 * rqlx, bxdh, dept, spzt and cxfwlx are kept, so a chosen date type survives the reset.
	 */
	public void clean_seccing() {
		this.start = 0;
		this.djzt="";
		this.cbzx="";
		this.cbzxmc="";
		this.rqs=VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
		this.rqz=VeDate.getStringDateShort();
	}
	
	/**
	 * 是否筛选过
	 */
	public boolean isScreeningCondition() {
		// Checks exactly the fields that clean_seccing resets. For example, any non-blank cbzxmc
		// returns true even when cbzx is blank, while rqlx, dept and spzt never affect the result.
		return StringUtils.isNotBlank(djzt)||
			   !VeDate.getStringDateShort().equals(rqz)||
				!VeDate.getNextDay(VeDate.getStringDateShort(), "-30").equals(rqs)||
				StringUtils.isNotBlank(cbzx)||StringUtils.isNotBlank(cbzxmc);
	}

	private String 			cxfwlx;

	public String getCxfwlx() {
		return cxfwlx;
	}

	public void setCxfwlx(String cxfwlx) {
		this.cxfwlx = cxfwlx;
	}
}
