/*
 * Carries the summary of the application behind a change request: applicant, application time,
 * trip start and end dates, origin, destination, trip type name, project name, purpose and budget,
 * all as strings, plus the list of travellers. It has only getters and setters, with no checks or
 * defaults, so any field may be null as received.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The travel application that a change request belongs to.
 */
public class TravelAndApprovalBgApplyinfo implements Serializable {

	private String sqr;	// 申请人
	private String sqsj;	// 申请时间
	private String ccrqs;	// 出差日期起
	private String ccrqz;	// 出差日期止
	private String cfd;	// 出发地
	private String mdd;	// 目的地
	private String cclxmc;	// 出差类型名称
	private String xmmc;	// 项目名称
	private String ccsy;	// 出差事由
	/**
	 * The budget is text, so any sum or comparison needs parsing first.
	 */
	private String ysfy;	// 预算费用
	/**
	 * Not initialised, so it is null unless set. Check for null before iterating.
	 */
	private List<TravelAndApprovalAddApplyPeopleinfos> cxrjh;	// 出行人集合

	public String getSqr() {
		return sqr;
	}

	public void setSqr(String sqr) {
		this.sqr = sqr;
	}

	public String getSqsj() {
		return sqsj;
	}

	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}

	public String getCcrqs() {
		return ccrqs;
	}

	public void setCcrqs(String ccrqs) {
		this.ccrqs = ccrqs;
	}

	public String getCcrqz() {
		return ccrqz;
	}

	public void setCcrqz(String ccrqz) {
		this.ccrqz = ccrqz;
	}

	public String getCfd() {
		return cfd;
	}

	public void setCfd(String cfd) {
		this.cfd = cfd;
	}

	public String getMdd() {
		return mdd;
	}

	public void setMdd(String mdd) {
		this.mdd = mdd;
	}

	public String getCclxmc() {
		return cclxmc;
	}

	public void setCclxmc(String cclxmc) {
		this.cclxmc = cclxmc;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getCcsy() {
		return ccsy;
	}

	public void setCcsy(String ccsy) {
		this.ccsy = ccsy;
	}

	public String getYsfy() {
		return ysfy;
	}

	public void setYsfy(String ysfy) {
		this.ysfy = ysfy;
	}

	public List<TravelAndApprovalAddApplyPeopleinfos> getCxrjh() {
		return cxrjh;
	}

	public void setCxrjh(List<TravelAndApprovalAddApplyPeopleinfos> cxrjh) {
		this.cxrjh = cxrjh;
	}

}
