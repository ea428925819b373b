// Plain stand-in for the Baidu Map SDK (a renderer, not rebuilt): the building of an indoor map and its floors.
package com.baidu.mapapi.map;

import java.util.ArrayList;

public class MapBaseIndoorMapInfo {
    private final String id;
    private final ArrayList<String> floors;

    public MapBaseIndoorMapInfo(String id, ArrayList<String> floors) {
        this.id = id;
        this.floors = floors;
    }

    public String getID() {
        return id;
    }

    public ArrayList<String> getFloors() {
        return floors;
    }
}
