/*
 * Holds one pricing result: the fare, the head count, the airport fee and the total as doubles,
 * and the codes and reimbursement details as strings. Each field is read and written only through
 * its own getter and setter, with no checks.
 */
package cn.fenritor.android.flight.entity.b2gentity;

public class FlightTicketPatResponseInfo {
	private double pj;// 票价
	/**
	 * This is a double, so a head count of 2 reads back as 2.0.
	 */
	private double rys;// 人数
	private double jcjsf;// 机场建设费
	private String kplx;// 开票类型
	/**
	 * The total is stored exactly as set. Nothing here derives it from pj, rys or jcjsf, so the
	 * caller must keep them consistent.
	 */
	private double zj;// 总额
	private String pjjp;// 票价舱位代码
	private String bxcxfs;// 报销程限
	private String bxfs;// 报销方式
	/**
	 * The reimbursement amount is kept as text, so it must be parsed before any arithmetic.
	 */
	private String bxje;// 报销金额
	private String bxlx;// 报销类型
	private String cjrlx;// 乘机人类型

	public String getCjrlx() {
		return cjrlx;
	}

	public void setCjrlx(String cjrlx) {
		this.cjrlx = cjrlx;
	}

	public double getPj() {
		return pj;
	}

	public void setPj(double pj) {
		this.pj = pj;
	}

	public double getRys() {
		return rys;
	}

	public void setRys(double rys) {
		this.rys = rys;
	}

	public double getJcjsf() {
		return jcjsf;
	}

	public void setJcjsf(double jcjsf) {
		this.jcjsf = jcjsf;
	}

	public String getKplx() {
		return kplx;
	}

	public void setKplx(String kplx) {
		this.kplx = kplx;
	}

	public double getZj() {
		return zj;
	}

	public void setZj(double zj) {
		this.zj = zj;
	}

	public String getPjjp() {
		return pjjp;
	}

	public void setPjjp(String pjjp) {
		this.pjjp = pjjp;
	}

	public String getBxcxfs() {
		return bxcxfs;
	}

	public void setBxcxfs(String bxcxfs) {
		this.bxcxfs = bxcxfs;
	}

	public String getBxfs() {
		return bxfs;
	}

	public void setBxfs(String bxfs) {
		this.bxfs = bxfs;
	}

	public String getBxje() {
		return bxje;
	}

	public void setBxje(String bxje) {
		this.bxje = bxje;
	}

	public String getBxlx() {
		return bxlx;
	}

	public void setBxlx(String bxlx) {
		this.bxlx = bxlx;
	}
}
