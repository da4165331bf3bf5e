/*
 * Holds the filters for an order list query. clean_seccing restores the defaults of rqlx "0" and a
 * one-month window ending today, and isNoConditions checks whether the filters still equal them.
 * Under the B2G travel type, cllx is also reset and checked.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

public class GetOrderListRequest extends BaseRequest {
	private String cllx;
	private String rqs;
	private String rqz;
	private String rqlx;
	private String ddbh;
	private String cplx;
	private String ddzt;// 订单状态
	private String sxfw;

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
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

	public String getRqlx() {
		return rqlx;
	}

	public void setRqlx(String rqlx) {
		this.rqlx = rqlx;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getSxfw() {
		return sxfw;
	}

	public void setSxfw(String sxfw) {
		this.sxfw = sxfw;
	}

	public boolean isNoConditions() {
		// ddzt and sxfw are not compared, so a status filter on its own still lets this return
		// true.
		if (StringUtils.isBlank(ddbh) && StringUtils.isBlank(cplx) && "0".equals(rqlx)) {
			String rqz = VeDate.getStringDateShort();
			String rqs = VeDate.getNextMonthShort(rqz, -1);// 前推一个月的日期
			// The dates must match the window recomputed now, so a request reset on an earlier day
			// counts as filtered.
			if (!rqs.equals(this.rqs) || !rqz.equals(this.rqz) || !"0".equals(this.rqlx)) {
				return false;
			}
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
	 * Right after this call, isNoConditions returns true on the same day for B2C or B2G, because
	 * every field it checks now holds its default. sxfw is left as it was.
	 */
	public void clean_seccing() {
		setRqlx("0");
		String rqz = VeDate.getStringDateShort();
		String rqs = VeDate.getNextMonthShort(rqz, -1);// 前推一个月的日期
		setRqs(rqs);
		setRqz(rqz);
		setCplx("");
		setDdbh("");
		setDdzt("");
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			setCllx("");
		}
	}
}
