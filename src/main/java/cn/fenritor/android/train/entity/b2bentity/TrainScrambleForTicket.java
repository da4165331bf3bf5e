/*
 * Records the state of a ticket-grabbing request: the grab mode in qpfs and the current train
 * number, date, seat code and seat name, all as strings with plain getters and setters. Nothing
 * checks that qpfs holds 1 or 2.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainScrambleForTicket implements Serializable{

	
	private String qpfs;//1有票时类抢2无票时候抢
	private String dqcc;//当前车次
	private String dqrq;//当前日期
	private String dqzw;//当前站位
	private String dqzwmc;//站位名称
	public String getQpfs() {
		return qpfs;
	}
	public void setQpfs(String qpfs) {
		this.qpfs = qpfs;
	}
	public String getDqcc() {
		return dqcc;
	}
	public void setDqcc(String dqcc) {
		this.dqcc = dqcc;
	}
	public String getDqrq() {
		return dqrq;
	}
	public void setDqrq(String dqrq) {
		this.dqrq = dqrq;
	}
	public String getDqzw() {
		return dqzw;
	}
	public void setDqzw(String dqzw) {
		this.dqzw = dqzw;
	}
	public String getDqzwmc() {
		return dqzwmc;
	}
	public void setDqzwmc(String dqzwmc) {
		this.dqzwmc = dqzwmc;
	}
	
	
}
