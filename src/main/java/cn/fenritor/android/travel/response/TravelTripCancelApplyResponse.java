/*
 * Adds nothing to BaseResponse; callers use only its inherited members.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TravelTripCancelApplyResponse extends BaseResponse{
	
}
