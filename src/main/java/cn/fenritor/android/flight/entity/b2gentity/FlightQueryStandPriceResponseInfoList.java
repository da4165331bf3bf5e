/*
 * Wrapper for a pif list of FlightQueryStandPriceResponseInfo; the getter returns the stored list
 * itself, which is null until set.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.util.List;

public class FlightQueryStandPriceResponseInfoList{

	private List<FlightQueryStandPriceResponseInfo> pif;

	public List<FlightQueryStandPriceResponseInfo> getPif() {
		return pif;
	}

	public void setPif(List<FlightQueryStandPriceResponseInfo> pif) {
		this.pif = pif;
	}

	
	
}
