/*
 * Serializable holder for one bill line: seven bill-prefixed String fields for unit and total
 * figures, plus four short-named price parts, all with plain getters and setters. No total is
 * computed here, so billTotal and the other total fields hold whatever the producer set and are
 * not checked against the unit fields. Following the field comments, missing insurance or service
 * is stored as an empty string, so a reader of those fields may see "" or, if the field was never
 * set, null.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainBillDetailsBem implements Serializable{
	/**
	 * A fixed version id keeps serialized instances readable after compatible changes to the
	 * fields.
	 */
	private static final long serialVersionUID = 1L;
	private String billTicketType;//	车票类型
	private String billUnitPrice;//		单价（车票价格）
	private String billUnitInsurance;//	保险费用单价（无保险为“”）
	private String billUnitService;//		服务费用单价（无服务费为“”）
	private String billTotal;//			车票总价（单个）
	private String billTotalInsurance;//保险费用总价（无保险为“”）
	private String billTotalService;//	服务费用总价（无服务费为“”）
	
//	cpj 票面价
//	npj 政府基金
//	opj 燃油加
//	fwp 服务费
	private String cpj;
	private String npj;
	private String opj;
	private String fwp;
	
	/**
	 * All four price parts are text, so any sum of cpj, npj, opj and fwp must be parsed by the
	 * caller, which also has to handle null or empty values.
	 */
	public String getFwp() {
		return fwp;
	}
	public void setFwp(String fwp) {
		this.fwp = fwp;
	}
	public String getOpj() {
		return opj;
	}
	public void setOpj(String opj) {
		this.opj = opj;
	}
	public String getNpj() {
		return npj;
	}
	public void setNpj(String npj) {
		this.npj = npj;
	}
	public String getCpj() {
		return cpj;
	}
	public void setCpj(String cpj) {
		this.cpj = cpj;
	}
	public String getBillTicketType() {
		return billTicketType;
	}
	public void setBillTicketType(String billTicketType) {
		this.billTicketType = billTicketType;
	}
	public String getBillUnitPrice() {
		return billUnitPrice;
	}
	public void setBillUnitPrice(String billUnitPrice) {
		this.billUnitPrice = billUnitPrice;
	}
	public String getBillUnitInsurance() {
		return billUnitInsurance;
	}
	public void setBillUnitInsurance(String billUnitInsurance) {
		this.billUnitInsurance = billUnitInsurance;
	}
	public String getBillUnitService() {
		return billUnitService;
	}
	public void setBillUnitService(String billUnitService) {
		this.billUnitService = billUnitService;
	}
	public String getBillTotal() {
		return billTotal;
	}
	public void setBillTotal(String billTotal) {
		this.billTotal = billTotal;
	}
	public String getBillTotalInsurance() {
		return billTotalInsurance;
	}
	public void setBillTotalInsurance(String billTotalInsurance) {
		this.billTotalInsurance = billTotalInsurance;
	}
	public String getBillTotalService() {
		return billTotalService;
	}
	public void setBillTotalService(String billTotalService) {
		this.billTotalService = billTotalService;
	}
}
