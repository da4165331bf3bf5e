/*
 * Holds one refund as carried in the ddjh list of RentCarRefundOrderListResponse. It is a plain
 * String bean with getters and setters and no checks, so fields missing from the answer stay null.
 * It mirrors RentCarOrderListDdjhInfos, but it keys on tgdh instead of ddbh. It also drops the
 * payment state, the pricing rule and the ride amounts, and carries the single ythjje amount.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * One refund of a ride order in the refund list.
 */
public class RentCarRefundOrderListDdjhInfos implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * tgdh is the only identifier here; with no ride order number, code holding only this item
	 * cannot name the ride order.
	 */
	private String tgdh;// 退改单号
	private String ddzt;// 订单状态
	private String ddztzw;// 订单状态中文
	private String cxzmc;// 车型组名称
	private String ycsj;// 用车时间
	private String ckxm;// 乘客姓名
	private String cfdmc;// 出发地名称
	private String mddmc;// 目的地名称
	private String gysmc;// 供应商名称
	private String fwlx;// 服务类型
	private String fwlxmc;// 服务类型名称
	private String sfykj;// 是否一口价 0否 1是
	/**
	 * ythjje stays text, so it must be parsed before any sum or comparison.
	 */
	private String ythjje;// 应退合计金额

	public String getTgdh() {
		return tgdh;
	}

	public void setTgdh(String tgdh) {
		this.tgdh = tgdh;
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

	public String getCxzmc() {
		return cxzmc;
	}

	public void setCxzmc(String cxzmc) {
		this.cxzmc = cxzmc;
	}

	public String getYcsj() {
		return ycsj;
	}

	public void setYcsj(String ycsj) {
		this.ycsj = ycsj;
	}

	public String getCkxm() {
		return ckxm;
	}

	public void setCkxm(String ckxm) {
		this.ckxm = ckxm;
	}

	public String getCfdmc() {
		return cfdmc;
	}

	public void setCfdmc(String cfdmc) {
		this.cfdmc = cfdmc;
	}

	public String getMddmc() {
		return mddmc;
	}

	public void setMddmc(String mddmc) {
		this.mddmc = mddmc;
	}

	public String getGysmc() {
		return gysmc;
	}

	public void setGysmc(String gysmc) {
		this.gysmc = gysmc;
	}

	public String getFwlx() {
		return fwlx;
	}

	public void setFwlx(String fwlx) {
		this.fwlx = fwlx;
	}

	public String getFwlxmc() {
		return fwlxmc;
	}

	public void setFwlxmc(String fwlxmc) {
		this.fwlxmc = fwlxmc;
	}

	public String getSfykj() {
		return sfykj;
	}

	public void setSfykj(String sfykj) {
		this.sfykj = sfykj;
	}

	public String getYthjje() {
		return ythjje;
	}

	public void setYthjje(String ythjje) {
		this.ythjje = ythjje;
	}
}
