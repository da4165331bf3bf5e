package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 景区自动支付响应
 * */
public class SceneryAutoPayResponse extends BaseResponse{
}
