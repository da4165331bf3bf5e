package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 产品类型
 *
 */
public class GetTripProductsRequest extends BaseRequest{

}
