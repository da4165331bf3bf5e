/*
 * Carries five String fields of one record and checks whether its rq date lies strictly between
 * two given dates, parsing all three strings with VeDate.strToDate.
 */
package cn.fenritor.android.approval.entity;

import cn.fenritor.android.commonly.utils.VeDate;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class TravalAndApprovalBorrowReimbursementInfos implements Serializable {
	
	private String djlx;
	private String rq;
	private String djbh;
	private String jine;
	private String fkzt;
	public String getDjlx() {
		return djlx;
	}
	public void setDjlx(String djlx) {
		this.djlx = djlx;
	}
	public String getRq() {
		return rq;
	}
	public void setRq(String rq) {
		this.rq = rq;
	}
	public String getDjbh() {
		return djbh;
	}
	public void setDjbh(String djbh) {
		this.djbh = djbh;
	}
	public String getJine() {
		return jine;
	}
	public void setJine(String jine) {
		this.jine = jine;
	}
	public String getFkzt() {
		return fkzt;
	}
	public void setFkzt(String fkzt) {
		this.fkzt = fkzt;
	}
	/**
	 * 判断日期是否在两个日期之内
	 * @param startDate
	 * @return
	 */
	public boolean isDateBetween(String startDate, String endDate){
		// If rq, startDate or endDate is null, empty or whitespace-only, parsing is skipped and
		// the result is false.
		if (StringUtils.isNotBlank(rq) && StringUtils.isNotBlank(startDate) && StringUtils.isNotBlank(endDate)){
			Date t1 = VeDate.strToDate(startDate); 
			Date t2 = VeDate.strToDate(endDate); 
			Date t3 = VeDate.strToDate(rq); 
			
			// Both bounds are exclusive. With rq equal to startDate, after() is false, so the
			// result is false; the same holds when rq equals endDate.
			if (t3.after(t1) && t3.before(t2)){
				return true;
			}
		}
		return false;
	}

}
