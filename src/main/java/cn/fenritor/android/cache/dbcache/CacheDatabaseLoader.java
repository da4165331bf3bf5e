/*
 * Singleton that warms the flight, train and hotel caches. loadAllData loads each listed class by
 * name, creates it with its no-argument constructor and calls loadData on it through reflection. A
 * failure in one class is printed, and the loop goes on to the next class.
 */
package cn.fenritor.android.cache.dbcache;

import java.lang.reflect.Method;

public class CacheDatabaseLoader {
    private static final String[] CACHE_DATABASE_CLASS = {
            "cn.fenritor.android.cache.dbcache.CacheFlightCityCompose",
            "cn.fenritor.android.cache.dbcache.CacheTrainCityCompose",
            "cn.fenritor.android.cache.dbcache.CacheHotelCityCompose",
    };

    private CacheDatabaseLoader() {
    }

    public static CacheDatabaseLoader cacheDatabaseLoader;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized CacheDatabaseLoader getInstence() {
        if (cacheDatabaseLoader == null) {
            cacheDatabaseLoader = new CacheDatabaseLoader();
        }
        return cacheDatabaseLoader;
    }

    public void loadAllData() {
        for (String className : CACHE_DATABASE_CLASS) {
            try {
                Class clazz = Class.forName(className);
                if (clazz != null) {
                    // getDeclaredMethod finds loadData only when the named class itself declares
                    // it. When the method is absent, getDeclaredMethod throws rather than
                    // returning null, and the Throwable catch absorbs the exception.
                    Method method = clazz.getDeclaredMethod("loadData");
                    if (method != null) {
                        // Each call creates a new object rather than using the class's
                        // getInstance. Its loaded maps still land in the static CacheTool store
                        // under that class's default key.
                        Object obj = clazz.newInstance();
                        method.invoke(obj);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

}
