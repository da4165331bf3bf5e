/*
 * Holds borrow and reimbursement counts and totals plus the jzbxjh list. fromatScreenData selects
 * the entries whose own isDateBetween check accepts a given start and end. Counts and totals are
 * strings, so any arithmetic on them needs parsing by the reader.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravalAndApprovalBorrowReimbursementInfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

/**
 * 差旅审批列表返回实体
 */
public class TravalAndApprovalBorrowReimbursementResponse extends BaseResponse{
private String jzds;//借支条数
private String jzze;//借支总额
private String bxds;//报销单数
private String bxze;//报销总额
private ArrayList<TravalAndApprovalBorrowReimbursementInfos> jzbxjh;//借支报销信息
public String getJzds() {
	return jzds;
}
public void setJzds(String jzds) {
	this.jzds = jzds;
}
public String getJzze() {
	return jzze;
}
public void setJzze(String jzze) {
	this.jzze = jzze;
}
public String getBxds() {
	return bxds;
}
public void setBxds(String bxds) {
	this.bxds = bxds;
}
public String getBxze() {
	return bxze;
}
public void setBxze(String bxze) {
	this.bxze = bxze;
}
public ArrayList<TravalAndApprovalBorrowReimbursementInfos> getJzbxjh() {
	return jzbxjh;
}
public void setJzbxjh(ArrayList<TravalAndApprovalBorrowReimbursementInfos> jzbxjh) {
	this.jzbxjh = jzbxjh;
}
/**
 * Builds a new list and leaves jzbxjh untouched; null entries are skipped and order is kept. It
 * returns an empty list, never null, when jzbxjh is null or empty. Kept elements are the same
 * objects, not copies, and start and end are passed on unchanged to each entry.
 */
public ArrayList<TravalAndApprovalBorrowReimbursementInfos> fromatScreenData(String start,String end){
	ArrayList<TravalAndApprovalBorrowReimbursementInfos> datas=new ArrayList<TravalAndApprovalBorrowReimbursementInfos>();
	if (jzbxjh!=null&&!jzbxjh.isEmpty()) {
		for (TravalAndApprovalBorrowReimbursementInfos borrowReimbursementInfos : jzbxjh) {
			if (borrowReimbursementInfos!=null
					&&borrowReimbursementInfos.isDateBetween(start, end)) {
				datas.add(borrowReimbursementInfos);
			}
		}
	}
	return datas;
}
}
