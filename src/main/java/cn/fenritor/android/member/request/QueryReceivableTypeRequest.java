package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 查询当前可领取的优惠券类型
 */
public class QueryReceivableTypeRequest extends BaseRequest{

}
