/*
 * Process-wide store with expiry. Each value sits in one map under "KIND_key", and its expiry time
 * sits in a second map under the same key. get removes an expired entry and returns null for it. A
 * background thread, started when the class loads, also evicts expired entries from both maps
 * every ten minutes. The public methods except getCACHEMAPOBJ synchronize on the class, while the
 * sweep thread does not and depends on the concurrent maps.
 */
package cn.fenritor.android.cache.dbcache;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheTool {
    private final static Map<String, Object> CACHEMAPOBJ = new ConcurrentHashMap<String, Object>();
    private final static Map<String, Date> CACHEMAPTIM = new ConcurrentHashMap<String, Date>();

    public enum KindState {
        FLIGHT_CITY, FLIGHT_CITY_HOT, FLIGHT_AIRPORT,FLIGHT_AIRCOMPY, TRAIN_CITY, HOTEL_CITY, HOTEL_CITY_HOT
    }

    static {
        // Background sweep that evicts expired entries every ten minutes
        new Thread() {
            @Override
            public void run() {
                while (true) {
                    Iterator<String> iterator = CACHEMAPTIM.keySet().iterator();
                    while (iterator.hasNext()) {
                        String k = iterator.next();
                        Date v = CACHEMAPTIM.get(k);
                        if (v != null) {
                            // The sweep evicts only times strictly before now, while isOutTime
                            // also counts a time equal to now as expired.
                            if (v.getTime() < new Date().getTime()) {
                                iterator.remove();
                                CACHEMAPTIM.remove(k);
                                CACHEMAPOBJ.remove(k);
                            }
                        }
                    }
                    try {
                        Thread.sleep(600000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    public static synchronized void set(KindState kind, String key, Object v, int sec) {
        String ak = kind.name();
        // A null key stores nothing and skips the seconds check, so a non-positive sec throws only
        // when the key is non-null.
        if (key != null) {
            CACHEMAPOBJ.put(ak + "_" + key, v);
            if (sec > 0) {
                CACHEMAPTIM.put(ak + "_" + key, getPreSec(sec));
            } else {
                throw new RuntimeException("缓存秒数必须大于0");
            }
        }
    }

    /**
     * Integer.MAX_VALUE seconds puts the expiry about 68 years ahead. getPreSec takes a long, so
     * 1000 * seconds does not overflow.
     */
    public static synchronized void set(KindState kind, String key, Object v) {
        set(kind, key, v, Integer.MAX_VALUE);
    }

    public static synchronized void remove(KindState kind, String key) {
        String ak = kind.name();
        CACHEMAPOBJ.remove(ak + "_" + key);
        CACHEMAPTIM.remove(ak + "_" + key);
    }

    /**
     * Missing and expired entries both return null. A value with no recorded time would never
     * count as expired.
     */
    public static synchronized Object get(KindState kind, String key) {
        String ak = kind.name();
        if (isOutTime(ak, key)) {
            CACHEMAPOBJ.remove(ak + "_" + key);
            CACHEMAPTIM.remove(ak + "_" + key);
            return null;
        } else {
            return CACHEMAPOBJ.get(ak + "_" + key);
        }
    }

    private static Date getPreSec(long seconds) {
        Date currentTime = new Date();
        long time = currentTime.getTime() + 1000 * seconds;
        currentTime.setTime(time);
        return currentTime;
    }

    private static boolean isOutTime(String ak, String key) {
        boolean outTime = false;
        Date maptime = CACHEMAPTIM.get(ak + "_" + key);
        if (maptime != null) {
            Date currentTime = new Date();
            long time = currentTime.getTime();
            if (maptime.getTime() <= time) {
                outTime = true;
            }
        }
        return outTime;
    }

    /**
     * Returns the live map, not a copy, so callers can read or change cached values directly.
     */
    public static Map<String, Object> getCACHEMAPOBJ() {
        return CACHEMAPOBJ;
    }



}
