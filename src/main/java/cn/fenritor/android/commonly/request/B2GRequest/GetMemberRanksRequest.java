/*
 * Request type that adds no fields or methods to BaseRequest.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetMemberRanksRequest extends BaseRequest {
}
