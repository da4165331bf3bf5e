/*
 * Response data that adds a list of PointsDetailsSearch entries, jfjh, and a total, sjzts, to
 * BaseResponse.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.PointsDetailsSearch;

import java.util.ArrayList;

public class PointsDetailsSearchResponse extends BaseResponse {
	/**
	 * Held as a String, so callers must parse it before doing any arithmetic; it is set separately
	 * from jfjh and is never derived from that list's size.
	 */
	private String sjzts;//数据总条数
	private ArrayList<PointsDetailsSearch> jfjh;

	public String getSjzts() {
		return sjzts;
	}

	public void setSjzts(String sjzts) {
		this.sjzts = sjzts;
	}

	public ArrayList<PointsDetailsSearch> getJfjh() {
		return jfjh;
	}

	public void setJfjh(ArrayList<PointsDetailsSearch> jfjh) {
		this.jfjh = jfjh;
	}

}
