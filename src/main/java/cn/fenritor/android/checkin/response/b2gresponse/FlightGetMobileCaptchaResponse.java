/*
 * Declares nothing of its own; only the fields inherited from BaseResponse come back.
 */
package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightGetMobileCaptchaResponse extends BaseResponse {
}
