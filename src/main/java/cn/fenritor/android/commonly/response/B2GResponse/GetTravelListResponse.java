/*
 * Carries TravelListInfo records in sqdjh and the count sjzts, with plain accessors.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class GetTravelListResponse extends BaseResponse{
private List<TravelListInfo> sqdjh;
/**
 * A primitive int, so it reads 0 rather than null until set, and nothing links it to sqdjh.size().
 */
private int sjzts;
public List<TravelListInfo> getSqdjh() {
	return sqdjh;
}
public void setSqdjh(List<TravelListInfo> sqdjh) {
	this.sqdjh = sqdjh;
}
public int getSjzts() {
	return sjzts;
}
public void setSjzts(int sjzts) {
	this.sjzts = sjzts;
}

}
