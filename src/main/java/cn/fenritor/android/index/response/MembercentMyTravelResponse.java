/*
 * Carries two lists, xcjh of MembercentMyTravelB2GDateinfos and rqjh of
 * MembercentMyTravelDateinfos, plus an int sjzts, on top of BaseResponse. The fields are
 * independent: sjzts is not derived from either list, and each setter stores its reference as
 * given.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MembercentMyTravelB2GDateinfos;
import cn.fenritor.android.index.entity.MembercentMyTravelDateinfos;

import java.util.List;

public class MembercentMyTravelResponse extends BaseResponse{


	private List<MembercentMyTravelB2GDateinfos> xcjh;

	public List<MembercentMyTravelB2GDateinfos> getXcjh() {
		return xcjh;
	}

	public void setXcjh(List<MembercentMyTravelB2GDateinfos> xcjh) {
		this.xcjh = xcjh;
	}

	//数据总条数
	private int sjzts;
	//订单的行程集合
	private List<MembercentMyTravelDateinfos> rqjh;
	public int getSjzts() {
		return sjzts;
	}
	public void setSjzts(int sjzts) {
		this.sjzts = sjzts;
	}
	public List<MembercentMyTravelDateinfos> getRqjh() {
		return rqjh;
	}
	public void setRqjh(List<MembercentMyTravelDateinfos> rqjh) {
		this.rqjh = rqjh;
	}
}
