/*
 * Callback passing a journey price as a double, the isTzpz flag and a
 * FlightBookTicketDeliveryTypeInfo to the implementer.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketDeliveryTypeInfo;

public interface CommonJourneyInterface {
	/**
	 * isTzpz 是否同意票证的数据
	 */
	public void refreshJourneyPrice(double journeyPrice,boolean isTzpz,FlightBookTicketDeliveryTypeInfo deliveryType);
	
}
