/*
 * Holds one ticket holder of a ticket order detail as seven String fields with plain accessors and
 * no checks, so values absent from the answer stay null.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 门票订单详情：取票人
 */
public class OrderDetailsTicketHolders implements Serializable {
	private String ykxm;// 游客姓名
	private String sjhm;// 手机号码
	private String zjlx;// 证件类型
	private String zjhm;// 证件号码
	private String sftp;// 是否退票，1 已退票
	/**
	 * cbzxbh and cbzxmc are set independently, so nothing here keeps the cost centre code and name
	 * in step.
	 */
	private String cbzxbh;// 成本中心编号
	private String cbzxmc;// 成本中心名称

	public String getYkxm() {
		return ykxm;
	}

	public void setYkxm(String ykxm) {
		this.ykxm = ykxm;
	}

	public String getSjhm() {
		return sjhm;
	}

	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}

	public String getZjlx() {
		return zjlx;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public String getSftp() {
		return sftp;
	}

	public void setSftp(String sftp) {
		this.sftp = sftp;
	}

	public String getCbzxbh() {
		return cbzxbh;
	}

	public void setCbzxbh(String cbzxbh) {
		this.cbzxbh = cbzxbh;
	}

	public String getCbzxmc() {
		return cbzxmc;
	}

	public void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}
}
