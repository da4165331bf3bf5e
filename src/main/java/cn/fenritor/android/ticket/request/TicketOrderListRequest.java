/*
 * Holds the filter state for an order list query and manages its default. clean_screening writes
 * dateType "0", a date range that VeDate derives from today with an offset of -6, and blank status
 * fields. isNoConditions checks whether those default values are still in place for the current
 * travel type. getFaildInfo builds the empty-result prompt from the stored dates.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

/**
 * 订单列表请求参数
 */
public class TicketOrderListRequest extends BaseRequest{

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
		// Both status fields must be blank first, because any value in them counts as a filter.
		// The dates are then recomputed exactly as clean_screening computes them, so a request
		// reset on an earlier day no longer matches and gives false.
		if(StringUtils.isBlank(ddzt) && StringUtils.isBlank(ykxm)){
			// These locals shadow the fields, so the comparison below needs this. to reach the
			// stored dates.
			String endDate = VeDate.getStringDateShort();
			String beginDate = VeDate.getNextMonthShort(endDate,-6);
			if(beginDate.equals(this.beginDate) && endDate.equals(this.endDate) &&
					"0".equals(this.dateType)){
				// For B2C, cllx is ignored. For B2G, cllx must also be blank. Any other travel
				// type falls through to false.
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
		// Only B2G clears cllx, which matches isNoConditions ignoring cllx for B2C. sxfw is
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
