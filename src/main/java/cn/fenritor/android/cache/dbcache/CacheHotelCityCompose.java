/*
 * Hotel city cache. loadData reads hotel cities and hot hotel cities from the database into maps
 * keyed by hotel id and stores them in CacheTool under this object's cacheKey. getAllHotelCity
 * groups cities by upper-cased first letter, keeping only entries whose gngj matches and whose
 * sycp contains a given value. getHotHotelCity filters hot cities by gngj. The code lookup and
 * both fuzzy searches reload once when the city map is absent or expired. The two searches apply
 * the same match rule; one returns CityContent and the other returns the HotelCity rows.
 */
package cn.fenritor.android.cache.dbcache;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.entity.commonentity.HotelHotCity;
import cn.fenritor.android.index.VeApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;

@SuppressLint({"DefaultLocale"})
public class CacheHotelCityCompose extends CacheDatabase {
    private static CacheHotelCityCompose hotelcitycompose;
    private String cacheKey;

    public CacheHotelCityCompose(String cacheKey) {
        super();
        this.cacheKey = cacheKey;
    }

    public CacheHotelCityCompose() {
        super();
        // The flight cache's key is "DEFAULT", but the two can't collide because CacheTool
        // prefixes every key with the kind name.
        this.cacheKey = "default";
    }

