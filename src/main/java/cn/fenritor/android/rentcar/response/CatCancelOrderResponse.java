/*
 * Wraps the ddjh list of CancelOrderBen entries from a reply; the getter returns the stored list
 * itself, which is null until set.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.CancelOrderBen;

import java.util.List;

public class CatCancelOrderResponse extends BaseResponse {
	private List<CancelOrderBen> ddjh;

	public List<CancelOrderBen> getDdjh() {
		return ddjh;
	}

	public void setDdjh(List<CancelOrderBen> ddjh) {
		this.ddjh = ddjh;
	}
}
