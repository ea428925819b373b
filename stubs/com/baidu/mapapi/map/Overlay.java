// Plain stand-in for the Baidu Map SDK (a renderer, not rebuilt): something drawn on the map.
package com.baidu.mapapi.map;

public class Overlay {
    private int zIndex;

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
