/*
 * Wraps the hbjh list of DynamicQuickBen entries from a reply; the getter returns the stored list,
 * which is null until set.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;

import java.util.List;

public class DynamicQuickSearchResponse extends BaseResponse {
	private List<DynamicQuickBen> hbjh;

	public List<DynamicQuickBen> getHbjh() {
		return hbjh;
	}

	public void setHbjh(List<DynamicQuickBen> hbjh) {
		this.hbjh = hbjh;
	}
}
