// Stand-in for the Baidu map SDK's ReverseGeoCodeResult: the answer to a point-to-address search.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
