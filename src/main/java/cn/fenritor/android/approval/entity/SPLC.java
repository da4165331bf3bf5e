package cn.fenritor.android.approval.entity;

import java.util.ArrayList;

public class SPLC {
	private String gzmc;//规则名称
	/**
	 * Approvers for one rule; the list order presumably follows the levels in spjb but nothing
	 * here sorts it.
	 */
	private ArrayList<SPDX> sprjh;//审批人集合
	public String getGzmc() {
		return gzmc;
	}
	public void setGzmc(String gzmc) {
		this.gzmc = gzmc;
	}
	public ArrayList<SPDX> getSprjh() {
		return sprjh;
	}
	public void setSprjh(ArrayList<SPDX> sprjh) {
		this.sprjh = sprjh;
	}
	
	
}
