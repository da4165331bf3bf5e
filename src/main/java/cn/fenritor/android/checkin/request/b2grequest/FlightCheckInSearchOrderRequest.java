/*
 * Request bean of thirteen strings for an order query, extending BaseRequest. Each field starts
 * null, and each setter stores its argument without checks. The getters and setters run in a
 * different order from the field list, which has no effect on behavior. Dates, counts and status
 * codes are all held as text, so their format is whatever the caller supplies.
 */
package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 查询值机订单的请求实体类
 */
public class FlightCheckInSearchOrderRequest extends BaseRequest {
	/**
	 * ph and blzt come first in the field list, but their accessors sit at the end of the class.
	 */
	private String ph;//公务机票记录编号
	private String blzt;//blzt  是 预定订单状态   3:已放行
	private String lxsj;//联系手机号码
	/**
	 * The three rqlx values named in the comment are not checked here; any string is accepted.
	 */
	private String rqlx;//日期类型 是 Today once Future
	/**
	 * ksrq and jsrq are independent setters, so nothing here stops one being set without the other
	 * when rqlx is once.
	 */
	private String ksrq;//航班日期过滤 (查询当天订单最小日期) rqlx为once必传
	private String jsrq;//航班日期过滤 (查询当天订单最大日期) rqlx为once必传
	/**
	 * Stored as text, so "0" and "1" are strings, not numbers.
	 */
	private String cfcs;//值机可选次数(0:可选,1:不可选)
	private String hbh;//航班号 (如:CA1234)
	private String hkgs;//航空公司 (如:CA)
	/**
	 * hkzw is set separately from hkgs, and nothing here ties the two together.
	 */
	private String hkzw;//航空公司名中文 (客服用,非对应hkgs)
	private String ckmc;//值机城市名称
	private String zjhm;//值机号码
	private String pnr;//航空公司PNR (客服用)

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

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public String getHkgs() {
		return hkgs;
	}

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}

	public String getHkzw() {
		return hkzw;
	}

	public void setHkzw(String hkzw) {
		this.hkzw = hkzw;
	}

	public String getCkmc() {
		return ckmc;
	}

	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public String getPnr() {
		return pnr;
	}

	public void setPnr(String pnr) {
		this.pnr = pnr;
	}

	public String getPh() {
		return ph;
	}

	public void setPh(String ph) {
		this.ph = ph;
	}

	public String getBlzt() {
		return blzt;
	}

	public void setBlzt(String blzt) {
		this.blzt = blzt;
	}

	public String getLxsj() {
		return lxsj;
	}

	public void setLxsj(String lxsj) {
		this.lxsj = lxsj;
	}
}
