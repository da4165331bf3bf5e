package cn.fenritor.android.flightdynamic.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Asks for the flights the member follows; the member goes with the base request.
 */
public class AttentionB2GFlightScheduleRequrst extends BaseRequest {
}
