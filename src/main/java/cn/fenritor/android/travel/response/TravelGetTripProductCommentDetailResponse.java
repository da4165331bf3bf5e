/*
 * Carries the comment list for one line identified by xlbn, together with its summary values,
 * through plain getters and setters and no other logic.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.CommentObject;

import java.util.ArrayList;

/**
 * 产品点评详情response
 */
public class TravelGetTripProductCommentDetailResponse extends BaseResponse {
	/**
	 * This list stays null until setPfjh is called, and nothing checks that its size matches zts.
	 */
	private ArrayList<CommentObject> pfjh;
	private String xlbn; // 线路编号
	private String xlzp; // 线路主牌
	/**
	 * As an int, zts reads 0 when it was never set, while hpl and cyrs stay null.
	 */
	private int zts; // 评论总数
	private String hpl; // 好评率
	private String cyrs; // 成员人数

	public String getXlbn() {
		return xlbn;
	}

	public void setXlbn(String xlbn) {
		this.xlbn = xlbn;
	}
	public int getZts() {
		return zts;
	}

	public void setZts(int zts) {
		this.zts = zts;
	}

	public String getXlzp() {
		return xlzp;
	}

	public void setXlzp(String xlzp) {
		this.xlzp = xlzp;
	}

	public String getCyrs() {
		return cyrs;
	}

	public void setCyrs(String cyrs) {
		this.cyrs = cyrs;
	}

	public String getHpl() {
		return hpl;
	}

	public void setHpl(String hpl) {
		this.hpl = hpl;
	}

	public ArrayList<CommentObject> getPfjh() {
		return pfjh;
	}

	public void setPfjh(ArrayList<CommentObject> pfjh) {
		this.pfjh = pfjh;
	}
}
