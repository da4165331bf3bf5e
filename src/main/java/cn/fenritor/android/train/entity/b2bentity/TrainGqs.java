/*
 * Holds one ticket-change record as strings: order number and status, service fee, price, contact,
 * payment and request data, and the original and new train, dates, times and stations side by
 * side. Apart from getOrderListStateColor, every method is a plain getter or setter. That method
 * reads only the order status ddzt and maps it to a hex colour string for the status text in an
 * order list.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 改签信息
 * 
 * 
 */
public class TrainGqs implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible field changes,
	 * instead of relying on an id computed from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 订单编号
	 */
	private String ddbh;
	/**
	 * 订单状态
	 */
	private String ddzt;
	/**
	 * 旧订单座位
	 */
	private String ddzw;
	/**
	 * 服务费
	 */
	private String fwf;
	/**
	 * 联系人
	 */
	private String lxr;
	/**
	 * 联系手机
	 */
	private String lxsj;
	/**
	 *	票价
	 */
	private String pj;
	private String sfqx;
	private String sfqr;
	/**
	 *  是否支付
	 */
	private String sfzf;
	/**
	 * 申请时间
	 */
	private String sqsj;
	/**
	 * 新车次
	 */
	private String xcch;
	/**
	 * 新出发日期
	 */
	private String xcfrq;
	/**
	 * 新出发时间
	 */
	private String xcfsj;
	private String xckmc;
	/**
	 * 新到达日期
	 */
	private String xddrq;
	/**
	 * 新到达时间
	 */
	private String xddsj;
	/**
	 * 原车次
	 */
	private String ycch;
	/**
	 * 原出发日期
	 */
	private String ycfrq;
	/**
	 * 原出发时间
	 */
	private String ycfsj;
	/**
	 * 原出发站点
	 */
	private String ycfzd;
	/**
	 * 原出发站点中文名
	 */
	private String ycfzw;
	/**
	 * 原到达日期
	 */
	private String yddrq;
	/**
	 * 原到达时间
	 */
	private String yddsj;
	/**
	 * 原到达站点
	 */
	private String yddzd;
	/**
	 * 原到达站点中文名
	 */
	private String yddzw;
	
	private String zfzt;
	
	private String gqhj;

	private String zfzw;
	
	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	/**
	 * ddzt is the only field getOrderListStateColor reads, so changing how status codes are stored
	 * also changes the list colours.
	 */
	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getDdzw() {
		return ddzw;
	}

	public void setDdzw(String ddzw) {
		this.ddzw = ddzw;
	}

	public String getFwf() {
		return fwf;
	}

	public void setFwf(String fwf) {
		this.fwf = fwf;
	}

	public String getLxsj() {
		return lxsj;
	}

	public void setLxsj(String lxsj) {
		this.lxsj = lxsj;
	}

	public String getPj() {
		return pj;
	}

	public void setPj(String pj) {
		this.pj = pj;
	}

	public String getSfqr() {
		return sfqr;
	}

	public void setSfqr(String sfqr) {
		this.sfqr = sfqr;
	}

	public String getSfqx() {
		return sfqx;
	}

	public void setSfqx(String sfqx) {
		this.sfqx = sfqx;
	}

	public String getSfzf() {
		return sfzf;
	}

	public void setSfzf(String sfzf) {
		this.sfzf = sfzf;
	}

	public String getSqsj() {
		return sqsj;
	}

	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}

	public String getXcch() {
		return xcch;
	}

	public void setXcch(String xcch) {
		this.xcch = xcch;
	}

	public String getXcfrq() {
		return xcfrq;
	}

	public void setXcfrq(String xcfrq) {
		this.xcfrq = xcfrq;
	}

	public String getXcfsj() {
		return xcfsj;
	}

	public void setXcfsj(String xcfsj) {
		this.xcfsj = xcfsj;
	}

	public String getXckmc() {
		return xckmc;
	}

	public void setXckmc(String xckmc) {
		this.xckmc = xckmc;
	}

	public String getXddrq() {
		return xddrq;
	}

	public void setXddrq(String xddrq) {
		this.xddrq = xddrq;
	}

	public String getXddsj() {
		return xddsj;
	}

	public void setXddsj(String xddsj) {
		this.xddsj = xddsj;
	}

	public String getYcch() {
		return ycch;
	}

	public void setYcch(String ycch) {
		this.ycch = ycch;
	}

	public String getYcfrq() {
		return ycfrq;
	}

	public void setYcfrq(String ycfrq) {
		this.ycfrq = ycfrq;
	}

	public String getYcfsj() {
		return ycfsj;
	}

	public void setYcfsj(String ycfsj) {
		this.ycfsj = ycfsj;
	}

	public String getYcfzd() {
		return ycfzd;
	}

	public void setYcfzd(String ycfzd) {
		this.ycfzd = ycfzd;
	}

	public String getYcfzw() {
		return ycfzw;
	}

	public void setYcfzw(String ycfzw) {
		this.ycfzw = ycfzw;
	}

	public String getYddrq() {
		return yddrq;
	}

	public void setYddrq(String yddrq) {
		this.yddrq = yddrq;
	}

	public String getYddsj() {
		return yddsj;
	}

	public void setYddsj(String yddsj) {
		this.yddsj = yddsj;
	}

	public String getYddzd() {
		return yddzd;
	}

	public void setYddzd(String yddzd) {
		this.yddzd = yddzd;
	}

	public String getYddzw() {
		return yddzw;
	}

	public void setYddzw(String yddzw) {
		this.yddzw = yddzw;
	}

	public String getZfzt() {
		return zfzt;
	}

	public void setZfzt(String zfzt) {
		this.zfzt = zfzt;
	}

	public String getGqhj() {
		return gqhj;
	}

	public void setGqhj(String gqhj) {
		this.gqhj = gqhj;
	}

	public String getZfzw() {
		return zfzw;
	}

	public void setZfzw(String zfzw) {
		this.zfzw = zfzw;
	}
	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	
	/**
	 * 根据订单状态返回列表中状态文字的颜色
	 */
	public String getOrderListStateColor(){
		// Codes are compared as exact strings with the literal on the left, so a null ddzt matches
		// no branch and gets the default colour without throwing. "8", "7" and "7A" share one
		// colour, and "7a" would not match "7A".
		if("8".equals(ddzt)||"7".equals(ddzt)||"7A".equals(ddzt)){
			return "#999999";
		}else if("1".equals(ddzt)||"2".equals(ddzt)||"4".equals(ddzt)||"9".equals(ddzt)){
			// The four codes "1", "2", "4" and "9" share this colour, and "3" has its own colour
			// in the next branch.
			return "#3399ff";
		}else if("3".equals(ddzt)){
			return "#ff1763";
		}else {
			// Any other value, for example "5", an empty string or null, ends up here.
			return "#666666";
		}
	}
}
