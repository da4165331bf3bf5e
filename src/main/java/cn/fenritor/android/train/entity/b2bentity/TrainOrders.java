/*
 * Holds one row of an order list as flat Strings covering order, train, station, time, amount,
 * contact and permission data, each with a getter and setter. The only logic is
 * getOrderListStateColor, which maps the ddzt code to a hex colour string; no other field affects
 * it. Amounts such as ddhj, pj and fwf stay as text, so any arithmetic or formatting happens in
 * the caller.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 
 * 订单列表信息
 * 
 */
public class TrainOrders implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 订单号 */
	private String ddbh;
	/** 订单状态 */
	private String ddzt;
	/** 订单种类 */
	private String ddzmc;
	/** 车次 */
	private String cch;
	/** 出发日期 */
	private String cfrq;
	/** 出发时间 */
	private String cfsj;
	/** 到达日期 */
	private String ddrq;
	/** 到达时间 */
	private String ddsj;
	/** 出发站点 */
	private String cfzd;
	/** 出发站点名称 */
	private String cfzw;
	/** 到达站点 */
	private String ddzd;
	/** 到达站点名称 */
	private String ddzw;
	/**
	 * yxsj, sfyg and sfyt carry no label; they are stored and returned unchanged.
	 */
	private String yxsj;
	/** 乘客名称 */
	private String ckmc;
	/** 订单总额 */
	private String ddhj;
	/** 支付状态 */
	private String zfzt;
	/** 支付状态 */
	private String zfzw;
	/** 票价 */
	private String pj;
	/** 服务费 */
	private String fwf;
	/** 预订时间 */
	private String ydsj;
	/** 联系人 */
	private String lxr;
	/** 联系人手机 */
	private String lxsj;
	/** 是否可取消 */
	private String sfqx;
	/** 是否可支付 */
	private String sfzf;
	/** 是否可改签 */
	private String sfgq;
	/** 是否可退票 */
	private String sftp;
	private String sfyg;
	private String sfyt;

	public String getSfyt() {
		return sfyt;
	}

	public void setSfyt(String sfyt) {
		this.sfyt = sfyt;
	}

	public String getSfyg() {
		return sfyg;
	}

	public void setSfyg(String sfyg) {
		this.sfyg = sfyg;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	/**
	 * Static, so it is called on the class; it returns the constant 1L declared above.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getDdzmc() {
		return ddzmc;
	}

	public void setDdzmc(String ddzmc) {
		this.ddzmc = ddzmc;
	}

	public String getZfzt() {
		return zfzt;
	}

	public void setZfzt(String zfzt) {
		this.zfzt = zfzt;
	}

	public String getZfzw() {
		return zfzw;
	}

	public void setZfzw(String zfzw) {
		this.zfzw = zfzw;
	}

	public String getPj() {
		return pj;
	}

	public void setPj(String pj) {
		this.pj = pj;
	}

	public String getFwf() {
		return fwf;
	}

	public void setFwf(String fwf) {
		this.fwf = fwf;
	}

	public String getYdsj() {
		return ydsj;
	}

	public void setYdsj(String ydsj) {
		this.ydsj = ydsj;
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

	public String getSfzf() {
		return sfzf;
	}

	public void setSfzf(String sfzf) {
		this.sfzf = sfzf;
	}

	public String getSfgq() {
		return sfgq;
	}

	public void setSfgq(String sfgq) {
		this.sfgq = sfgq;
	}

	public String getSftp() {
		return sftp;
	}

	public void setSftp(String sftp) {
		this.sftp = sftp;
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

	public String getDdhj() {
		return ddhj;
	}

	public void setDdhj(String ddhj) {
		this.ddhj = ddhj;
	}

	/**
	 * Tests run top to bottom and the first match wins, so a code listed in two branches gets the
	 * earlier colour: "4" returns "#3399ff". Matching is exact and case-sensitive, so "1a" falls
	 * to the default. A null ddzt is handled because equals is called on the literals, and like
	 * "1" it yields "#666666".
	 */
	public String getOrderListStateColor() {
		if ("1".equals(ddzt)) {
			return "#666666";
		} else if ("2".equals(ddzt) || "4".equals(ddzt) || "9".equals(ddzt)) {
			return "#3399ff";
		} else if ("1A".equals(ddzt) || "4".equals(ddzt) || "2A".equals(ddzt)) {
			// In practice only "1A" and "2A" reach this colour.
			return "#ff1763";
		} else if ("8".equals(ddzt) || "7".equals(ddzt) || "7A".equals(ddzt)) {
			return "#999999";
		} else
			return "#666666";
	}

}
