/*
 * Holds the filters and date range for listing rental refund orders, with the same fields and
 * defaults as RentCarOrderListRequest. rqs and rqz are filled from VeDate when the object is
 * built, isNoConditions compares the current state to those defaults, and clean_seccing writes
 * them back.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 租车退单列表
 *
 */
public class RentCarRefundOrderListRequest extends BaseRequest {
	/**
	 * 车辆类型
	 */
	private String cllx;
	/**
	 * 业务类型
	 */
	private String ywlx;
	/**
	 * 取车时间
	 */
	private String cksj;
	/**
	 * 订单类型
	 */
	private String ddlx;
	/**
	 * 用车类型
	 */
	private String yclx;
	/**
	 * sxfw is left out of both isNoConditions and clean_seccing, so it keeps any value across a
	 * reset.
	 */
	private String sxfw;
	/**
	 * 取车人
	 */
	private String ckxm;
	/**
	 * 日期类型
	 */
	private String rqlx="1";
	/**
	 * 日期从，默认一年前
	 */
	private String rqs = VeDate.getNextDay(VeDate.getStringDateShort(), "-365");
	/**
	 * 日期至，默认今天
	 */
	private String rqz = VeDate.getStringDateShort();
	/**
	 * 订单状态
	 */
	private String ddzt;
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getYwlx() {
		return ywlx;
	}
	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}
	public String getCksj() {
		return cksj;
	}
	public void setCksj(String cksj) {
		this.cksj = cksj;
	}
	public String getYclx() {
		return yclx;
	}
	public void setYclx(String yclx) {
		this.yclx = yclx;
	}
	public String getSxfw() {
		return sxfw;
	}
	public void setSxfw(String sxfw) {
		this.sxfw = sxfw;
	}
	public String getCkxm() {
		return ckxm;
	}
	public void setCkxm(String ckxm) {
		this.ckxm = ckxm;
	}
	public String getDdlx() {
		return ddlx;
	}
	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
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
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	
	/**
	 * 是否未设置任何筛选条件
	 */
	public boolean isNoConditions() {
		// Both date defaults are recomputed on each call, so a match needs VeDate to return the
		// same strings as when rqs and rqz were set. Null, empty and whitespace-only filters all
		// pass isBlank, so an untouched object and a reset one both return true. ddlx and rqlx are
		// ignored here.
		return VeDate.getNextDay(VeDate.getStringDateShort(), "-365").equals(rqs)&&
				VeDate.getStringDateShort().equals(rqz)&&
				StringUtils.isBlank(ddzt)&&
				StringUtils.isBlank(ckxm)&&
				StringUtils.isBlank(cksj)&&
				StringUtils.isBlank(yclx)&&
				StringUtils.isBlank(ywlx)&&
				StringUtils.isBlank(cllx);
	}
	public void clean_seccing() {
		// Zeroes the inherited start field along with the filters, so the reset also clears that
		// BaseRequest value.
		start=0;
		rqlx="1";
		ckxm="";
		ddzt="";
		ddlx="";
		cksj="";
		yclx="";
		ywlx="";
		cllx="";
		// The range is rebuilt from the current VeDate values, so for example a reset made later
		// matches isNoConditions on that later call.
		rqs = VeDate.getNextDay(VeDate.getStringDateShort(), "-365");
		rqz = VeDate.getStringDateShort();
	}
}
