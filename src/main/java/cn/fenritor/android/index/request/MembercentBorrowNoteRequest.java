/*
 * Carries one type code, lx, on top of the BaseRequest fields; it stays null until it is set.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MembercentBorrowNoteRequest extends BaseRequest {
	
	/**
	 * 状态  jx借出 jr借入
	 */
	private String lx;

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}
	
 
	
}
