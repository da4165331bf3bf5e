/*
 * Carries two lists, rmflList and mddfljh, through plain getters and setters. The fields are
 * declared after the methods that use them, which Java permits.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.TravelKeywordCitySeperateinfos;
import cn.fenritor.android.travel.entity.TravelKeywordHotSeperateinfos;

import java.util.List;

public class TravelKeywordNewSearchResponse extends BaseResponse {

	/**搜索热门
	 * @return rmflList
	 */
	public List<TravelKeywordHotSeperateinfos> getRmflList() {
		return rmflList;
	}
	/**
	 * @param rmflList 要设置的 rmflList
	 */
	public void setRmflList(List<TravelKeywordHotSeperateinfos> rmflList) {
		this.rmflList = rmflList;
	}
	/**目的地分类
	 * @return mddfljh
	 */
	public List<TravelKeywordCitySeperateinfos> getMddfljh() {
		return mddfljh;
	}
	/**
	 * @param mddfljh 要设置的 mddfljh
	 */
	public void setMddfljh(List<TravelKeywordCitySeperateinfos> mddfljh) {
		this.mddfljh = mddfljh;
	}
	/**
	 * Both lists stay null until their setters run, and the getters return the stored reference as
	 * it is.
	 */
	private List<TravelKeywordHotSeperateinfos> rmflList;
	private List<TravelKeywordCitySeperateinfos> mddfljh;
}
