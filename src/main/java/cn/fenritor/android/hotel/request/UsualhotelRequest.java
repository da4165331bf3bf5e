/*
 * Declares no members, so an instance carries only what BaseRequest defines.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class UsualhotelRequest extends BaseRequest {
}
