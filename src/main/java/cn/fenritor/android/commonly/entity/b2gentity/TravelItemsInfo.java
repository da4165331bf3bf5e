/*
 * A serializable holder for one trip item. It keeps screen-only fields for the trip-reason button
 * state, the traveller count and the reason text, a rule-violation flag with its description, and
 * the traveller's department, city and company codes and names. Each field is reached only through
 * a plain getter and setter pair, with no checks and no derived values.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

/**
 * All fields are String or boolean, so instances serialize with no custom serialization code.
 */
public class TravelItemsInfo implements Serializable {
	private String sfw;// 是否点击了行程事由按钮（只在界面显示用）
	private String trrnumber;// 出差人人数(只在界面显示用)
	private String travelitems;// 行程事由(只在界面显示用)
	/**
	 * Starts false, so a new instance reads as compliant until setIsweibei(true) is called.
	 * weibeishixiang is not cleared or checked when this flag changes.
	 */
	private boolean isweibei = false;// 是否违背（默认未不违背）
	private String weibeishixiang;// 违背事项
	private String bmn;// : "部门ID",
	private String ccn;// : "出差人所在城市三字码",
	private String cnm;// : "出差人所在城市名字",
	private String pjn;// : "出差人所在公司ID",
	private String pnm;// : "出差人所在公司名字",
	private String trr;// : "出差人"

	public String getSfw() {
		return sfw;
	}

	public void setSfw(String sfw) {
		this.sfw = sfw;
	}

	public String getTrrnumber() {
		return trrnumber;
	}

	public void setTrrnumber(String trrnumber) {
		this.trrnumber = trrnumber;
	}

	public String getTravelitems() {
		return travelitems;
	}

	public void setTravelitems(String travelitems) {
		this.travelitems = travelitems;
	}

	public boolean isIsweibei() {
		return isweibei;
	}

	public void setIsweibei(boolean isweibei) {
		this.isweibei = isweibei;
	}

	public String getWeibeishixiang() {
		return weibeishixiang;
	}

	public void setWeibeishixiang(String weibeishixiang) {
		this.weibeishixiang = weibeishixiang;
	}

	public String getBmn() {
		return bmn;
	}

	public void setBmn(String bmn) {
		this.bmn = bmn;
	}

	public String getCcn() {
		return ccn;
	}

	public void setCcn(String ccn) {
		this.ccn = ccn;
	}

	public String getCnm() {
		return cnm;
	}

	public void setCnm(String cnm) {
		this.cnm = cnm;
	}

	public String getPjn() {
		return pjn;
	}

	public void setPjn(String pjn) {
		this.pjn = pjn;
	}

	public String getPnm() {
		return pnm;
	}

	public void setPnm(String pnm) {
		this.pnm = pnm;
	}

	public String getTrr() {
		return trr;
	}

	public void setTrr(String trr) {
		this.trr = trr;
	}

}
