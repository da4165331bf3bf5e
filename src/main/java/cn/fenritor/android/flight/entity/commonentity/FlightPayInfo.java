package cn.fenritor.android.flight.entity.commonentity;

import cn.fenritor.android.pay.entity.OrderInfo;

import java.io.Serializable;

/**
 * One item of an order that still has to be paid (jgzcjh): order number, order type, product
 * code and amount, as the payment screen takes them.
 */
public class FlightPayInfo implements Serializable {

	private String ddbh;	// 订单编号
	private String ddlx;	// 订单类型
	private String cpbh;	// 产品编号
	private String ddje;	// 订单金额

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getDdlx() {
		return ddlx;
	}

	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}

	public String getCpbh() {
		return cpbh;
	}

	public void setCpbh(String cpbh) {
		this.cpbh = cpbh;
	}

	public String getDdje() {
		return ddje;
	}

	public void setDdje(String ddje) {
		this.ddje = ddje;
	}

	/**
	 * The same item as the payment screen's order info.
	 */
	public OrderInfo changeToOrderInfo() {
		OrderInfo info = new OrderInfo();
		info.setDdbh(ddbh);
		info.setDdlx(ddlx);
		info.setCpbh(cpbh);
		info.setDdje(ddje);
		return info;
	}
}
