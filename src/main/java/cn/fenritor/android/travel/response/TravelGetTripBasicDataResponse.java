/*
 * Holds lists of RefundReason, ThemeType, PriceRange, DaysRange, PromotionType and Category
 * entries, and manages multi-select state over the Category list. addDefault puts a catch-all
 * entry at index 0. getAllChoose collects the chosen entries, and chickedList joins their names
 * for display. isNotChooseAll and isChooseAll treat index 0 as that catch-all and fall back to it
 * when nothing else, or everything else, is chosen.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.Category;
import cn.fenritor.android.travel.entity.DaysRange;
import cn.fenritor.android.travel.entity.PriceRange;
import cn.fenritor.android.travel.entity.PromotionType;
import cn.fenritor.android.travel.entity.RefundReason;
import cn.fenritor.android.travel.entity.ThemeType;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TravelGetTripBasicDataResponse extends BaseResponse
{
    private ArrayList<RefundReason> ttyyjh;

    private ArrayList<ThemeType>  ztlxjh;
    
    private ArrayList<PriceRange> jgqjjh;
    private ArrayList<DaysRange>  tsjh;
    private ArrayList<PromotionType> tjlxjh;
    private ArrayList<Category>   jtgjjh;
    
    
    
    
    public ArrayList<RefundReason> getTtyyjh()
    {
        return ttyyjh;
    }

    
    public void setTtyyjh(ArrayList<RefundReason> ttyyjh)
    {
        this.ttyyjh = ttyyjh;
    }


    public ArrayList<ThemeType> getZtlxjh()
    {
        return ztlxjh;
    }

    
    public void setZtlxjh(ArrayList<ThemeType> ztlxjh)
    {
        this.ztlxjh = ztlxjh;
    }

    /**
     * @return 返回 jgqjjh
     */
    public ArrayList<PriceRange> getJgqjjh()
    {
        return jgqjjh;
    }
    
    /**
     * @param 设置
     *            jgqjjh
     */
    public void setJgqjjh(ArrayList<PriceRange> jgqjjh)
    {
        this.jgqjjh = jgqjjh;
    }
    
    /**
     * @return 返回 tsjh
     */
    public ArrayList<DaysRange> getTsjh()
    {
        return tsjh;
    }
    
    /**
     * @param 设置
     *            tsjh
     */
    public void setTsjh(ArrayList<DaysRange> tsjh)
    {
        this.tsjh = tsjh;
    }
    
    /**
     * @return 返回 tjlxjh
     */
    public ArrayList<PromotionType> getTjlxjh()
    {
        return tjlxjh;
    }
    
    /**
     * @param 设置 tjlxjh
     */
    public void setTjlxjh(ArrayList<PromotionType> tjlxjh)
    {
        this.tjlxjh = tjlxjh;
    }
    
    /**
     * @return 返回 jtgjjh
     */
    public ArrayList<Category> getJtgjjh()
    {
        return jtgjjh;
    }
    
    /**
     * @param 设置 jtgjjh
     */
    public void setJtgjjh(ArrayList<Category> jtgjjh)
    {
        this.jtgjjh = jtgjjh;
    }
    
    public void addDefault(){
        // Does nothing on a null or empty list; otherwise each call inserts another entry at the
        // front, so calling it twice leaves two.
        if (jtgjjh==null || jtgjjh.isEmpty()) return;
        Category child = new Category("", "不限", true);
        jtgjjh.add(0, child);
    }

    public ArrayList<Category> getAllChoose()
    {
        ArrayList<Category> list = new ArrayList<Category>();
        // Always returns a new list, never null; the Category objects in it are the same ones held
        // in jtgjjh.
        if (jtgjjh==null || jtgjjh.isEmpty()) return list;
        for (Category category : jtgjjh)
        {
            if (category.isChoose()) list.add(category);
            
        }
        return list;
    }

    /**
     * Joins the getJtmc names with commas, or returns 不限 when nothing is passed.
     */
    public String chickedList(ArrayList<Category> chooses)
    {
        StringBuffer sb = new StringBuffer();;
        if (chooses==null || chooses.isEmpty()) return "不限";
        for (Category category : chooses)
        {
            sb.append(category.getJtmc()+",");
        }
        // Drops the trailing comma: names A and B build "A,B," and return "A,B".
        if (StringUtils.isNotBlank(sb.toString())) return sb.toString().substring(0, sb.length()-1);
        
        return "不限";
    }


    /**
     * 是不是没有选择全部
     * 
     * @param categories
     */
    public void isNotChooseAll(ArrayList<Category> categories,ArrayList<Category> chooses)
    {
        // The loop starts at 1 because index 0 is the catch-all; for a one-entry list the loop
        // finds nothing chosen.
        if (categories==null || categories.isEmpty()) return;
        int length = categories.size();
        for (int i = 1; i < length; i++)
        {
            if (categories.get(i).isChoose()) return;
        }
        // Reached only when no entry after index 0 is chosen, e.g. [all, A off, B off]. Here all
        // becomes chosen and the chosen list is emptied; the other entries are left as they are.
        categories.get(0).setChoose(true);
        chooses.clear();
    }
    
    /**
     * 是不是全部选中了 如果是 设置全部为选中状态，其他为非选中状态
     * 
     * @param categories
     */
    public void isChooseAll(ArrayList<Category> categories,ArrayList<Category> chooses)
    {
        if (categories==null || categories.isEmpty()) return;
        int length = categories.size();
        for (int i = 1; i < length; i++)
        {
            if (!categories.get(i).isChoose()) return;
        }
        // Every entry is chosen, e.g. [all, A on, B on]. This turns the list into [all on, A off,
        // B off] and empties the chosen list, collapsing a full selection into the catch-all.
        categories.get(0).setChoose(true);
        for (int i = 1; i < length; i++)
        {
            categories.get(i).setChoose(false);
        }
        chooses.clear();
    }
}
