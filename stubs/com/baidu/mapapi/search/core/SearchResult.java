// Plain stand-in for the Baidu Map SDK's search service (no network): the outcome of a lookup.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR
    }
}
