/*
 * Reply that carries the yhjjh list of MemberCentTicketListinfo entries, from the index package,
 * together with the status fields inherited from BaseResponse.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.index.entity.MemberCentTicketListinfo;

import java.util.ArrayList;

public class QueryShareCouponLotResponse extends BaseResponse {
    private ArrayList<MemberCentTicketListinfo> yhjjh;

    public ArrayList<MemberCentTicketListinfo> getYhjjh() {
        return yhjjh;
    }

    public void setYhjjh(ArrayList<MemberCentTicketListinfo> yhjjh) {
        this.yhjjh = yhjjh;
    }


}
