/*
 * Adds only the id to send on top of BaseRequest, passed on exactly as the caller sets it.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 删除我的预约订单: id of the subscription.
 */
public class MembercentDeleteMyorderRequest extends BaseRequest {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
