/*
 * Keeps one shared, eagerly created instance whose public fields hold an airport service choice:
 * place and date strings, a product and a city.
 */
package cn.fenritor.android.cache.airportservicecache;

import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;

public class AirportServiceCache {
    public String servicrPlace, chooseDate;
    public AirportServiceProduct product;
    public CityContent cityContent;
    /**
     * Built when the class loads, so getInstance always returns this same object.
     */
    private static AirportServiceCache airportServiceCache = new AirportServiceCache();

    public static AirportServiceCache getInstance() {
        return airportServiceCache;
    }
}
