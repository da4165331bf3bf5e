/*
 * Holds the reply listing hot themes, extending BaseResponse with one HotTheme list that is set
 * and read through plain accessors.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.HotTheme;

import java.util.ArrayList;

public class TravelGetHotThemeResponse extends BaseResponse
{
    
    /**
     * 周边游定制热门主题
     */
    private ArrayList<HotTheme> ztjh;
    
    /**
     * @return 返回 ztjh
     */
    public ArrayList<HotTheme> getZtjh()
    {
        // Null until setZtjh runs; the list is shared with the caller, not copied.
        return ztjh;
    }
    
    /**
     * @param 设置 ztjh
     */
    public void setZtjh(ArrayList<HotTheme> ztjh)
    {
        this.ztjh = ztjh;
    }
    
}
