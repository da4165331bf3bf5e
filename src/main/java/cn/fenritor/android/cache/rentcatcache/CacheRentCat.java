/*
 * Holds a rent-car version string and order ID in one instance created when the class loads; the
 * private constructor makes getInstance the only way to reach it.
 */
package cn.fenritor.android.cache.rentcatcache;

public class CacheRentCat {
    private String vesion;
    private String OrderID;

    private CacheRentCat() {

    }

    private static CacheRentCat ourInstance = new CacheRentCat();

    public static CacheRentCat getInstance() {
        return ourInstance;
    }

    public String getVesion() {
        return vesion;
    }

    public void setVesion(String vesion) {
        this.vesion = vesion;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }
}
