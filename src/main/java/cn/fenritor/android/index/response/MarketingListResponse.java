/*
 * Adds a single List of MarketingListinfos to BaseResponse, typed as the List interface so any
 * list implementation can be stored by reference.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MarketingListinfos;

import java.util.List;

public class MarketingListResponse extends BaseResponse {

	private List<MarketingListinfos> hdjjh;

	public List<MarketingListinfos> getHdjjh() {
		return hdjjh;
	}

	public void setHdjjh(List<MarketingListinfos> hdjjh) {
		this.hdjjh = hdjjh;
	}
}
