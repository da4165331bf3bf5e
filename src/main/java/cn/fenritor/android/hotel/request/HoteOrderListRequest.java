/*
 * Holds the criteria for listing hotel orders. By default the date window covers the 30 days up to
 * today, and rqlx and cxfw both default to "1". existScreen reports whether the user has moved
 * away from those defaults. clean_seccing restores the defaults and also rewinds the inherited
 * start position.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

public class HoteOrderListRequest extends BaseRequest {
	private String cllx;  //产品类型
	/**
	 * Both default dates are computed from the current day when the object is built, using the
	 * "-30" day offset for the start.
	 */
	private String rqs = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");//日期始   默认30天前
	private String rqz = VeDate.getStringDateShort();//日期止    默认今天
	private String rzr;//入住人
	private String jdzwmc;//酒店中文名称
	private String lxr;//联系人
	private String ddzt;//订单状态
	private String rqlx = "1";//日期类型
	private String szcs;//所在城市
	private String sj;//手机号
	private String ddbh;//订单编号
	private String cxfw = "1";//查询范围

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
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

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	
	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public void clean_seccing() {
		// start comes from BaseRequest. Zeroing it makes the next query begin from the first
		// record again.
		start = 0;
		szcs = "";
		jdzwmc = "";
		ddzt = "";
		rzr = "";
		cllx="";
		// The date window is recomputed from the current day, not copied from construction time.
		// After a reset, existScreen therefore sees the defaults again.
		rqs = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
		rqz = VeDate.getStringDateShort();
	}

	/**
	 * Rebuilds today's default window on each call and compares it with rqs and rqz, then checks
	 * szcs, jdzwmc, ddzt and rzr for non-blank values. cllx, lxr, sj, ddbh, rqlx and cxfw play no
	 * part. A request built before midnight and checked after it reports its dates as changed.
	 */
	public boolean existScreen() {
		return !VeDate.getNextDay(VeDate.getStringDateShort(), "-30").equals(rqs) || !VeDate.getStringDateShort().equals(rqz) || StringUtils.isNotBlank(szcs)
				|| StringUtils.isNotBlank(jdzwmc) || StringUtils.isNotBlank(ddzt) || StringUtils.isNotBlank(rzr);
	}
	
	public String getCxfw() {
		return cxfw;
	}

	public void setCxfw(String cxfw) {
		this.cxfw = cxfw;
	}
}
