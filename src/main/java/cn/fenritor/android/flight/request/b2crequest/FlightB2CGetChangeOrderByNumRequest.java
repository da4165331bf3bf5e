/*
 * Holds only an endorseId string with its getter and setter. Since toXML is not overridden, the
 * inherited BaseRequest behaviour decides how it is sent.
 */
package cn.fenritor.android.flight.request.b2crequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class FlightB2CGetChangeOrderByNumRequest extends BaseRequest {
	private String endorseId;

	public String getEndorseId() {
		return endorseId;
	}

	public void setEndorseId(String endorseId) {
		this.endorseId = endorseId;
	}
}
