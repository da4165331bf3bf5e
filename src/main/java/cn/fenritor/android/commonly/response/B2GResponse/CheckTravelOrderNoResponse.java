/*
 * Declares a BaseResponse subtype that adds no fields or methods.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.response.BaseResponse;

public class CheckTravelOrderNoResponse extends BaseResponse {

}