    public static CacheHotelCityCompose getInstance() {
        if (null == hotelcitycompose) {
            hotelcitycompose = new CacheHotelCityCompose();
        }
        return hotelcitycompose;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    @Override
    public void loadData() {
        loadHotelCityData();
        loadHotelHotCityData();
    }

    public void loadHotelHotCityData() {
        DbManager db = VeApplication.getXDbManager(1);
        HashMap<String, HotelHotCity> cacheMapHot = new HashMap<String, HotelHotCity>();
        List<HotelHotCity> ls;
        try {
            ls = db.findAll(HotelHotCity.class);
            // findAll returns null when the table does not exist yet; the loop then runs over an
            // empty list.
            for (HotelHotCity item : ls != null ? ls : new ArrayList<HotelHotCity>()) {
                cacheMapHot.put(item.getHotelId(), item);
            }
            // The hot map is stored even when the table was empty, so it becomes an empty map
            // rather than staying absent.
            putHotCity(cacheMapHot, CacheTool.KindState.HOTEL_CITY_HOT);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    public void loadHotelCityData() {
        DbManager db = VeApplication.getXDbManager(1);
        List<HotelCity> hotelCities = null;
        try {
            Selector<HotelCity> selector = db.selector(HotelCity.class);
            // This order does not survive: the HashSet below and the HashMap keyed by id each
            // impose their own iteration order.
            selector.orderBy("shotename", false);
            hotelCities = selector.findAll();
            // An empty result stores an empty map. getHotelCityByCode and the searches then treat
            // that map as loaded and never reload it.
            if (hotelCities != null) {
                HashMap<String, HotelCity> cacheMap = new HashMap<String, HotelCity>();
                // The HashSet removes rows that are equal under HotelCity's equals and hashCode.
                // Rows that differ but share a hotel id still overwrite each other in the map, and
                // one of them remains.
                List<HotelCity> hotelCities1 = new ArrayList<>(new HashSet(hotelCities));
                for (HotelCity item : hotelCities1) {
                    cacheMap.put(item.getHotelId(), item);
                }
                putCity(cacheMap, CacheTool.KindState.HOTEL_CITY);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    private void putCity(Map<String, HotelCity> map, CacheTool.KindState state) {
        CacheTool.set(state, cacheKey, map);
    }

    private void putHotCity(Map<String, HotelHotCity> map, CacheTool.KindState state) {
        CacheTool.set(state, cacheKey, map);
    }

    public HashMap<String, List<CityContent>> getAllHotelCity(String gngj, CacheTool.KindState state,
                                                             String cityListCplx) {
        HashMap<String, List<CityContent>> citDataMap = new HashMap<String, List<CityContent>>();
        @SuppressWarnings("unchecked")
        Map<String, HotelCity> map = (Map<String, HotelCity>) CacheTool.get(state, cacheKey);
        if (map != null) {
            for (Map.Entry<String, HotelCity> entry : map.entrySet()) {
                HotelCity item = entry.getValue();
                if (item != null) {
                    String sb_firs = item.getFirstLetter();
                    // A null or empty sycp becomes "", which contains cityListCplx only when
                    // cityListCplx is itself "".
                    String s = TextUtils.isEmpty(item.getSycp()) ? "" : item.getSycp();
                    if (StringUtils.isNotBlank(gngj) && gngj.equals(item.getGngj())
                            && StringUtils.isNotBlank(sb_firs)) {
                        // A null cityListCplx throws a NullPointerException here once an entry
                        // passes the gngj and first-letter checks.
                        if (s.contains(cityListCplx)) {
                            if (null == citDataMap.get(sb_firs.toUpperCase())) {
                                citDataMap.put(sb_firs.toUpperCase(), new ArrayList<CityContent>());
                            }
                            citDataMap.get(sb_firs.toUpperCase()).add(item.changeTo());
                        }
                    }
                }
            }
        }
        return citDataMap;
    }

    public List<CityContent> getHotHotelCity(String gngj, CacheTool.KindState state) {
        List<CityContent> citDataMap = new ArrayList<CityContent>();
        @SuppressWarnings("unchecked")
        Map<String, HotelHotCity> map = (Map<String, HotelHotCity>) CacheTool.get(state, cacheKey);
        if (map != null) {
            for (Map.Entry<String, HotelHotCity> entry : map.entrySet()) {
                HotelHotCity item = entry.getValue();
                if (item != null && StringUtils.isNotBlank(gngj)
                        && gngj.equals(item.getGngj())) {
                    citDataMap.add(item.changeTo());
                }
            }
        }
        return citDataMap;
    }

    // code is the hotel id that loadHotelCityData uses as the key.
    public HotelCity getHotelCityByCode(String code) {
        @SuppressWarnings("unchecked")
        Map<String, HotelCity> map = (Map<String, HotelCity>) CacheTool.get(CacheTool.KindState.HOTEL_CITY, cacheKey);
        if (map == null) {
            loadData();
            map = (Map<String, HotelCity>) CacheTool.get(CacheTool.KindState.HOTEL_CITY, cacheKey);
        }
        // An empty map counts as loaded, so there is no reload and the result is null for any
        // code.
        return map != null && !map.isEmpty() ? map.get(code) : null;
    }

    public List<CityContent> searchCityByLike(String search, String gngj) {
        List<CityContent> result = new ArrayList<CityContent>();
        @SuppressWarnings("unchecked")
        Map<String, HotelCity> map = (Map<String, HotelCity>) CacheTool.get(CacheTool.KindState.HOTEL_CITY, cacheKey);
        if (map == null) {
            loadData();
            map = (Map<String, HotelCity>) CacheTool.get(CacheTool.KindState.HOTEL_CITY, cacheKey);
        }
        if (map == null) {
            return result;
        }
        // A missing or expired hotel city cache is reloaded once. Id and Chinese name match the search
        // as given; the other two fields match it upper-cased.
        Iterator<HotelCity> it = map.values().iterator();
        while (it.hasNext()) {
            HotelCity item = it.next();
            // gngj and search must be non-null. For example, the search "bj" matches an English
            // name containing "BJ", but it matches a hotel id only if the id contains "bj"
            // literally.
            if (gngj.equals(item.getGngj())
                    && ((StringUtils.isNotBlank(item.getHotelId()) && item.getHotelId().contains(search))
                    || (StringUtils.isNotBlank(item.getHotelName()) && item.getHotelName().contains(search))
                    || (StringUtils.isNotBlank(item.getHoteleName()) && item.getHoteleName().contains(search.toUpperCase()))
                    || (StringUtils.isNotBlank(item.getShoteName()) && item.getShoteName().contains(search.toUpperCase())))) {
                result.add(item.changeTo());
            }
        }
        return result;
    }

    // Applies the same filter as searchCityByLike but returns the cached HotelCity objects
    // themselves. Changes a caller makes to them therefore show up in the cache.
    public List<HotelCity> searchHotelCityByLike(String search, String gngj) {
        List<HotelCity> result = new ArrayList<HotelCity>();
        @SuppressWarnings("unchecked")
        Map<String, HotelCity> map = (Map<String, HotelCity>) CacheTool.get(CacheTool.KindState.HOTEL_CITY, cacheKey);
        if (map == null) {
            loadData();
            map = (Map<String, HotelCity>) CacheTool.get(CacheTool.KindState.HOTEL_CITY, cacheKey);
        }
        if (map == null) {
            return result;
        }
        Iterator<HotelCity> it = map.values().iterator();
        while (it.hasNext()) {
            HotelCity item = it.next();
            if (gngj.equals(item.getGngj())
                    && ((StringUtils.isNotBlank(item.getHotelId()) && item.getHotelId().contains(search))
                    || (StringUtils.isNotBlank(item.getHotelName()) && item.getHotelName().contains(search))
                    || (StringUtils.isNotBlank(item.getHoteleName()) && item.getHoteleName().contains(search.toUpperCase()))
                    || (StringUtils.isNotBlank(item.getShoteName()) && item.getShoteName().contains(search.toUpperCase())))) {
                result.add(item);
            }
        }
        return result;
    }

}
