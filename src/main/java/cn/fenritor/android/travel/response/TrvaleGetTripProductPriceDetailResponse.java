/*
 * Extends BaseResponse with a list of TeamInfo entries; the getter returns the held list itself,
 * so callers share it and can change it.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.TeamInfo;

import java.util.ArrayList;

/**
 * 产品团期报价详情：每个团期一条，带成人价和儿童价；团期集合未返回时为 null
 */
public class TrvaleGetTripProductPriceDetailResponse extends BaseResponse {
	private ArrayList<TeamInfo> tdxxjh;// 团期信息集合

	public ArrayList<TeamInfo> getTdxxjh() {
		return tdxxjh;
	}

	public void setTdxxjh(ArrayList<TeamInfo> tdxxjh) {
		this.tdxxjh = tdxxjh;
	}
}
