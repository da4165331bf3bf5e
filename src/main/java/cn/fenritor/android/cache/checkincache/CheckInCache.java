/*
 * Holds one lazily created shared instance whose public lcid and passengerName fields callers read
 * and write directly.
 */
package cn.fenritor.android.cache.checkincache;

/**
 * Brief:登机牌值传缓存
 * 
 */
public class CheckInCache {
	private static CheckInCache checkInCache;
	public String lcid;
	public String passengerName;
	
	public static synchronized CheckInCache getInstance() {
		if (checkInCache == null) {
			checkInCache = new CheckInCache();
		}
		return checkInCache;
	}
}
