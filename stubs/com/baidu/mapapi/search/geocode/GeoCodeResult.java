// Stand-in for the Baidu map SDK's GeoCodeResult: the answer to an address-to-point search.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
