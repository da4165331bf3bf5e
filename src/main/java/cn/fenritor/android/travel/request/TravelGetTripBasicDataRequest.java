package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 旅游基础数据（退团原因、主题、价格区间、天数、推荐类型、交通工具）请求，只带公共字段
 */
public class TravelGetTripBasicDataRequest extends BaseRequest {
}
