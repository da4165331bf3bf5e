/*
 * Refund order search request with the same default date window and rqlx "1" as the trip order
 * search, plus a contact name lxr. The two resets differ. clean_screening blanks every filter,
 * including both dates. clean_seccing blanks rqlx and the filters but recomputes the default
 * window and zeroes the inherited start field.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

public class TravelSearchTripRefundOrdersRequest extends BaseRequest {

	/**
	 * 日期类型
	 */
	private String rqlx = "1";
	/**
	 * 开始日期
	 */
	private String ksrq = VeDate.getNextDay(VeDate.getStringDateShort(), "-365");
	/**
	 * 结束日期
	 */
	private String jsrq = VeDate.getStringDateShort();
	/**
	 * 联系电话
	 */
	private String lxdh;
	/**
	 * 联系人
	 */
	private String lxr;
	/**
	 * 出行人姓名
	 */
	private String lkxm;
	/**
	 * 订单状态
	 */
	private String zt;
	/**
	 * 筛选范围
	 */
	private String sxfw;

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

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

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getLkxm() {
		return lkxm;
	}

	public void setLkxm(String lkxm) {
		this.lkxm = lkxm;
	}

	public String getSxfw() {
		return sxfw;
	}

	public void setSxfw(String sxfw) {
		this.sxfw = sxfw;
	}

	/**
	 * 当前查询是否无任何条件<br>
	 * 这里当 开始日期为往前365天，结束日期为今天，所有条件都为空，表明当前筛选清空了
	 * 
	 */
	public boolean isNoConditions() {
		// ksrq and jsrq are compared with newly computed defaults, and zt, lxr and lkxm must be
		// blank. rqlx, lxdh and sxfw do not affect the result, so a fresh object returns true
		// despite rqlx being "1".
		return VeDate.getNextDay(VeDate.getStringDateShort(), "-365").equals(ksrq) && VeDate.getStringDateShort().equals(jsrq) && StringUtils.isBlank(zt) && StringUtils.isBlank(lxr) && StringUtils.isBlank(lkxm);
	}

	/**
	 * 清除相应的筛选条件<br>
	 */
	public void clean_screening() {
		// This also blanks rqlx, replacing its default "1". lxdh and sxfw keep their values, and
		// start is not reset.
		setRqlx("");
		setKsrq("");
		setJsrq("");
		setZt("");
		setLxr("");
		setLkxm("");
	}

	public void clean_seccing() {
		// lxr is cleared here too, so a set contact name no longer makes isNoConditions false.
		start = 0;
		rqlx = "";
		zt = "";
		lxr = "";
		lkxm = "";
		ksrq = VeDate.getNextDay(VeDate.getStringDateShort(), "-365");
		jsrq = VeDate.getStringDateShort();
	}

}
