/*
 * Holds the filter state for a ticket refund list query. clean_screening writes dateType "0", a
 * date range computed from today by VeDate, and blank status fields. isNoConditions reports
 * whether those values are still unchanged for the current travel type, and getFaildInfo builds
 * the empty-result prompt from the stored beginDate and endDate.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

/**
 * 门票退订单列表请求参数
 */
public class TicketOrderRefundListRequest extends BaseRequest{

	//时间类型
	private String dateType;
	
	//开始日期
	private String beginDate;
	
	//结束日期
	private String endDate;
	
	//订单状态
	private String ddzt;
	
	//预空项目
	private String ykxm;
	
	//产品类型
	private String cllx;
	
	//服务方
	private String sxfw;

	public String getSxfw() {
		return sxfw;
	}

	public void setSxfw(String sxfw) {
		this.sxfw = sxfw;
	}

	public String getDateType() {
		return dateType;
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getYkxm() {
		return ykxm;
	}

	public void setYkxm(String ykxm) {
		this.ykxm = ykxm;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	
	/**
	 * 是否是未筛选过的请求
	 */
	public boolean isNoConditions(){
		// A non-blank ddzt or ykxm means the list is filtered, so the result is false without
		// checking the dates.
		if(StringUtils.isBlank(ddzt) && StringUtils.isBlank(ykxm)){
			// These locals shadow the fields, which is why the comparison below uses this.
			// explicitly. They are computed the same way as in clean_screening, so a reset done on
			// an earlier day stops matching.
			String endDate = VeDate.getStringDateShort();
			String beginDate = VeDate.getNextMonthShort(endDate,-6);
			if(beginDate.equals(this.beginDate) && endDate.equals(this.endDate) &&
					"0".equals(this.dateType)){
				// B2C needs no cllx check, B2G also needs a blank cllx, and any other travel type
				// returns false.
				if("B2C".equals(VeApplication.getAppTravelType())){
					return true;
				}
				else if("B2G".equals(VeApplication.getAppTravelType())){
					if(StringUtils.isBlank(this.cllx))
						return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 清理筛选条件
	 */
	public void clean_screening(){
		setDateType("0");
		String endDate = VeDate.getStringDateShort();
		String beginDate = VeDate.getNextMonthShort(endDate,-6);
		setBeginDate(beginDate);
		setEndDate(endDate);
		setDdzt("");
		setYkxm("");
		// Clearing cllx only for B2G mirrors the B2G-only cllx check in isNoConditions. sxfw is
		// neither reset nor checked.
		if("B2G".equals(VeApplication.getAppTravelType())){
			setCllx("");
		}
	}
	
	/**
	 * 获得搜索结果为空时提示语句
	 */
	public String getFaildInfo(){
		return CommonlyLogic.getOrderNoDataPromot(beginDate,endDate);
	}
	
}
