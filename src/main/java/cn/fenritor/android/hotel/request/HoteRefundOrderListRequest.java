/*
 * Holds the criteria for listing refund orders. The defaults are the 30 days up to today with cxfw
 * "1"; rqlx starts null here. existScreen tells whether any screening differs from those defaults.
 * clean_seccing resets the screening fields and rewinds the inherited start position so paging
 * restarts.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

public class HoteRefundOrderListRequest extends BaseRequest {
	private String tddh;//退订单号
	private String rqlx;//日期类型
	/**
	 * The default window is fixed when the object is constructed. The start date is today shifted
	 * by "-30" days, the end date is today.
	 */
	private String rqs = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");//日期始   默认30天前
	private String rqz = VeDate.getStringDateShort();//日期止    默认今天
	private String szcs;//所在城市
	private String jdzwmc;//酒店中文名称
	private String tdzt;//退单状态
	private String rzr;//入住人
	private String lxr;// 联系人
	private String sj;//手机号
	private String cllx;//产量类型
	
	private String cxfw = "1";//查询范围

	public String getTddh() {
		return tddh;
	}

	public void setTddh(String tddh) {
		this.tddh = tddh;
	}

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

	public String getSzcs() {
		return szcs;
	}

	public void setSzcs(String szcs) {
		this.szcs = szcs;
	}

	public String getJdzwmc() {
		return jdzwmc;
	}

	public void setJdzwmc(String jdzwmc) {
		this.jdzwmc = jdzwmc;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getSj() {
		return sj;
	}

	public void setSj(String sj) {
		this.sj = sj;
	}

	public String getRzr() {
		return rzr;
	}

	public void setRzr(String rzr) {
		this.rzr = rzr;
	}

	public String getTdzt() {
		return tdzt;
	}

	public void setTdzt(String tdzt) {
		this.tdzt = tdzt;
	}

	/**
	 * Recomputes today's default window at call time and compares it with rqs and rqz, then checks
	 * szcs, jdzwmc, tdzt and rzr for non-blank values. tddh, lxr, sj, cllx, rqlx and cxfw are not
	 * considered.
	 */
	public boolean existScreen() {
		return !VeDate.getNextDay(VeDate.getStringDateShort(), "-30").equals(rqs) || !VeDate.getStringDateShort().equals(rqz) || StringUtils.isNotBlank(szcs)
				|| StringUtils.isNotBlank(jdzwmc) || StringUtils.isNotBlank(tdzt) || StringUtils.isNotBlank(rzr);
	}
	
	public String getCxfw() {
		return cxfw;
	}

	public void setCxfw(String cxfw) {
		this.cxfw = cxfw;
	}
	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public void clean_seccing() {
		// Returns the inherited start position to 0 so the next query fetches from the beginning.
		start = 0;
		// Blanks only the fields that existScreen reads. cllx, tddh, lxr, sj, rqlx and cxfw keep
		// whatever was set.
		szcs = "";
		jdzwmc = "";
		tdzt = "";
		rzr = "";
		rqs = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
		rqz = VeDate.getStringDateShort();
	}
}
