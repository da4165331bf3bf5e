/*
 * Holds the filters for a loan list query: scope, date type, date range, loan ID and status.
 * Construction and clean_seccing both set rqlx to "0" and fill rqs and rqz from VeDate with offset
 * "-30". clean_seccing also resets the inherited start to 0 but keeps jzid, djzt and cxfwlx.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalBorrowListRequest extends BaseRequest{
	private String 								cxfwlx;
	private String 								rqlx;			//日期类型
	private String 								rqs;			//申请开始日期 
	private String 								rqz;			//申请结束日期
	private String 								jzid;			//借支id
	private String 								djzt;			//借支状态
	
	public String getDjzt() {
		return djzt;
	}

	public void setDjzt(String djzt) {
		this.djzt = djzt;
	}

	public String getCxfwlx() {
		return cxfwlx;
	}

	public void setCxfwlx(String cxfwlx) {
		this.cxfwlx = cxfwlx;
	}

	public String getRqlx() {
		return rqlx;
	}
	

	public void setRqlx(String rqlx) {
		this.rqlx = rqlx;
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

	public String getJzid() {
		return jzid;
	}

	public void setJzid(String jzid) {
		this.jzid = jzid;
	}

	public TravelAndApprovalBorrowListRequest(){
		this.rqlx="0";
		this.rqs=VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
		this.rqz=VeDate.getStringDateShort();
	}
	public void clean_seccing() {
		this.start = 0;
		this.rqlx="0";
		this.rqs=VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
		this.rqz=VeDate.getStringDateShort();
	}
	/**
	 * 是否筛选过
	 */
	public boolean isScreeningCondition() {
		// True when any of jzid, djzt, rqlx or the two dates departs from its default. For
		// example, rqlx "1" alone gives true, and a fresh instance gives false while VeDate
		// returns the same strings as at construction.
		return StringUtils.isNotBlank(jzid)||
			   StringUtils.isNotBlank(djzt)||
			   !VeDate.getStringDateShort().equals(rqz)||
				!"0".equals(rqlx)||	
				!VeDate.getNextDay(VeDate.getStringDateShort(), "-30").equals(rqs);
	}
}
