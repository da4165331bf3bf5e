/*
 * Holds the insurance matched to a train order: whether a specific insurance is bound on purchase
 * (bdbx, Y or N), its id and mode, an sftb value and the fee list fyjh. It has only getters and
 * setters; getFyjh returns the same ArrayList that was set, so changes made by a caller show
 * through.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.MatchTrainBxPriceInfo;

import java.util.ArrayList;

public class MatchTrainBxResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String bdbx;// 随购指定保险的情况，N不指定，Y指定
	private String bxid;// 保险id
	private String bxfs;// 保险方式
	private String sftb;
	private ArrayList<MatchTrainBxPriceInfo> fyjh;// 费用集合
	public String getBdbx() {
		return bdbx;
	}
	public void setBdbx(String bdbx) {
		this.bdbx = bdbx;
	}
	public String getBxid() {
		return bxid;
	}
	public String getBxfs() {
		return bxfs;
	}
	public void setBxfs(String bxfs) {
		this.bxfs = bxfs;
	}
	public void setBxid(String bxid) {
		this.bxid = bxid;
	}
	public ArrayList<MatchTrainBxPriceInfo> getFyjh() {
		return fyjh;
	}
	public void setFyjh(ArrayList<MatchTrainBxPriceInfo> fyjh) {
		this.fyjh = fyjh;
	}
	public String getSftb() {
		return sftb;
	}
	public void setSftb(String sftb) {
		this.sftb = sftb;
	}
	
}
