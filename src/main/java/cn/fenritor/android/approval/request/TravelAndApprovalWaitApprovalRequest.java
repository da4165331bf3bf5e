/*
 * Holds query criteria on top of BaseRequest: order type, order number, approval status, keyword
 * and a start and end date whose defaults come from VeDate. clean_seccing puts the criteria back
 * to those defaults, and isNoConditions reports whether the type and dates still equal them. A
 * caller can therefore reset the request and then tell whether any date or type criterion has been
 * applied since.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalWaitApprovalRequest extends BaseRequest{
	private String ddlx;//订单类型（机票酒店接送机火车汽车）
	private String ddbh;//订单编号
	/**
	 * The default start date is VeDate.getNextDay applied to today's short date with the offset
	 * "-30". clean_seccing and isNoConditions rebuild the same expression, so changing it here
	 * alone makes isNoConditions return false for a freshly built request.
	 */
	private String ksrq = VeDate.getNextDay(VeDate.getStringDateShort(),"-30");//开始日期  
	private String jsrq=VeDate.getStringDateShort();//结束日期
	private String spzt;//审批状态
	private String key;//关键字
	
	public String getDdlx() {
		return ddlx;
	}
	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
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
	public String getSpzt() {
		return spzt;
	}
	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Sets the inherited start field to 0, clears ddlx and spzt to empty strings, and recomputes
	 * both dates; ddbh and key keep their values. Called on the same day, isNoConditions returns
	 * true right afterwards.
	 */
	public void clean_seccing(){
		start=0;
		ddlx = "";
		spzt = "";
		ksrq = VeDate.getNextDay(VeDate.getStringDateShort(),"-30");
		jsrq = VeDate.getStringDateShort();
	}
	/**
	 * Returns true only when ddlx is blank and both dates equal the defaults recomputed at call
	 * time; spzt, ddbh and key are not looked at. ksrq must be non-null, or the equals call throws
	 * NullPointerException.
	 */
	public boolean isNoConditions(){
		String end = VeDate.getStringDateShort();
		// This local shadows the inherited start field for the rest of the method.
		String start = VeDate.getNextDay(VeDate.getStringDateShort(),"-30");
		if(StringUtils.isBlank(ddlx) && ksrq.equals(start) && jsrq.equals(end)) {
			return true;
		}
		return false;
	}
}
