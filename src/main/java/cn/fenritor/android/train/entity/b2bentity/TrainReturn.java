/*
 * Holds one train refund or order record as strings, with a getter and setter for every field and
 * one derived value, the list status colour computed from ddzt. No field is validated or parsed
 * here, so dates, times and amounts keep whatever format the sender used.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainReturn implements Serializable {

	/**
	 * A fixed serialVersionUID keeps streams written by one build readable by another, as long as
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String tpdh;	// 			退票单号
	private String ddzt;	// 			订单状态(1、待支付2、已支付3、申请退票4、通过退票申请，预返款退款至账户5、无法退票且已出票证件号错乱6、拒绝退票1、退票成功2、退票失败99:全部
	private String ckmc;
	private String ddzw;	// 			订单坐位
	private String tphj;	// 			退票费合计
	private String yxsj;	// 			预约升级
	private String sqsj;	// 申请时间
	private String lxr;		// 联系人
	private String lxsj;	// 联系时间
	private String sfqx;	// 是否取消
	private String sftk;	// 是否退款
	private String cch;		// 车次号
	private String cfrq;	// 出发日期
	private String cfsj;	// 出发时间
	private String ddrq;	// 到达日期
	private String ddsj;	// 到达时间
	private String cfzd;	// 出发站点
	private String cfzw;	// 出发站位
	private String ddzd;	// 到达站点
	private String ddzmc;
	
	public String getTpdh() {
		return tpdh;
	}
	public void setTpdh(String tpdh) {
		this.tpdh = tpdh;
	}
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
	public String getYxsj() {
		return yxsj;
	}
	public void setYxsj(String yxsj) {
		this.yxsj = yxsj;
	}
	public String getCkmc() {
		return ckmc;
	}
	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
	}
	public String getTphj() {
		return tphj;
	}
	public void setTphj(String tphj) {
		this.tphj = tphj;
	}
	public String getSqsj() {
		return sqsj;
	}
	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}
	public String getLxr() {
		return lxr;
	}
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	public String getLxsj() {
		return lxsj;
	}
	public void setLxsj(String lxsj) {
		this.lxsj = lxsj;
	}
	public String getSfqx() {
		return sfqx;
	}
	public void setSfqx(String sfqx) {
		this.sfqx = sfqx;
	}
	public String getSftk() {
		return sftk;
	}
	public void setSftk(String sftk) {
		this.sftk = sftk;
	}
	public String getCch() {
		return cch;
	}
	public void setCch(String cch) {
		this.cch = cch;
	}
	public String getCfrq() {
		return cfrq;
	}
	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}
	public String getCfsj() {
		return cfsj;
	}
	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}
	public String getDdrq() {
		return ddrq;
	}
	public void setDdrq(String ddrq) {
		this.ddrq = ddrq;
	}
	public String getDdsj() {
		return ddsj;
	}
	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}
	public String getCfzd() {
		return cfzd;
	}
	public void setCfzd(String cfzd) {
		this.cfzd = cfzd;
	}
	public String getCfzw() {
		return cfzw;
	}
	public void setCfzw(String cfzw) {
		this.cfzw = cfzw;
	}
	public String getDdzd() {
		return ddzd;
	}
	public void setDdzd(String ddzd) {
		this.ddzd = ddzd;
	}
	public String getDdzmc() {
		return ddzmc;
	}
	public void setDdzmc(String ddzmc) {
		this.ddzmc = ddzmc;
	}
	/** 头部订单列表状态颜色 */
	public String getOrderListStateColor() {
		// Starts from the grey default #666666. It is kept for a null ddzt and for any code not
		// listed below, and the literal-first equals calls never throw on null.
		String color = "#666666";
		// The branches test distinct codes, so their order does not matter: ddzt "6" gives
		// #999999, "5" gives #3399ff, and "1" or "2" gives #ff1763. For example, "3" matches none
		// of them and returns #666666.
		if ("6".equals(ddzt)) {
			color = "#999999";
		}else if ("5".equals(ddzt)) {
			color = "#3399ff";
		}else if ("1".equals(ddzt) || "2".equals(ddzt)) {
			color = "#ff1763";
		}
		
		return color;
	}
	
}
