/*
 * Holder of seven Strings forming one pif entry of FlightQueryStandPriceResponseInfoList, each
 * with a plain getter and setter.
 */
package cn.fenritor.android.flight.entity.b2gentity;

/**
 * Not Serializable, unlike most classes in this package.
 */
public class FlightQueryStandPriceResponseInfo{
	private String hbh;
	private String cwdm;
	private String cjrlx;
	/**
	 * xsj is text here but a double in FlightTicketDetailResInfo, so copying a value between the
	 * two needs parsing or formatting.
	 */
	private String xsj;
	private String jcjsf;
	private String rys;
	private String fwf;
	
	public String getHbh() {
		return hbh;
	}
	public void setHbh(String hbh) {
		this.hbh = hbh;
	}
	public String getCwdm() {
		return cwdm;
	}
	public void setCwdm(String cwdm) {
		this.cwdm = cwdm;
	}
	public String getCjrlx() {
		return cjrlx;
	}
	public void setCjrlx(String cjrlx) {
		this.cjrlx = cjrlx;
	}
	public String getXsj() {
		return xsj;
	}
	public void setXsj(String xsj) {
		this.xsj = xsj;
	}
	public String getJcjsf() {
		return jcjsf;
	}
	public void setJcjsf(String jcjsf) {
		this.jcjsf = jcjsf;
	}
	public String getRys() {
		return rys;
	}
	public void setRys(String rys) {
		this.rys = rys;
	}
	public String getFwf() {
		return fwf;
	}
	public void setFwf(String fwf) {
		this.fwf = fwf;
	}
	
	
	
}
