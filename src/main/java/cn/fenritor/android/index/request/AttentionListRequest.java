package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 关注的订单列表: paged by start and count of BaseRequest.
 */
public class AttentionListRequest extends BaseRequest {

}
