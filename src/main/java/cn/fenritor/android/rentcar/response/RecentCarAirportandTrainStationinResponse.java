/*
 * Response bean holding a single czjh list of RecentCarAirportandTrainStationinfo entries. The
 * getter returns the stored list itself, so a caller that changes it changes this response. The
 * list is null until the setter runs.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.RecentCarAirportandTrainStationinfo;

import java.util.List;

public class RecentCarAirportandTrainStationinResponse extends BaseResponse {
	private List<RecentCarAirportandTrainStationinfo> czjh;

	public List<RecentCarAirportandTrainStationinfo> getCzjh() {
		return czjh;
	}

	public void setCzjh(List<RecentCarAirportandTrainStationinfo> czjh) {
		this.czjh = czjh;
	}

}
