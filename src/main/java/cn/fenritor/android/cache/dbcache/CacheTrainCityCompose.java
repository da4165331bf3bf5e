/*
 * Loads train-station rows from the local xUtils database into an in-memory map keyed by train
 * code. It stores that map through CacheTool under TRAIN_CITY and the instance's cacheKey, then
 * serves lookups, first-letter grouping and substring search from it. loadData must run before
 * getAllTrainCity or searchCityByLike can see any data, while getTrainCity calls it itself when
 * the cache entry is absent. Instances with different keys keep separate entries; getInstance
 * shares one instance that uses the "default" key.
 */
package cn.fenritor.android.cache.dbcache;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.index.VeApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.xutils.db.Selector;

public class CacheTrainCityCompose extends CacheDatabase {
    private String cacheKey;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static CacheTrainCityCompose traincitycompose;

    public CacheTrainCityCompose(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public CacheTrainCityCompose() {
        this.cacheKey = "default";
    }

    public static CacheTrainCityCompose getInstance() {
        if (traincitycompose == null) {
            traincitycompose = new CacheTrainCityCompose();
        }
        return traincitycompose;
    }

    @Override
    public void loadData() {
        try {
            Selector<TrainCity> selector = VeApplication.getXDbManager(1).selector(TrainCity.class);
            // Sorts by shotename with the descending flag false, but the HashSet and HashMap below
            // do not keep this order.
            selector.orderBy("shotename", false);
            List<TrainCity> hotelCities = selector.findAll();
            Map<String, TrainCity> cacheMap = new HashMap<>();
            // Drops rows that are equal under TrainCity's equals and hashCode before they are
            // keyed.
            List<TrainCity> hotelCities1=new ArrayList<>(new HashSet<>(hotelCities));
            for (TrainCity item : hotelCities1) {
                // Rows sharing a train code overwrite each other, so the last one iterated wins.
                cacheMap.put(item.getTrainCode(), item);
            }
            putCity(cacheMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    private void putCity(Map<String, TrainCity> map) {
        CacheTool.set(CacheTool.KindState.TRAIN_CITY, cacheKey, map);
    }

    /**
     * Groups cached stations by first letter and converts each to CityContent. An absent cache
     * gives an empty map, and order within each list follows HashMap iteration, not the name.
     */
    public HashMap<String, List<CityContent>> getAllTrainCity() {
        HashMap<String, List<CityContent>> cityDataMap = new HashMap<>();
        Map<String, TrainCity> map = (Map<String, TrainCity>)
                CacheTool.get(CacheTool.KindState.TRAIN_CITY, cacheKey);
        TrainCity item;
        if (null != map) {
            for (Map.Entry<String, TrainCity> entry : map.entrySet()) {
                item = entry.getValue();
                if (null != item) {
                    String sb_firs = item.getFirstLetter();
                    // Stations whose first letter is blank are left out of every group.
                    if (StringUtils.isNotBlank(sb_firs)) {
                        if (null == cityDataMap.get(sb_firs)) {
                            cityDataMap.put(sb_firs, new ArrayList<CityContent>());
                        }
                        cityDataMap.get(sb_firs).add(item.changeTo());
                    }
                }
            }
        }
        return cityDataMap;
    }

    public TrainCity getTrainCity(String szm) {
        Map<String, TrainCity> map = (Map<String, TrainCity>)
                CacheTool.get(CacheTool.KindState.TRAIN_CITY, cacheKey);
        // A missing entry triggers a synchronous load and then a second read; if loading failed,
        // the method returns null.
        if (map == null) {
            loadData();
            map = (Map<String, TrainCity>)
                    CacheTool.get(CacheTool.KindState.TRAIN_CITY, cacheKey);
        }
        return (map != null && !map.isEmpty()) ? map.get(szm) : null;
    }

    /**
     * Reads the cache without loading it, so loadData must have stored the map first.
     */
    public List<CityContent> searchCityByLike(String search) {
        List<CityContent> result = new ArrayList<>();
        Map<String, TrainCity> map = (Map<String, TrainCity>) CacheTool.get(CacheTool.KindState.TRAIN_CITY, cacheKey);
        TrainCity item;
        for (Iterator<TrainCity> it = map.values().iterator(); it.hasNext(); ) {
            item = it.next();
            // Name and code are matched against search as typed, the other two fields against
            // search upper-cased. For example, "bj" matches a shote name containing "BJ", but
            // matches a code only if the code contains lowercase "bj".
            if ((StringUtils.isNotBlank(item.getTrainName()) && item.getTrainName().contains(search)) ||
                    (StringUtils.isNotBlank(item.getTrainCode()) && item.getTrainCode().contains(search)) ||
                    (StringUtils.isNotBlank(item.getTraineName()) && item.getTraineName().contains(search.toUpperCase()))
                    || (StringUtils.isNotBlank(item.getShoteName()) && item.getShoteName().contains(search.toUpperCase()))) {
                result.add(item.changeTo());
            }
        }
        return result;
    }
}
