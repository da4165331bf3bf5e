/*
 * Static holder for two flight-booking values that callers read and assign directly.
 */
package cn.fenritor.android.cache.flightcache;

public class CacheFlightB2CData {

    public static double flightShippingFee; // 快递费
    public static String TrainBookingExpalain_Code ; // 退改说明页的code

    public static void cleanData(){
    }


    public static void clean_endorseData(){

    }

}
