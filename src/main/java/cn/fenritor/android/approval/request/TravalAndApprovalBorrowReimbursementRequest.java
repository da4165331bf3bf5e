/*
 * Request carrying one nyear string; the constructor fills it with the current calendar year from
 * the device clock, and setNyear can replace it.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import java.util.Calendar;

public class TravalAndApprovalBorrowReimbursementRequest extends BaseRequest {
	private String	nyear;//年份

	public TravalAndApprovalBorrowReimbursementRequest() {
		nyear = ""+Calendar.getInstance().get(Calendar.YEAR);
	}


	public String getNyear() {
		return nyear;
	}
	public void setNyear(String nyear) {
		this.nyear = nyear;
	}


}
