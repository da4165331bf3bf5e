package cn.fenritor.android.member.request.b2g;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 差旅足迹: the member is named by the ids of BaseRequest.
 */
public class GetTravelDiaryRequest extends BaseRequest {

}
