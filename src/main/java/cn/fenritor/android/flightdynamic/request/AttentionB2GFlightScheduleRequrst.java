package cn.fenritor.android.flightdynamic.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class AttentionB2GFlightScheduleRequrst extends BaseRequest {
}
