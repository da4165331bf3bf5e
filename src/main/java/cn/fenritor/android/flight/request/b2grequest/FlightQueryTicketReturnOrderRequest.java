/*
 * Holds the filters for querying refund orders as plain strings: application date range, status,
 * domestic or international, passenger, contact phone, travel type and scope. clean_screening
 * restores defaults, deriving the range from today's date through VeDate.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

public class FlightQueryTicketReturnOrderRequest extends BaseRequest {
	
	 private String sqrqs;//起始日期<必填>
	 private String sqrqz;//终止日期<必填>
	 private String ddzt;//	订单状态	
	 private String gngj;//国内国际        1：国内   2：国际
	 private String cjrxm;//乘机人姓名	
	 private String lxrsj;//联系人手机	
	 private String cllx;//	差旅类型	
	 private String cxfw;//	查询范围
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
		public String getDdzt() {
			return ddzt;
		}
		public void setDdzt(String ddzt) {
			this.ddzt = ddzt;
		}
		public String getGngj() {
			return gngj;
		}
		public void setGngj(String gngj) {
			this.gngj = gngj;
		}
		public String getCjrxm() {
			return cjrxm;
		}
		public void setCjrxm(String cjrxm) {
			this.cjrxm = cjrxm;
		}
		public String getLxrsj() {
			return lxrsj;
		}
		public void setLxrsj(String lxrsj) {
			this.lxrsj = lxrsj;
		}
		public String getCllx() {
			return cllx;
		}
		public void setCllx(String cllx) {
			this.cllx = cllx;
		}
		public String getCxfw() {
			return cxfw;
		}
		public void setCxfw(String cxfw) {
			this.cxfw = cxfw;
		}
	 
	 /**
	  * This query has no date-type field, so only cjrxm, ddzt and cllx are emptied and the date
	  * range is reset; gngj, lxrsj and cxfw keep their values.
	  */
	 public void clean_screening(){
		 this.cjrxm="";
		 this.sqrqz=VeDate.getNextDay(VeDate.getStringDateShort(),"1");
		 // sqrqs is derived from the sqrqz just assigned, so this line must follow the previous
		 // one.
		 this.sqrqs=VeDate.getNextMonthShort(this.sqrqz, -3);
		 this.ddzt="";
		 this.cllx="";
		 
		}
}
