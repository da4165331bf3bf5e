package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 获取国内值机航空公司列表的请求实体类
 */
public class FlightGetCheckInAirwaysRequest extends BaseRequest {

}
