/*
 * Reply that adds the yhkjh list of BankHistory entries to the status and message fields it
 * inherits from BaseResponse.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.commonentity.BankHistory;

import java.util.ArrayList;

public class BankCardQueryResponse extends BaseResponse {

    private ArrayList<BankHistory> yhkjh;

    public ArrayList<BankHistory> getYhkjh() {
        return yhkjh;
    }

    public void setYhkjh(ArrayList<BankHistory> yhkjh) {
        this.yhkjh = yhkjh;
    }

}
