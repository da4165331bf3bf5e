/*
 * Base class for the city caches. Subclasses fill CacheTool through loadData. selectHistory reads
 * every saved history row of a given entity class, newest first, converts each row to a
 * CityContent and keeps only one entry per city code.
 */
package cn.fenritor.android.cache.dbcache;

import cn.fenritor.android.commonly.entity.commonentity.CityBaseData;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.index.VeApplication;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;

public abstract class CacheDatabase {
    /**
     * load,查询数据库加载到内存
     */
    public abstract void loadData();
    
    /**
     * 获取搜索历史信息，按城市编码去重返回
     */
    public <T> ArrayList<CityContent> selectHistory(Class<T> cla)
    {
        ArrayList<CityContent> resultlist=new ArrayList<CityContent>();
        DbManager db = VeApplication.getXDbManager(2);
        List<T> tlist = null;
        try {
            Selector<T> sl=db.selector(cla);
            // orderBy with true sorts descending, so the newest createDate comes first and the
            // entry kept for each city code is the latest one.
            sl.orderBy("createDate",true);
            tlist = sl.findAll();
            resultlist.addAll(formatListData(tlist));
        } catch (DbException e) {
            // If the query fails, the exception is only printed and an empty list is returned.
            e.printStackTrace();
        }
        return resultlist;

    }

    private <T> ArrayList<CityContent> formatListData(List<T> list)
    {
        ArrayList<CityContent> resultlist=new ArrayList<CityContent>();
        List<String> citycodes=new ArrayList<String>();
        if(list!=null&&!list.isEmpty())
        {
            for(int i=0;i<list.size();i++)
            {
                // Each element must be a CityBaseData, or this cast throws a ClassCastException
                // that selectHistory does not catch.
                CityContent cityContent=((CityBaseData)list.get(i)).changeTo();
                // Duplicates are found by scanning a list of codes. For example, rows with codes
                // A, B, A yield the first A and B, in that order.
                if(!citycodes.contains(cityContent.getCityCode()))
                {
                    resultlist.add(cityContent);
                    citycodes.add(cityContent.getCityCode());
                }
            }
        }
        return resultlist;
    }
}
