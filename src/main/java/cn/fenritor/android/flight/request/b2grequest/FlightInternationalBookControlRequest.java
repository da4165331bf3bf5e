/*
 * Empty request type that adds no fields or behavior to BaseRequest.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class FlightInternationalBookControlRequest extends BaseRequest {
}
