/*
 * Response holding four string fields plus a list of allowance entries. Nothing in the class keeps
 * the four strings consistent with the list's contents.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.MemberCentAllowanceListInfo;

import java.util.List;

public class MemberCentAllowanceListResponse extends BaseResponse {

	private String wshxj;

	private String yshxj;

	private String yffxj;

	private String zccts;

	/**
	 * 补助集合
	 */
	private List<MemberCentAllowanceListInfo> bzjhList;

	public String getWshxj() {
		return wshxj;
	}

	public void setWshxj(String wshxj) {
		this.wshxj = wshxj;
	}

	public String getYshxj() {
		return yshxj;
	}

	public void setYshxj(String yshxj) {
		this.yshxj = yshxj;
	}

	public String getYffxj() {
		return yffxj;
	}

	public void setYffxj(String yffxj) {
		this.yffxj = yffxj;
	}

	public String getZccts() {
		return zccts;
	}

	public void setZccts(String zccts) {
		this.zccts = zccts;
	}

	/**
	 * Returns the stored reference itself, null until set, so a caller that edits it changes this
	 * response's list.
	 */
	public List<MemberCentAllowanceListInfo> getBzjhList() {
		return bzjhList;
	}

	public void setBzjhList(List<MemberCentAllowanceListInfo> bzjhList) {
		this.bzjhList = bzjhList;
	}

}
