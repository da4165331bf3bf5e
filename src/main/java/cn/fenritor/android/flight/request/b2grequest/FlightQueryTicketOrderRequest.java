/*
 * Holds the filters for querying ticket orders as plain strings: date type and range, status,
 * domestic or international, passenger, contact phone, travel type and scope. clean_screening
 * restores the default filters, building the date range from today's date through VeDate.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

public class FlightQueryTicketOrderRequest extends BaseRequest {
	 private String rqlx;//日期类型    1：出票日期  2：乘机日期<必填>
	 private String rqs;//起始日期<必填>
	 private String rqz;//终止日期<必填>
	 private String ddzt;//	订单状态	
	 private String gngj;//国内国际        1：国内   2：国际
	 private String cjrxm;//乘机人姓名	
	 private String lxrsj;//联系人手机	
	 private String cllx;//	差旅类型	
	 private String cxfw;//	查询范围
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
	  * Empties cjrxm, ddzt and cllx with "" rather than null and sets rqlx to "2", the flight-date
	  * option; gngj, lxrsj and cxfw keep whatever values they had.
	  */
	 public void clean_screening(){
		 this.cjrxm="";
		 this.rqz=VeDate.getNextDay(VeDate.getStringDateShort(),"1");
		 // rqs depends on the rqz assigned on the line before, so the end date must be set first;
		 // otherwise the start would be derived from the old or null end date.
		 this.rqs=VeDate.getNextMonthShort(this.rqz, -3);
		 this.ddzt="";
		 this.rqlx="2";
		 this.cllx="";
		 
		}
	
}
