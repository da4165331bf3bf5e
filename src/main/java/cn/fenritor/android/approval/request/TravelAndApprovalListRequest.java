/*
 * Holds filters for an application list query and reports whether any filter is active. The
 * constructor sets the default dates through VeDate and sets rqlx to "0". clean_seccing resets
 * start, ddlx and the dates but keeps sqzt and rqlx.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalListRequest extends BaseRequest {

	private String 			sqzt; 			//申请状态6未收单 5不通过 3已通过 1未处理 2处理中
	private String 			rqlx; 			//日期类型   0发生时间  1创建时间 
	private String 			ksrq; 			//开始日期 
	private String 			jsrq; 			//结束日期
	private String 			ddlx; 			//订单类型 
	
	public String getSqzt() {
		return sqzt;
	}
	public void setSqzt(String sqzt) {
		this.sqzt = sqzt;
	}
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
	public String getDdlx() {
		return ddlx;
	}
	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}
	
	public TravelAndApprovalListRequest() {
		super();
		this.ksrq = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
		this.jsrq = VeDate.getStringDateShort();
		this.rqlx = "0";
	}
	
	
	public void clean_seccing() {
		this.start = 0;
		this.ddlx = "";
		this.ksrq = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
		this.jsrq = VeDate.getStringDateShort();
	}
	
	/**
	 * Requires ksrq and jsrq to be non-null, since equals is called on them; the constructor and
	 * clean_seccing both set them. sqzt and rqlx are not checked, so a set sqzt alone still yields
	 * true.
	 */
	public boolean isNoConditions() {
		String end = VeDate.getStringDateShort();
		String start = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
		return  StringUtils.isBlank(ddlx)
				&&ksrq.equals(start)
				&&jsrq.equals(end);
		
	}
	
}
