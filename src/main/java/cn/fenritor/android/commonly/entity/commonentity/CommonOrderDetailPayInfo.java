/*
 * Serializable record of one order payment: channel, amount, account, time and other identifying
 * strings, plus an expand flag. It holds no logic, and price and time are kept as strings, so any
 * arithmetic or date parsing is left to callers.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

/**
 * 通用 订单支付实体
 * @ClassName: CommonOrderDetailPayInfo 
 */
public class CommonOrderDetailPayInfo  implements Serializable {

	private String payWay;// 支付渠道
	/**
	 * Held as text rather than a number, so a value such as "12.50" is kept exactly as received.
	 */
	private String payPrice;// 支付价格
	private String payAccount;// 支付账号
	private String payTime;// 支付时间
	private String bclx;
	private String jylsh;
	private String ddbh;
	/**
	 * The one non-String field; it defaults to false and changes only through setExpand.
	 */
	private boolean expand;


	public String getBclx() {
		return bclx;
	}

	public void setBclx(String bclx) {
		this.bclx = bclx;
	}

	public String getPayWay() {
		return payWay;
	}

	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}

	public String getPayPrice() {
		return payPrice;
	}

	public void setPayPrice(String payPrice) {
		this.payPrice = payPrice;
	}

	public String getPayAccount() {
		return payAccount;
	}

	public void setPayAccount(String payAccount) {
		this.payAccount = payAccount;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}


    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

	public String getJylsh() {
		return jylsh;
	}

	public void setJylsh(String jylsh) {
		this.jylsh = jylsh;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
}
