/*
 * Adds no members; all of its state comes from BaseResponse.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class VisaCancelOrderResponse extends BaseResponse {
}
