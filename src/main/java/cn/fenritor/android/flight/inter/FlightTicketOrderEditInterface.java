/*
 * Three void callbacks for an order-edit screen: one passes an insurance price and count as
 * doubles, one a list of Contact objects, and one a journey price with a click flag and
 * delivery-type info.
 */
package cn.fenritor.android.flight.inter;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketDeliveryTypeInfo;

import java.util.List;

public interface FlightTicketOrderEditInterface {
    void refreshInsurancePriceAndCount(double price, double count);
    void refreshOrderEditContacts(List<Contact> contacts);
    void refreshJourneyPrice(double journeyinfoprice, boolean isClick, FlightBookTicketDeliveryTypeInfo flightBookTicketDeliveryTypeInfo);
}
