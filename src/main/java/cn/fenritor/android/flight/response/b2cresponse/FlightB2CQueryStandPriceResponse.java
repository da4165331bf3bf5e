/*
 * Carries a standard-price query reply as the list pfl of FlightB2CQueryStandPriceResponseInfoList
 * entries, next to what it inherits from BaseResponse, with no logic beyond its accessors.
 */
package cn.fenritor.android.flight.response.b2cresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2centity.FlightB2CQueryStandPriceResponseInfoList;

import java.util.List;

public class FlightB2CQueryStandPriceResponse extends BaseResponse {
   private List<FlightB2CQueryStandPriceResponseInfoList> pfl ;

	public List<FlightB2CQueryStandPriceResponseInfoList> getPfl() {
		return pfl;
	}

	public void setPfl(List<FlightB2CQueryStandPriceResponseInfoList> pfl) {
		this.pfl = pfl;
	} 
   
}
