/*
 * Carries an insurance query reply as the list ines, next to what it inherits from BaseResponse.
 * It declares Serializable, so Java serialization also needs each list element to be serializable.
 */
package cn.fenritor.android.flight.response.b2cresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2centity.FlightB2CQueryInsuranceInfo;

import java.io.Serializable;
import java.util.List;

public class FlightB2CQueryInsuranceResponse extends BaseResponse implements Serializable {
	private List<FlightB2CQueryInsuranceInfo> ines;

	public List<FlightB2CQueryInsuranceInfo> getInes() {
		return ines;
	}

	public void setInes(List<FlightB2CQueryInsuranceInfo> ines) {
		this.ines = ines;
	}
	
}
