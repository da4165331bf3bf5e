/*
 * Carries the list of stop-over stations for a train as PassStationBen entries on top of
 * BaseResponse; the getter returns the same list reference the setter stored.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.PassStationBen;

import java.util.List;

public class GetPassStationResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private List<PassStationBen> jtjh;// 经停车站list
	public List<PassStationBen> getJtjh() {
		return jtjh;
	}
	public void setJtjh(List<PassStationBen> jtjh) {
		this.jtjh = jtjh;
	}
}
