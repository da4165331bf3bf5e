/*
 * Static B2G flight search state: two flags, reset by both cleanup methods, and paired label and
 * key arrays for cabin class, aircraft size and international cabin. In each pair, the label at
 * index i matches the key at the same index, so both arrays must keep the same length and order.
 */
package cn.fenritor.android.cache.flightcache;

public class CacheFlightB2GData {
	public static boolean goweibei=false;
	public static boolean backweibei=false;
	public static String[] cabinItems = new String[] { "不限", "经济舱", "明珠舱", "公务舱", "头等舱" };
	public static String[] cabinItems_key = new String[] { "", "3001", "4001", "5001", "6001" };
	public static String[] flightType = new String[] { "不限", "大飞机", "中型飞机", "小型飞机", "轻型飞机" };
	public static String[] flightType_key = new String[] { "", "1", "2", "3", "4" };
	public static String[] internationalCabinItems = new String[] { "不限", "经济舱", "公务舱", "头等舱"};
	public static String[] internationalCabinItems_key = new String[] { "", "0", "1", "2"};
	
	public static void cleanData(){
		goweibei=false;
		backweibei=false;
				
	}
	
	public static void clean_endorseData(){
		goweibei=false;
		backweibei=false;
	}
	
}
