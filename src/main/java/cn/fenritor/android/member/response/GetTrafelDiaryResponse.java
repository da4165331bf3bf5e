/*
 * Response with a member's travel preferences (favourite cabin, flight, route, destination, trip,
 * partner airline, card and hotel) plus three further string fields. Every value is plain text,
 * and each getter returns exactly what its setter stored. A fixed serialization version id lets
 * stored copies be read back after fields are added.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class GetTrafelDiaryResponse extends BaseResponse {
	/**
	 * Fixed at 1 so Java serialization compares an unchanged id on read instead of rejecting
	 * copies written before a compatible field change.
	 */
	private static final long serialVersionUID = 1L;
	private String fnu;
	private String fyt;
	private String fds;
	/***
	 * 喜好舱位
	 */
	private String chc;
	/***
	 * 喜好航班
	 */
	private String chh;
	/***
	 * 喜好航线
	 */
	private String chn;
	/*** 最常去的地方 */
	private String mrg;
	/*** 最喜爱的出游 */
	private String mtp;
	/*** 最喜欢搭乘的联营航空公司 */
	private String mal;
	/*** 使用最多的信用卡名称 */
	private String mct;
	/*** 最喜爱下榻的酒店 */
	private String mht;

	public String getFnu() {
		return fnu;
	}

	public void setFnu(String fnu) {
		this.fnu = fnu;
	}

	public String getFyt() {
		return fyt;
	}

	public void setFyt(String fyt) {
		this.fyt = fyt;
	}

	public String getFds() {
		return fds;
	}

	public void setFds(String fds) {
		this.fds = fds;
	}

	public String getChc() {
		return chc;
	}

	public void setChc(String chc) {
		this.chc = chc;
	}

	public String getChh() {
		return chh;
	}

	public void setChh(String chh) {
		this.chh = chh;
	}

	public String getChn() {
		return chn;
	}

	public void setChn(String chn) {
		this.chn = chn;
	}

	public String getMrg() {
		return mrg;
	}

	public void setMrg(String mrg) {
		this.mrg = mrg;
	}

	public String getMtp() {
		return mtp;
	}

	public void setMtp(String mtp) {
		this.mtp = mtp;
	}

	public String getMal() {
		return mal;
	}

	public void setMal(String mal) {
		this.mal = mal;
	}

	public String getMct() {
		return mct;
	}

	public void setMct(String mct) {
		this.mct = mct;
	}

	public String getMht() {
		return mht;
	}

	public void setMht(String mht) {
		this.mht = mht;
	}

}
