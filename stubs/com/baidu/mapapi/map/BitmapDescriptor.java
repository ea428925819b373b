// Plain stand-in for the Baidu Map SDK (a renderer, not rebuilt): a marker image, holding the resource it came from (0 for a view).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
