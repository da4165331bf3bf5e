/*
 * Holds one account transaction as strings and turns its status code into a display label.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class DepositBill implements Serializable{
	private String lx;//流向（0流出1流入）
	private String ms;//交易描述
	private String je;//交易金额
	private String sj;//交易时间
	private String jyzt;//交易状态
	private String zhye;//账户余额
	private String lsh;//交易流水号
	private String fkfs;//付款方式
	public String getLx() {
		return lx;
	}
	public void setLx(String lx) {
		this.lx = lx;
	}
	public String getMs() {
		return ms;
	}
	public void setMs(String ms) {
		this.ms = ms;
	}
	public String getJe() {
		return je;
	}
	public void setJe(String je) {
		this.je = je;
	}
	public String getSj() {
		return sj;
	}
	public void setSj(String sj) {
		this.sj = sj;
	}
	public String getJyzt() {
		return jyzt;
	}
	public void setJyzt(String jyzt) {
		this.jyzt = jyzt;
	}
	public String getZhye() {
		return zhye;
	}
	
	public String getLsh() {
		return lsh;
	}
	public void setLsh(String lsh) {
		this.lsh = lsh;
	}
	
	public String getFkfs() {
		return fkfs;
	}
	public void setFkfs(String fkfs) {
		this.fkfs = fkfs;
	}
	public void setZhye(String zhye) {
		this.zhye = zhye;
	}
	/**
	 * jyzt "1" gives 交易成功 and "0" gives 交易失败. Any other code, null included, gives an empty
	 * string.
	 */
	public String formatZt(){
		StringBuilder zt=new StringBuilder();
		if("1".equals(jyzt)){
			zt.append("交易成功");
		}else if("0".equals(jyzt)){
			zt.append("交易失败");
		}
		return zt.toString();
	}
}
