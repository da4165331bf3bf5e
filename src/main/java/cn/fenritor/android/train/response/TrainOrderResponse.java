/*
 * Extends BaseResponse with ddjh, a list of TrainDddxBen entries, read and written through plain
 * accessors with no other logic.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.TrainDddxBen;

import java.util.List;

public class TrainOrderResponse extends BaseResponse {
	private List<TrainDddxBen> ddjh;

	public List<TrainDddxBen> getDdjh() {
		return ddjh;
	}

	public void setDdjh(List<TrainDddxBen> ddjh) {
		this.ddjh = ddjh;
	}
	
	
}
