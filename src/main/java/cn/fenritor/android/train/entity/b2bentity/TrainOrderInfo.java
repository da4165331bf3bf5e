/*
 * Holds one order's status and permission fields as plain Strings, with a getter and setter per
 * field and no checks, conversions or derived values, so whatever was stored, null included, is
 * handed back unchanged.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 
 * 订单信息
 * 
 */
public class TrainOrderInfo implements Serializable {
	/** 订单号 */
	private String ddbh;
	/** 可否抢票单标识 */
    private String sfqpd;
	/** 抢票订单单号 */
	private String qpdh;
	/** 订单状态 */
	private String ddzt;
	private String ddzw;
	/** 预订时间 */
	private String ydsj;
	/** 错误原因 */
	private String cwyy;
	/** 支付状态 */
	private String zfzt;
	private String zfzw;
	/** 审批状态 */
	private String spzt;
	/** 是否可取消 */
	private String sfqx;

	/**
	 * Fields without a label, such as bycard and sfypbz, are kept the same way as the rest: stored
	 * and returned exactly as given.
	 */
	private String bycard;
	
	/** 是否可支付 */
	private String sfzf;
	/** 是否可改签 */
	private String sfgq;
	/** 是否可退票 */
	private String sftp;
	/** 是否可申诉 */
	private String sfss;
	private String spzw;

	private String sfypbz;
	

	public String getBycard() {
		return bycard;
	}

	public void setBycard(String bycard) {
		this.bycard = bycard;
	}

	/**
	 * sfqpd and qpdh are independent fields; nothing here keeps them consistent with each other.
	 */
	public String getSfqpd() {
		return sfqpd;
	}

	public void setSfqpd(String sfqpd) {
		this.sfqpd = sfqpd;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getQpdh() {
		return qpdh;
	}

	public void setQpdh(String qpdh) {
		this.qpdh = qpdh;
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

	public String getYdsj() {
		return ydsj;
	}

	public void setYdsj(String ydsj) {
		this.ydsj = ydsj;
	}

	public String getCwyy() {
		return cwyy;
	}

	public void setCwyy(String cwyy) {
		this.cwyy = cwyy;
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

	/**
	 * The permission flags (sfqx, sfzf, sfgq, sftp, sfss) are text, not booleans. This class gives
	 * their values no meaning, so callers compare the strings themselves.
	 */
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

	public String getSfss() {
		return sfss;
	}

	public void setSfss(String sfss) {
		this.sfss = sfss;
	}

	public String getSpzt() {
		return spzt;
	}

	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}

	public String getSpzw() {
		return spzw;
	}

	public void setSpzw(String spzw) {
		this.spzw = spzw;
	}

	public String getSfypbz() {
		return sfypbz;
	}

	public void setSfypbz(String sfypbz) {
		this.sfypbz = sfypbz;
	}
	
	

}
