/*
 * Holds the filters for a cancel-order list query. clean_seccing resets them to a default
 * one-month window ending today, and isNoConditions tells whether the current filters still equal
 * that default. Both read the app travel type, so under B2G cllx is also cleared and checked,
 * while under B2C it is not.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

public class GetCancelOrderListRequest extends BaseRequest {
	private String cllx;
	private String sxfw;
	private String ywlx;
	private String rqlx;
	private String ddzt;// 订单状态
	private String rqs;
	private String rqz;
	private String lxrxm;// 联系人姓名
	private String lxrsj;// 联系人手机

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getSxfw() {
		return sxfw;
	}

	public void setSxfw(String sxfw) {
		this.sxfw = sxfw;
	}

	public String getYwlx() {
		return ywlx;
	}

	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}

	public String getRqlx() {
		return rqlx;
	}

	public void setRqlx(String rqlx) {
		this.rqlx = rqlx;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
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

	public String getLxrxm() {
		return lxrxm;
	}

	public void setLxrxm(String lxrxm) {
		this.lxrxm = lxrxm;
	}

	public String getLxrsj() {
		return lxrsj;
	}

	public void setLxrsj(String lxrsj) {
		this.lxrsj = lxrsj;
	}

	/**
	 * Both date strings are recomputed on every call, so filters reset on an earlier day no longer
	 * match and this returns false. rqlx, ywlx, sxfw and lxrsj are not compared at all.
	 */
	public boolean isNoConditions() {
		if (StringUtils.isBlank(ddzt) && (StringUtils.isBlank(lxrxm))) {
			String rqz = VeDate.getStringDateShort();
			String rqs = VeDate.getNextMonthShort(rqz, -1);// 前推一个月的日期
			if (!rqs.equals(this.rqs) || !rqz.equals(this.rqz)) {
				return false;
			}
			// Any travel type other than B2C or B2G yields false here.
			if ("B2C".equals(VeApplication.getAppTravelType()) || ("B2G".equals(VeApplication.getAppTravelType()) && StringUtils.isBlank(cllx))) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * lxrxm and lxrsj are left untouched, so a name entered earlier keeps isNoConditions false
	 * after this reset.
	 */
	public void clean_seccing() {
		setRqlx("1");
		String rqz = VeDate.getStringDateShort();
		String rqs = VeDate.getNextMonthShort(rqz, -1);// 前推一个月的日期
		setRqs(rqs);
		setRqz(rqz);
		setDdzt("");
		setYwlx("");
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			setCllx("");
		}
	}
}
