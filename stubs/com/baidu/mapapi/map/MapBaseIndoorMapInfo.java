// Plain stand-in for the Baidu Map SDK (a renderer, not rebuilt): the building of an indoor map and its floors (the stand-in map shows none).
package com.baidu.mapapi.map;

import java.util.ArrayList;

public abstract class MapBaseIndoorMapInfo {
    public abstract String getID();

    public abstract ArrayList<String> getFloors();
}
