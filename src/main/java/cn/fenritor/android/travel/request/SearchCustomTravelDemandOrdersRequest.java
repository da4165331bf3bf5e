/*
 * Search request for custom travel demand orders that starts with a date window from VeDate and
 * empty filters. isNoConditions tests whether the window still equals freshly computed defaults
 * and whether status and contact are blank. clean_screening blanks the dates and filters.
 * clean_seccing restores the default window and also zeroes the inherited start field.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

public class SearchCustomTravelDemandOrdersRequest extends BaseRequest {

	private String sxfw;
	/**
	 * Both date defaults are computed once, when the object is built. isNoConditions recomputes
	 * the same VeDate expressions instead of keeping a copy of them.
	 */
	private String jsrq = VeDate.getStringDateShort();
	private String ksrq = VeDate.getNextDay(VeDate.getStringDateShort(), "-365"); // 开始日期
	private String lxdh;// 联系电话

	private String lxr;
	private String rqlx;
	private String zt;// 订单状态

	/**
	 * 获取筛选范围
	 * 
	 * @return the sxfw
	 */
	public String getSxfw() {
		return sxfw;
	}

	/**
	 * 设置筛选范围
	 * 
	 * @param sxfw
	 *            the sxfw to set
	 */
	public void setSxfw(String sxfw) {
		this.sxfw = sxfw;
	}

	public String getJsrq() {
		return jsrq;
	}

	public void setJsrq(String jsrq) {
		this.jsrq = jsrq;
	}

	public String getKsrq() {
		return ksrq;
	}

	public void setKsrq(String ksrq) {
		this.ksrq = ksrq;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getRqlx() {
		return rqlx;
	}

	public void setRqlx(String rqlx) {
		this.rqlx = rqlx;
	}

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	/**
	 * 当前查询是否无任何条件<br>
	 * 这里当 开始日期为往前365天，结束日期为今天，所有条件都为空，表明当前筛选清空了
	 * 
	 */
	public boolean isNoConditions() {
		// lxdh, rqlx and sxfw are not checked, so setting only those still counts as having no
		// conditions.
		return VeDate.getNextDay(VeDate.getStringDateShort(), "-365")
				.equals(ksrq) && VeDate.getStringDateShort().equals(jsrq)
				&& StringUtils.isBlank(zt) && StringUtils.isBlank(lxr);
	}

	/**
	 * 清除相应的筛选条件<br>
	 */
	public void clean_screening() {

		setRqlx("");
		// Unlike clean_seccing, this leaves both dates as empty strings rather than restoring the
		// defaults, and it does not touch start.
		setKsrq("");
		setJsrq("");
		setZt("");
		setLxr("");
	}

	public void clean_seccing() {
		start = 0;
		rqlx = "";
		zt = "";
		lxr = "";
		ksrq = VeDate
				.getNextDay(VeDate.getStringDateShort(),
						"-365");
		jsrq = VeDate.getStringDateShort();
	}
}
