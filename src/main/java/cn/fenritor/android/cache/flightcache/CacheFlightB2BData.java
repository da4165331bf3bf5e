/*
 * Empty class: it declares no fields, methods or state.
 */
package cn.fenritor.android.cache.flightcache;

public class CacheFlightB2BData {
}
