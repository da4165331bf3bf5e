/*
 * Holds the reply to a custom travel demand order search. It extends BaseResponse with a list of
 * DemandOrder entries and a total count, both filled and read through plain getters and setters.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.DemandOrder;

import java.util.ArrayList;

public class SearchCustomTravelDemandOrdersResponse extends BaseResponse
{
    
    /**
     * 定制需求的订单列表信息
     */
    private ArrayList<DemandOrder> xqdxxjh;
    /**
     * 定制需求的订单总记录数
     */
    private String zts;
    
    /**
     * @return 返回 xqdxxjh
     */
    public ArrayList<DemandOrder> getXqdxxjh()
    {
        return xqdxxjh;
    }
    
    /**
     * @param 设置 xqdxxjh
     */
    public void setXqdxxjh(ArrayList<DemandOrder> xqdxxjh)
    {
        this.xqdxxjh = xqdxxjh;
    }
    
    /**
     * @return 返回 zts
     */
    public String getZts()
    {
        return zts;
    }
    
    /**
     * @param 设置 zts
     */
    public void setZts(String zts)
    {
        this.zts = zts;
    }
    
}
