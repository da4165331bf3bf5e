/*
 * Holds two independent String fields, bxsm and jzsm, on top of BaseResponse, each passed through
 * its accessors unchanged.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class MembercentBorrowNoteResponse extends BaseResponse{

	private String bxsm;
	private String jzsm;
	public String getJzsm() {
		return jzsm;
	}
	public void setJzsm(String jzsm) {
		this.jzsm = jzsm;
	}
	public String getBxsm() {
		return bxsm;
	}
	public void setBxsm(String bxsm) {
		this.bxsm = bxsm;
	}
}
