/*
 * Holds the reply to a trip search. It extends BaseResponse with two independent lists: matching
 * Search products and related ScenicSpot entries.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.ScenicSpot;
import cn.fenritor.android.travel.entity.Search;

import java.util.ArrayList;

public class SearchTripResponse extends BaseResponse
{
    
    /**
     * 搜索结果产品列表
     */
    private ArrayList<Search> lxjh;
    /**
     * 相关景点
     */
    private ArrayList<ScenicSpot> jqjh;
    
    /**
     * @return 返回 lxjh
     */
    public ArrayList<Search> getLxjh()
    {
        // Returns the stored list itself, not a copy, so a caller that edits it changes this
        // response; it is null until setLxjh is called.
        return lxjh;
    }
    
    /**
     * @param 设置 lxjh
     */
    public void setLxjh(ArrayList<Search> lxjh)
    {
        this.lxjh = lxjh;
    }
    
    /**
     * @return 返回 jqjh
     */
    public ArrayList<ScenicSpot> getJqjh()
    {
        return jqjh;
    }
    
    /**
     * @param 设置 jqjh
     */
    public void setJqjh(ArrayList<ScenicSpot> jqjh)
    {
        this.jqjh = jqjh;
    }
    
}
