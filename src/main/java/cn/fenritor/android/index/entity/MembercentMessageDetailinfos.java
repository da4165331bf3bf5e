/*
 * Bean that groups a list of MembercentMessage entries with four string fields and a selection
 * flag, all behind plain accessors.
 */
package cn.fenritor.android.index.entity;

import java.util.ArrayList;

public class MembercentMessageDetailinfos {
	private String fssj;
	private String lbbh;
	private String lbmc;
	private String fspt;
	/**
	 * The setter stores the caller's list reference as it is and the getter returns that same
	 * reference, so both sides see edits made through either one. The field is null until it is
	 * set.
	 */
	private ArrayList<MembercentMessage> xxlxjh;
	/**
	 * Defaults to false. Because the accessors are named isCheck and setCheck, bean-style tools
	 * see this as a property called check.
	 */
	private boolean isCheck;
	public String getFssj() {
		return fssj;
	}
	public void setFssj(String fssj) {
		this.fssj = fssj;
	}
	public String getLbbh() {
		return lbbh;
	}
	public void setLbbh(String lbbh) {
		this.lbbh = lbbh;
	}
	public String getLbmc() {
		return lbmc;
	}
	public void setLbmc(String lbmc) {
		this.lbmc = lbmc;
	}
	public ArrayList<MembercentMessage> getXxlxjh() {
		return xxlxjh;
	}
	public void setXxlxjh(ArrayList<MembercentMessage> xxlxjh) {
		this.xxlxjh = xxlxjh;
	}
	public String getFspt() {
		return fspt;
	}
	public void setFspt(String fspt) {
		this.fspt = fspt;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	
}
