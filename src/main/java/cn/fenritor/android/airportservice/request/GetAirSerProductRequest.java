/*
 * Holds the search fields for an airport-service product query and reports through isNoConditions
 * whether a filter is set. Only cplx decides that answer.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import org.apache.commons.lang.StringUtils;

public class GetAirSerProductRequest extends BaseRequest {
	private String ckid;// 出口编码 机场编码
	private String ccsqdh;
	private String clsx;
	private String cllx;
	private String hzl;// 货值量
	private String ydsj;
	private String type;
	private String szm;
	private String cplx;

	public String getCkid() {
		return ckid;
	}

	public void setCkid(String ckid) {
		this.ckid = ckid;
	}

	public String getCcsqdh() {
		return ccsqdh;
	}

	public void setCcsqdh(String ccsqdh) {
		this.ccsqdh = ccsqdh;
	}

	public String getClsx() {
		return clsx;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getHzl() {
		return hzl;
	}

	public void setHzl(String hzl) {
		this.hzl = hzl;
	}

	public String getYdsj() {
		return ydsj;
	}

	public void setYdsj(String ydsj) {
		this.ydsj = ydsj;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSzm() {
		return szm;
	}

	public void setSzm(String szm) {
		this.szm = szm;
	}

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}

	/**
	 * Returns true when cplx is null, empty or whitespace only, since StringUtils.isBlank treats
	 * all three alike. For example, a cplx of "  " gives true and "1" gives false, whatever the
	 * other fields hold.
	 */
	public boolean isNoConditions() {
		if (StringUtils.isBlank(cplx)) {
			return true;
		} else {
			return false;
		}
	}
}
