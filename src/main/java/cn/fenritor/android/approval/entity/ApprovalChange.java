package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * One thing an approved application can change (extend the dates, raise the budget, add
 * travellers, add a destination), by its code, and whether it is ticked.
 */
public class ApprovalChange implements Serializable {

	private String changeThing;	// 变更事项
	private String code;	// 变更事项编码 4延期 5增加人员 6增加预算 7增加目的地
	private boolean isCheck;

	public String getChangeThing() {
		return changeThing;
	}

	public void setChangeThing(String changeThing) {
		this.changeThing = changeThing;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean check) {
		this.isCheck = check;
	}

}
