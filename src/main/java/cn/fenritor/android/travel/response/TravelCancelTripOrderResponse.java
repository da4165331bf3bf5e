/*
 * Reply to cancelling a trip order; it adds nothing to BaseResponse.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TravelCancelTripOrderResponse extends BaseResponse
{
}
