/*
 * Declares no members, so only BaseResponse state applies here.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TravelUpdateTripOrderResponse extends BaseResponse {
}
