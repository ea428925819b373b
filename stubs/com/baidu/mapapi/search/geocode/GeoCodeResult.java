// Plain stand-in for the Baidu Map SDK's search service (no network): the answer to an address-to-point lookup.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
