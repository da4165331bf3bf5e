/*
 * Request with no fields of its own beyond those of BaseRequest.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class LocationRequest extends BaseRequest {
}
