/*
 * Holds the filters for an application list query and tracks whether they differ from the
 * defaults. The constructor sets sqrqs to VeDate.getNextDay(VeDate.getStringDateShort(), "-30")
 * and sqrqz to VeDate.getStringDateShort(). clean_seccing restores those two dates, clears zt and
 * resets the inherited start to 0. isScreeningCondition compares the current values against
 * defaults it computes again on each call.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalApplyListRequest extends BaseRequest {
	private String								cxfwlx; 			//查询范围类型 
	private String 		sqrqs ; 				//申请开始日期  
	private String 		sqrqz ; 				//申请结束日期
	private String 		cxr ; 					//查询人 
	private String 		sqdh ; 					//申请单号
	private String 		zt ; 					//状态
	
	
	public String getCxfwlx() {
		return cxfwlx;
	}

	public void setCxfwlx(String cxfwlx) {
		this.cxfwlx = cxfwlx;
	}

	public String getSqrqs() {
		return sqrqs;
	}

	public void setSqrqs(String sqrqs) {
		this.sqrqs = sqrqs;
	}

	public String getSqrqz() {
		return sqrqz;
	}

	public void setSqrqz(String sqrqz) {
		this.sqrqz = sqrqz;
	}

	public String getCxr() {
		return cxr;
	}

	public void setCxr(String cxr) {
		this.cxr = cxr;
	}

	public String getSqdh() {
		return sqdh;
	}

	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public TravelAndApprovalApplyListRequest() {
		super();
		this.sqrqs = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
		this.sqrqz = VeDate.getStringDateShort();
	}
	
	/**
	 * Leaves cxfwlx, cxr and sqdh untouched, so those survive a reset.
	 */
	public void clean_seccing() {
		this.start = 0;
		this.zt = "";
		this.sqrqs = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
		this.sqrqz = VeDate.getStringDateShort();

	}

	/**
	 * With zt blank and both dates at their defaults, setting only sqdh, cxr or cxfwlx still
	 * returns false.
	 */
	public boolean isScreeningCondition() {
		return StringUtils.isNotBlank(zt)||
				!VeDate.getStringDateShort().equals(sqrqz)||
				!VeDate.getNextDay(VeDate.getStringDateShort(), "-30").equals(sqrqs);
	}
	
}
