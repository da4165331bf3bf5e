/*
 * Flight city cache. loadData reads flight cities, airline short names and hot cities from the
 * database and stores each set as a map in CacheTool under this object's cacheKey. The getters and
 * searches read those maps back. The code lookup and the fuzzy search reload everything once when
 * CacheTool returns null for the city map, either because it was never loaded or because it
 * expired. getAllFlightCity groups cities by upper-cased first letter, and getHotFlightCity
 * filters hot cities by gngj. Because CacheTool is static, any two instances with the same
 * cacheKey see the same data.
 */
package cn.fenritor.android.cache.dbcache;

import cn.fenritor.android.commonly.entity.commonentity.AirComp;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.entity.commonentity.FlightHotCity;
import cn.fenritor.android.index.VeApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;

public class CacheFlightCityCompose extends CacheDatabase{
    private static CacheFlightCityCompose flightcitycompose;
    /**
     * Suffix of every CacheTool key this object reads or writes. Changing it through setCacheKey
     * points all later reads at another set of maps, which may be empty.
     */
    private String cacheKey;

    public CacheFlightCityCompose(String cacheKey) {
        super();
        this.cacheKey = cacheKey;
    }

    /**
     * Returns the instance with key "DEFAULT", created on the first call. Objects built elsewhere
     * with the no-argument constructor share its data through CacheTool.
     */
    public static CacheFlightCityCompose getInstance() {
        if (null == flightcitycompose) {
            flightcitycompose = new CacheFlightCityCompose();
        }
        return flightcitycompose;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public CacheFlightCityCompose() {
        super();
        this.cacheKey = "DEFAULT";
    }

    public void putCity(Map<String, FlightCity> map) {
        // The two-argument CacheTool.set stores the map itself, not a copy, with an expiry decades
        // away.
        CacheTool.set(CacheTool.KindState.FLIGHT_CITY, cacheKey, map);
    }

    private void putCityHot(Map<String, FlightHotCity> map) {
        CacheTool.set(CacheTool.KindState.FLIGHT_CITY_HOT, cacheKey, map);
    }

    public void putAirport(Map<String, String> map) {
        CacheTool.set(CacheTool.KindState.FLIGHT_AIRPORT, cacheKey, map);
    }

    private void putAirComp(Map<String, String> map) {
        CacheTool.set(CacheTool.KindState.FLIGHT_AIRCOMPY, cacheKey, map);
    }

    public String getAirport(String code) {
        @SuppressWarnings("unchecked")
        Map<String, String> allDataMap = (Map<String, String>) CacheTool.get(CacheTool.KindState.FLIGHT_AIRPORT, cacheKey);
        // If the airport map is absent, the result is an empty string, but an unknown code in a
        // loaded map gives null. Neither case triggers a reload.
        return allDataMap != null ? allDataMap.get(code) : "";
    }

    public String getAirComp(String code) {
        @SuppressWarnings("unchecked")
        Map<String, String> allDataMap = (Map<String, String>) CacheTool.get(CacheTool.KindState.FLIGHT_AIRCOMPY, cacheKey);
        // Behaves like getAirport: an empty string when the airline map is absent, null for an
        // unknown code, and no reload.
        return allDataMap != null ? allDataMap.get(code) : "";
    }

    public FlightCity getFlightCity(String szm) {
        @SuppressWarnings("unchecked")
        Map<String, FlightCity> map = (Map<String, FlightCity>) CacheTool.get(CacheTool.KindState.FLIGHT_CITY, cacheKey);
        if (map == null) {
            // Only one reload is attempted. If the flight city table is empty, nothing is stored
            // and the method returns null.
            loadData();
            map = (Map<String, FlightCity>) CacheTool.get(CacheTool.KindState.FLIGHT_CITY, cacheKey);

        }
        // szm is the key built in loadFlightCityData, normally an airport code. A city row whose
        // code was already taken is stored under its English name instead.
        return map != null && !map.isEmpty() ? map.get(szm) : null;
    }


    /**
     * state selects which CacheTool map to read, and its values must be FlightCity. Otherwise the
     * cast fails inside the loop, and the empty catch returns whatever was grouped up to that
     * point. An absent map is not reloaded.
     */
    public HashMap<String, List<CityContent>> getAllFlightCity(String gngj, CacheTool.KindState state) {
        HashMap<String, List<CityContent>> citDataMap = new HashMap<String, List<CityContent>>();
        @SuppressWarnings("unchecked")
        Map<String, FlightCity> map = (Map<String, FlightCity>) CacheTool.get(state, cacheKey);
        try {
            if (map != null) {
                for (Map.Entry<String, FlightCity> entry : map.entrySet()) {
                    FlightCity item = entry.getValue();
                    if (item != null) {
                        String sb_jp = item.getFirstLetter();
                        if (StringUtils.isNotBlank(gngj) && gngj.equals(item.getGngj())
                                && StringUtils.isNotBlank(sb_jp)) {
                            // When gngj is "0", only rows whose iscitycode is "1" are listed. For
                            // any other gngj value, every row with that gngj is listed. For
                            // example, a first letter "b" lands in the "B" bucket.
                            if ("0".equals(gngj)) {
                                if ("1".equals(item.getIscitycode())) {
                                    if (null == citDataMap.get(sb_jp.toUpperCase()))
                                        citDataMap.put(sb_jp.toUpperCase(), new ArrayList<CityContent>());
                                    citDataMap.get(sb_jp.toUpperCase()).add(item.changeTo());
                                }
                            } else {
                                if (null == citDataMap.get(sb_jp.toUpperCase()))
                                    citDataMap.put(sb_jp.toUpperCase(), new ArrayList<CityContent>());
                                citDataMap.get(sb_jp.toUpperCase()).add(item.changeTo());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return citDataMap;
    }

    /**
     * An absent hot map gives an empty list without a reload. The result order follows HashMap
     * iteration, not database order.
     */
    public List<CityContent> getHotFlightCity(String gngj, CacheTool.KindState state) {
        List<CityContent> citDataMap = new ArrayList<CityContent>();
        @SuppressWarnings("unchecked")
        Map<String, FlightHotCity> map = (Map<String, FlightHotCity>) CacheTool.get(state, cacheKey);
        if (map != null) {
            for (Map.Entry<String, FlightHotCity> entry : map.entrySet()) {
                FlightHotCity item = entry.getValue();
                if (item != null && StringUtils.isNotBlank(gngj)
                        && gngj.equals(item.getGngj())) {
                    citDataMap.add(item.changeTo());
                }
            }
        }
        return citDataMap;
    }

    public List<CityContent> searchCityByLike(String search, String gngj) {
        List<CityContent> result = new ArrayList<CityContent>();
        // Reloads once if the cache is empty or expired, and the cast needs the stored map to be a
        // HashMap. Name matches as given, the code fields against the upper-cased search.
        HashMap<String, FlightCity> map = (HashMap<String, FlightCity>) CacheTool.get(CacheTool.KindState.FLIGHT_CITY, cacheKey);
        if (map == null) {
            loadData();
            map = (HashMap<String, FlightCity>) CacheTool.get(CacheTool.KindState.FLIGHT_CITY, cacheKey);
        }
        if (map == null) {
            return result;
        }
        Iterator<FlightCity> it = map.values().iterator();
        while (it.hasNext()) {
            FlightCity item = it.next();
            // gngj must be non-null, or this line throws a NullPointerException. A null search
            // throws at the first contains call it reaches.
            if (gngj.equals(item.getGngj())) {
                // For example, the search "sha" matches a city code "SHA" through upper-casing,
                // but it matches a city name only if the name contains "sha" literally.
                if ((StringUtils.isNotBlank(item.getCityName()) && item.getCityName().contains(search))
                        || (StringUtils.isNotBlank(item.getCityCode()) && item.getCityCode().contains(search.toUpperCase()))
                        || (StringUtils.isNotBlank(item.getShoteName()) && item.getShoteName().contains(search.toUpperCase()))
                        || (StringUtils.isNotBlank(item.getCityeName()) && item.getCityeName().contains(search.toUpperCase()))) {
                    result.add(item.changeTo());
                }
            }
        }
        return result;

    }

    @Override
    public void loadData() {
        // Each of the three loads stands alone. A load whose table is empty or whose query fails
        // stores nothing, which leaves any map stored earlier in place.
        loadFlightCityData();
        loadFlightAirCompData();
        loadFlightHotCity();
    }

    private void loadFlightHotCity() {
        DbManager db = VeApplication.getXDbManager(1);
        List<FlightHotCity> flightHotCitys = null;
        try {
            flightHotCitys = db.findAll(FlightHotCity.class);
            if (flightHotCitys != null && !flightHotCitys.isEmpty()) {
                HashMap<String, FlightHotCity> cacheMapHot = new HashMap<String, FlightHotCity>();
                for (FlightHotCity item : flightHotCitys) {
                    // Keyed by airport code, so when two hot rows share a code only the last is
                    // kept.
                    cacheMapHot.put(item.getAirportCode(), item);
                }
                putCityHot(cacheMapHot);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void loadFlightAirCompData() {
        DbManager db = VeApplication.getXDbManager(1);
        List<AirComp> flightAirComp = null;
        try {
            flightAirComp = db.findAll(AirComp.class);
            if (flightAirComp != null && !flightAirComp.isEmpty()) {
                HashMap<String, String> flightAirCompMap = new HashMap<String, String>();
                AirComp item = null;
                for (int i = 0; i < flightAirComp.size(); i++) {
                    item = flightAirComp.get(i);
                    // Airline code maps to short name, and a later duplicate code overwrites an
                    // earlier one.
                    flightAirCompMap.put(item.getAirCode(), item.getShotName());
                }
                putAirComp(flightAirCompMap);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void loadFlightCityData() {
        DbManager db = VeApplication.getXDbManager(1);
        List<FlightCity> flightCities = null;
        try {
            Selector<FlightCity> selector = db.selector(FlightCity.class);
            // Descending order puts rows with iscitycode "1" ahead of rows with "0", so city rows
            // are keyed before airport rows.
            selector.orderBy("iscitycode", false);
            flightCities = selector.findAll();
            if (flightCities != null && !flightCities.isEmpty()) {
                HashMap<String, FlightCity> cacheMap = new HashMap<String, FlightCity>();
                HashMap<String, String> flightAirportMap = new HashMap<String, String>();
                List<String> szmlist = new ArrayList<String>();
                for (FlightCity flightCity : flightCities) {
                    String iscitycode = flightCity.getIscitycode();
                    String airportcode = flightCity.getAirportCode();
                    if ("1".equals(iscitycode)) {
                        // A second city row with an airport code already used is stored under its
                        // English name, so both rows stay. For example, two city rows with code X
                        // end up under X and under the second row's English name.
                        if (szmlist.contains(airportcode)) {
                            cacheMap.put(flightCity.getCityeName(), flightCity);
                        } else {
                            cacheMap.put(airportcode, flightCity);
                            szmlist.add(airportcode);
                        }
                    } else {
                        // A non-city row always takes its airport code as key, replacing any city
                        // row stored earlier under that code.
                        cacheMap.put(airportcode, flightCity);
                        szmlist.add(airportcode);
                        // Only non-city rows feed the airport-name map that getAirport reads.
                        flightAirportMap.put(airportcode, flightCity.getAirportName());

                    }
                }
                // Both maps are stored only when the query returned rows. A DbException leaves the
                // earlier maps untouched.
                putCity(cacheMap);
                putAirport(flightAirportMap);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

}
