package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One order (or fee line) inside a reimbursement row or a trip date: its business type, amounts and
 * invoices. isCheck marks it as chosen for the claim.
 */
public class TravelAndApprovalDetailOrderinfos implements Serializable {

	private String ywlx;	// 业务类型 01001机票 03001酒店 06001火车票 ...
	private String ywdh;	// 业务单号
	private String sqdh;	// 申请单号
	private String mxid;	// 明细id
	private String cxrq;	// 出行日期
	private String xcxx;	// 行程信息
	private String fyje;	// 费用金额
	private String fpje;	// 票面金额
	private String fwf;	// 服务费
	private String sfgsyj;	// 是否公司月结 1是
	private String bxzt;	// 报销状态
	private String note;	// 备注
	private List<TravelAndApprovalAddFpurlinfos> bxfpjh;	// 报销发票集合
	private boolean isCheck;

	public String getYwlx() {
		return ywlx;
	}

	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}

	public String getYwdh() {
		return ywdh;
	}

	public void setYwdh(String ywdh) {
		this.ywdh = ywdh;
	}

	public String getSqdh() {
		return sqdh;
	}

	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}

	public String getMxid() {
		return mxid;
	}

	public void setMxid(String mxid) {
		this.mxid = mxid;
	}

	public String getCxrq() {
		return cxrq;
	}

	public void setCxrq(String cxrq) {
		this.cxrq = cxrq;
	}

	public String getXcxx() {
		return xcxx;
	}

	public void setXcxx(String xcxx) {
		this.xcxx = xcxx;
	}

	public String getFyje() {
		return fyje;
	}

	public void setFyje(String fyje) {
		this.fyje = fyje;
	}

	public String getFpje() {
		return fpje;
	}

	public void setFpje(String fpje) {
		this.fpje = fpje;
	}

	public String getFwf() {
		return fwf;
	}

	public void setFwf(String fwf) {
		this.fwf = fwf;
	}

	public String getSfgsyj() {
		return sfgsyj;
	}

	public void setSfgsyj(String sfgsyj) {
		this.sfgsyj = sfgsyj;
	}

	public String getBxzt() {
		return bxzt;
	}

	public void setBxzt(String bxzt) {
		this.bxzt = bxzt;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public List<TravelAndApprovalAddFpurlinfos> getBxfpjh() {
		return bxfpjh;
	}

	public void setBxfpjh(List<TravelAndApprovalAddFpurlinfos> bxfpjh) {
		this.bxfpjh = bxfpjh;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean check) {
		this.isCheck = check;
	}

}
