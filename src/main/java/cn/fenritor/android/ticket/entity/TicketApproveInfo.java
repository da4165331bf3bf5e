/*
 * Serializable approval record with three string fields (a status code, a needs-approval flag and
 * the status name), each with plain accessors.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 审批信息
 */
public class TicketApproveInfo implements Serializable {

	private String spzt;//审批状态 
	/**
	 * The flag is a string, so test it by text comparison rather than as a boolean.
	 */
	private String sfxysp;//是否需要审批	
	private String spztmc;//审批状态名称
	public String getSpzt() {
		return spzt;
	}
	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}
	public String getSfxysp() {
		return sfxysp;
	}
	public void setSfxysp(String sfxysp) {
		this.sfxysp = sfxysp;
	}
	public String getSpztmc() {
		return spztmc;
	}
	public void setSpztmc(String spztmc) {
		this.spztmc = spztmc;
	}
	
}
