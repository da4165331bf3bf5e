/*
 * Request body that marks one message as read, adding only the message id xxid to what BaseRequest
 * carries.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 单条消息已读: xxid the message id.
 */
public class MembercentMessageReadRequest extends BaseRequest {

    private String xxid;

    public String getXxid() {
        return xxid;
    }

    public void setXxid(String xxid) {
        this.xxid = xxid;
    }
}
