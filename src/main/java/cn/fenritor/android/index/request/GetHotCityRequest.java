/*
 * Adds no fields, so it carries only what BaseRequest holds.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetHotCityRequest extends BaseRequest {
}
