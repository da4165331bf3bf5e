package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class ApprovalOrder  implements Serializable{
	/**
	 * Short field names stand for the server keys noted after them, e.g. ord for sqid.
	 */
	private String ord;//sqid 申请单号
	/**
	 * Category and status are combined code-plus-label strings as listed; this class stores them
	 * unchecked.
	 */
	private String ost;	// sqlb 申请类别	20DS：订酒店20MT：订无主   票30BG：订改签	40TF：订退票 10DP：订机票	21DSMT:订酒店无主
	private String osn;// sqms 申请描述
	private String tit;// spzt 审批状态	10CSP100：	处理中20CSP200：	审批完成 30CSP300：	审批拒绝 10DCL100：	待处理
										// 20DCL200：	已处理 10DSD:已送打 20DDD:已打点
	private String dsb;//dsb 送审部 该送审类型属于1:个人，2：部门
	private String ade;
	private String ast;
	public String getOrd() {
		return ord;
	}
	public void setOrd(String ord) {
		this.ord = ord;
	}
	public String getOst() {
		return ost;
	}
	public void setOst(String ost) {
		this.ost = ost;
	}
	public String getOsn() {
		return osn;
	}
	public void setOsn(String osn) {
		this.osn = osn;
	}
	public String getTit() {
		return tit;
	}
	public void setTit(String tit) {
		this.tit = tit;
	}
	public String getDsb() {
		return dsb;
	}
	public void setDsb(String dsb) {
		this.dsb = dsb;
	}
	public String getAde() {
		return ade;
	}
	public void setAde(String ade) {
		this.ade = ade;
	}
	public String getAst() {
		return ast;
	}
	public void setAst(String ast) {
		this.ast = ast;
	}
	
}
