package cn.fenritor.android.member.fragment;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 删除常用旅客: the passenger is named by the clkid of BaseRequest.
 */
public class ModifyCommonContactRequest extends BaseRequest {

}
