package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 企业注册: only the result of BaseResponse.
 */
public class RegMemberResponse extends BaseResponse {

}
