/*
 * Carries a list of Rank records in zjjh on top of BaseResponse, with a plain getter and setter
 * and no other logic.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.b2gentity.Rank;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

public class GetMemberRanksResponse extends BaseResponse{
private ArrayList<Rank> zjjh;

public ArrayList<Rank> getZjjh() {
	return zjjh;
}

public void setZjjh(ArrayList<Rank> zjjh) {
	this.zjjh = zjjh;
}

}
