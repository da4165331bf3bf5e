/*
 * Carries a single list of DestinationClassification objects, reached through plain accessors.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.DestinationClassification;

import java.util.ArrayList;

/**
 * FileName: TravelSearchCommendDestinationResponse.java
 * Description: 推荐目的地Response
 */
public class TravelSearchCommendDestinationResponse extends BaseResponse{
	
	/**
	 * Null until setMddfljh runs; the getter returns the same list that was set.
	 */
	private ArrayList<DestinationClassification> mddfljh;//目的地分类集合
	public ArrayList<DestinationClassification> getMddfljh() {
		return mddfljh;
	}
	public void setMddfljh(ArrayList<DestinationClassification> mddfljh) {
		this.mddfljh = mddfljh;
	}
	
}
