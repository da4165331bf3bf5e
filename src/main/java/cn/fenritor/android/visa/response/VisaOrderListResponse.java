package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaOrderListInfo;

import java.util.ArrayList;

/**
 * 签证订单列表: ddxxjh one page of orders, zts the count of all of them.
 */
public class VisaOrderListResponse extends BaseResponse {

    private ArrayList<VisaOrderListInfo> ddxxjh;
    private int zts;

    public ArrayList<VisaOrderListInfo> getDdxxjh() {
        return ddxxjh;
    }

    public void setDdxxjh(ArrayList<VisaOrderListInfo> ddxxjh) {
        this.ddxxjh = ddxxjh;
    }

    public int getZts() {
        return zts;
    }

    public void setZts(int zts) {
        this.zts = zts;
    }
}
