/*
 * Train order search filter. It holds a date range, a date type, status, train number, passenger
 * and phone fields. clean_screening resets it to the default filter of the last three months up to
 * today. isNoConditions reports whether the filter still equals that default, and getFaildInfo
 * builds the no-data message from the current date range.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

public class SearchTrainOrderRequest extends BaseRequest{
	private static final long serialVersionUID = 1L;
	private String rqlx;
	private String ksrq;// 开始日期
	private String jsrq; // 结束日期
	private String ddzt; // 订单状态
	private String cch; // cch 车次号
	private String ckmc; // 乘客名称
	private String lxsj; // 联系手机
	private String cllx;// 是否是b2g订单状态 00通用订单，01预订单，02申请单
	private String sxfw;//"查询时效范围"<br/>
	
	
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
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	public String getCch() {
		return cch;
	}
	public void setCch(String cch) {
		this.cch = cch;
	}
	public String getCkmc() {
		return ckmc;
	}
	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
	}
	public String getLxsj() {
		return lxsj;
	}
	public void setLxsj(String lxsj) {
		this.lxsj = lxsj;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}


	public String getSxfw() {
		return sxfw;
	}
	public void setSxfw(String sxfw) {
		this.sxfw = sxfw;
	}
	
	/**
	 * 判断是否有选中的状态
	 */
	public boolean isNoConditions(){
		// Returns true only if ddzt, ckmc and cch are all blank, ksrq is three months before
		// today, jsrq is today and rqlx is "1". The app must also be B2C, or B2G with a blank
		// cllx. Because clean_screening sets exactly these values, calling it and then this method
		// on the same day returns true for both app types. If the date changes between the two
		// calls, this returns false. Any other app type always gets false.
		if(StringUtils.isBlank(ddzt)&&StringUtils.isBlank(ckmc)&&StringUtils.isBlank(cch)){
			String nowTime = VeDate.getStringDateShort();
	        String beforTime_ao = VeDate.getNextMonthShort(nowTime, -3);
	        if (beforTime_ao.equals(ksrq)&&nowTime.equals(jsrq)&&"1".equals(rqlx)) {
	        	if("B2C".equals(VeApplication.getAppTravelType())){
	        		return true;
				}else if("B2G".equals(VeApplication.getAppTravelType()) && StringUtils.isBlank(cllx)){
	        		return true;
				}else {
					return false;
				}
			}else {
				return false;
			}
		}else {
			return false;
		}
	}
	/**
	 * Resets the date type, the three-month range ending today, status, train number and passenger
	 * name. cllx is cleared only for B2G, and lxsj and sxfw keep their values.
	 */
	public void clean_screening(){
		setRqlx("1");
		String nowTime = VeDate.getStringDateShort();
        String beforTime_ao = VeDate.getNextMonthShort(nowTime, -3);
        setKsrq(beforTime_ao);
        setJsrq(nowTime);
        setDdzt("");
        setCch("");
        setCkmc("");
        if("B2G".equals(VeApplication.getAppTravelType())){
        	setCllx("");
        }
	}
	public String getFaildInfo() {
		// The message depends only on the current ksrq and jsrq.
		String str = CommonlyLogic.
				getOrderNoDataPromot(ksrq, jsrq);
		return str;
	}
	
	

}
