/*
 * Extends BaseResponse with a list of AirportServiceProduct entries under the name cpjh.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

public class GetAirSerProductResponse extends BaseResponse {
	/**
	 * Declared without private, so classes in this package can reach cpjh directly, bypassing the
	 * accessors.
	 */
	ArrayList<AirportServiceProduct> cpjh;
	public ArrayList<AirportServiceProduct> getCpjh() {
		return cpjh;
	}

	public void setCpjh(ArrayList<AirportServiceProduct> cpjh) {
		this.cpjh = cpjh;
	}
}
