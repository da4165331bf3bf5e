/*
 * Holds the amounts of a refund order as five String fields with plain accessors. The class
 * neither parses them nor checks that the parts add up to zjg, and a missing amount stays null.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * Amounts of a refund order.
 */
public class RentCarRefundOrderDetailPriceInfos implements Serializable {
	private static final long serialVersionUID = 1L;
	private String zjg;// 总价
	private String ddje;// 订单金额
	private String sxf;// 手续费
	private String bxf;// 保险费
	private String fwf;// 服务费

	public String getZjg() {
		return zjg;
	}

	public void setZjg(String zjg) {
		this.zjg = zjg;
	}

	public String getDdje() {
		return ddje;
	}

	public void setDdje(String ddje) {
		this.ddje = ddje;
	}

	public String getSxf() {
		return sxf;
	}

	public void setSxf(String sxf) {
		this.sxf = sxf;
	}

	public String getBxf() {
		return bxf;
	}

	public void setBxf(String bxf) {
		this.bxf = bxf;
	}

	public String getFwf() {
		return fwf;
	}

	public void setFwf(String fwf) {
		this.fwf = fwf;
	}
}
