/*
 * Holds the order part of a refund order's detail: the refund number, the state as code and text,
 * the travel fields, and the two addresses with boarding and alighting times. Every field is a
 * String with a plain getter and setter, so missing values stay null and no format is checked.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * Order part (ddxx) of a refund order: its state, reason, travel info and addresses.
 */
public class RentCarRefundOrderDetailDDXXInofs implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * tgdh names the refund itself; this class has no ride order number field.
	 */
	private String tgdh;// 退改单号
	private String sqrq;// 申请日期
	private String ddzt;// 订单状态
	private String ddztzw;// 订单状态中文
	private String qxyy;// 取消原因
	/**
	 * cllx uses the same 1 and 2 codes as RentCarTravelInfo.cllx, so the text can be copied across
	 * unchanged.
	 */
	private String cllx;// 差旅类型 1因公 2因私
	private String clsx;// 差旅事项
	private String xmmc;// 项目名称
	private String sqdh;// 申请单号
	private String sfxyss;// 是否需要送审
	private String cfxxdz;// 出发详细地址
	private String ddxxdz;// 到达详细地址
	/**
	 * scsj and xcsj are kept in whatever text form the answer sends; nothing here parses or orders
	 * them.
	 */
	private String scsj;// 上车时间
	private String xcsj;// 下车时间

	public String getTgdh() {
		return tgdh;
	}

	public void setTgdh(String tgdh) {
		this.tgdh = tgdh;
	}

	public String getSqrq() {
		return sqrq;
	}

	public void setSqrq(String sqrq) {
		this.sqrq = sqrq;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getDdztzw() {
		return ddztzw;
	}

	public void setDdztzw(String ddztzw) {
		this.ddztzw = ddztzw;
	}

	public String getQxyy() {
		return qxyy;
	}

	public void setQxyy(String qxyy) {
		this.qxyy = qxyy;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getClsx() {
		return clsx;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getSqdh() {
		return sqdh;
	}

	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}

	public String getSfxyss() {
		return sfxyss;
	}

	public void setSfxyss(String sfxyss) {
		this.sfxyss = sfxyss;
	}

	public String getCfxxdz() {
		return cfxxdz;
	}

	public void setCfxxdz(String cfxxdz) {
		this.cfxxdz = cfxxdz;
	}

	public String getDdxxdz() {
		return ddxxdz;
	}

	public void setDdxxdz(String ddxxdz) {
		this.ddxxdz = ddxxdz;
	}

	public String getScsj() {
		return scsj;
	}

	public void setScsj(String scsj) {
		this.scsj = scsj;
	}

	public String getXcsj() {
		return xcsj;
	}

	public void setXcsj(String xcsj) {
		this.xcsj = xcsj;
	}
}
