/*
 * Wraps the czjh list of GetStastionBen entries from a reply; the getter returns the stored list
 * itself, which is null until set.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.GetStastionBen;

import java.util.List;

public class CarGetStationResponse extends BaseResponse {
	private List<GetStastionBen> czjh;

	public List<GetStastionBen> getCzjh() {
		return czjh;
	}

	public void setCzjh(List<GetStastionBen> czjh) {
		this.czjh = czjh;
	}
}
