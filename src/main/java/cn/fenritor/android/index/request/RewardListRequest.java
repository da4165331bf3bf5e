/*
 * Request body for the reward list, adding only the reward type jllx to what BaseRequest carries.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 奖励列表: jllx reward type.
 */
public class RewardListRequest extends BaseRequest {

    private String jllx;

    public String getJllx() {
        return jllx;
    }

    public void setJllx(String jllx) {
        this.jllx = jllx;
    }
}
