/*
 * Carries the result of a car-model product search: the full model list (cxlist) and a ride
 * description (xcsm), kept as set. It can also split the models into two filtered lists by each
 * model's product-type id. Each filter builds a new list on every call, so adding to or removing
 * from a returned list leaves cxlist unchanged, though the model objects are shared.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.CarModelInfo;

import java.util.ArrayList;

//搜索车型产品列表
public class SearchCarProductListResponse extends BaseResponse{
    /**
     * 车型信息
     */
    private ArrayList<CarModelInfo> cxlist;

    /**
     * 乘车说明
     */
    private String xcsm;

    public ArrayList<CarModelInfo> getCxlist() {
        return cxlist;
    }

    public void setCxlist(ArrayList<CarModelInfo> cxlist) {
        this.cxlist = cxlist;
    }

    public String getXcsm() {
        return xcsm;
    }

    public void setXcsm(String xcsm) {
        this.xcsm = xcsm;
    }

    /**
     * 标准车型列表
     * @return
     */
    public ArrayList<CarModelInfo> getStanderdCxlist(){
        ArrayList<CarModelInfo> standrads = new ArrayList<CarModelInfo>();
        // A null cxlist yields an empty list, never null, so callers can iterate the result
        // directly.
        if (cxlist != null) {
            for (int i = 0; i < cxlist.size(); i++) {
                CarModelInfo carModelInfo = cxlist.get(i);
                // Writing the literal first keeps a null id from throwing. That model is simply
                // skipped.
                if ("1".equals(carModelInfo.getCplxid())) {
                    standrads.add(carModelInfo);
                }

            }
        }
        return standrads;
    }

    /**
     * 豪华车型列表
     * @return
     */
    public ArrayList<CarModelInfo> getLuxuryCxlist(){
        ArrayList<CarModelInfo> luxurys = new ArrayList<CarModelInfo>();
        if (cxlist != null) {
            for (int i = 0; i < cxlist.size(); i++) {
                CarModelInfo carModelInfo = cxlist.get(i);
                // Only id "2" lands here. With ids "1", "2" and "3", the "3" model appears in
                // neither list.
                if ("2".equals(carModelInfo.getCplxid())) {
                    luxurys.add(carModelInfo);
                }
            }
        }
        return luxurys;
    }
}
