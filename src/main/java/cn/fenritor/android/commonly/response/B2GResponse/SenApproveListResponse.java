package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Response with no fields of its own beyond those of BaseResponse.
 */
public class SenApproveListResponse extends BaseResponse {
}
