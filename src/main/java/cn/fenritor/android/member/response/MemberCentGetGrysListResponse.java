/*
 * Response data that adds three separate lists of MemberCentBudget entries (bmjh, cbzxjh, xmjh)
 * and two strings (qj, ysbz) to BaseResponse. Each setter stores the reference it is given, with
 * no copy and no check, so a list that was never set reads back as null and changes made through
 * the list a setter received show up in the getter's result.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.MemberCentBudget;

import java.util.ArrayList;

public class MemberCentGetGrysListResponse extends BaseResponse {
	private ArrayList<MemberCentBudget> bmjh;
	private ArrayList<MemberCentBudget> cbzxjh;
	private String qj;
	private ArrayList<MemberCentBudget> xmjh;
	private String ysbz;

	public ArrayList<MemberCentBudget> getBmjh() {
		return bmjh;
	}

	public void setBmjh(ArrayList<MemberCentBudget> bmjh) {
		this.bmjh = bmjh;
	}

	public ArrayList<MemberCentBudget> getCbzxjh() {
		return cbzxjh;
	}

	public void setCbzxjh(ArrayList<MemberCentBudget> cbzxjh) {
		this.cbzxjh = cbzxjh;
	}

	public String getQj() {
		return qj;
	}

	public void setQj(String qj) {
		this.qj = qj;
	}

	public ArrayList<MemberCentBudget> getXmjh() {
		return xmjh;
	}

	public void setXmjh(ArrayList<MemberCentBudget> xmjh) {
		this.xmjh = xmjh;
	}

	public String getYsbz() {
		return ysbz;
	}

	public void setYsbz(String ysbz) {
		this.ysbz = ysbz;
	}

}
