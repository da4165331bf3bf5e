/*
 * Holds filters for an expense supplement list query: date range, consumption type, reimbursement
 * flag and date type. The constructor sets only the dates, from VeDate with offset "-30".
 * clean_seccing resets start, blanks rqlx, xflx and sfxybx, and restores the dates.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalSupplyListRequest extends BaseRequest {
	
	private String 			ksrq; 			//开始日期 
	private String 			jsrq; 			//结束日期
	private String 			xflx; 			//消费类型
	private String 			sfxybx; 		//是否需要报销  
	private String 			rqlx; 			//日期类型  
	
	public String getRqlx() {
		return rqlx;
	}

	public void setRqlx(String rqlx) {
		this.rqlx = rqlx;
	}

	public String getKsrq() {
		return ksrq;
	}

	public void setKsrq(String ksrq) {
		this.ksrq = ksrq;
	}

	public String getJsrq() {
		return jsrq;
	}

	public void setJsrq(String jsrq) {
		this.jsrq = jsrq;
	}

	public String getXflx() {
		return xflx;
	}

	public void setXflx(String xflx) {
		this.xflx = xflx;
	}

	public String getSfxybx() {
		return sfxybx;
	}

	public void setSfxybx(String sfxybx) {
		this.sfxybx = sfxybx;
	}

	public TravelAndApprovalSupplyListRequest() {
		super();
		this.ksrq=VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
		this.jsrq=VeDate.getStringDateShort();
	}
	
	public void clean_seccing() {
		this.start = 0;
		this.rqlx="";
		this.xflx="";
		this.sfxybx="";
		this.ksrq=VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
		this.jsrq=VeDate.getStringDateShort();
	}
	
	/**
	 * 是否筛选过
	 */
	public boolean isScreeningCondition() {
		// rqlx starts null and clean_seccing sets it to "", and both count as blank, so neither
		// marks a filter. Setting rqlx to "1" or choosing any xflx makes the result true.
		return StringUtils.isNotBlank(sfxybx)||
			   StringUtils.isNotBlank(rqlx)||
			   !VeDate.getStringDateShort().equals(jsrq)||
			   !VeDate.getNextDay(VeDate.getStringDateShort(), "-30").equals(ksrq)||
			   StringUtils.isNotBlank(xflx);
	}

}
