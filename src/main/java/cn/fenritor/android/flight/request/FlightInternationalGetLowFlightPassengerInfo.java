/*
 * Describes one passenger for the lowest-fare query, holding type, ID and an emplo value as plain
 * strings. Unlike the other classes here, it neither extends BaseRequest nor defines toXML.
 */
package cn.fenritor.android.flight.request;

/**
 * 
 * @ClassName:FlightInternationalGetLowFlightPassengerInfo
 * @Description:国际获取最低价格乘客信息
 * @PackageName:cn.fenritor.android.flight.request
 */

public class FlightInternationalGetLowFlightPassengerInfo {
	private String cxrlx;// 乘客类型
	private String cxrid;// 乘客ID
	private String emplo;// emplo

	public String getCxrlx() {
		return cxrlx;
	}

	public void setCxrlx(String cxrlx) {
		this.cxrlx = cxrlx;
	}

	public String getCxrid() {
		return cxrid;
	}

	public void setCxrid(String cxrid) {
		this.cxrid = cxrid;
	}

	public String getEmplo() {
		return emplo;
	}

	public void setEmplo(String emplo) {
		this.emplo = emplo;
	}

}
