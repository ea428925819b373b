// Plain stand-in for the Baidu Map SDK (a renderer, not rebuilt): screen projection; at zoom level z one pixel is 2^(18 - z) metres at the equator.
package com.baidu.mapapi.map;

public class Projection {
    private final float zoom;

    Projection(float zoom) {
        this.zoom = zoom;
    }

    public float metersToEquatorPixels(float meters) {
        return (float) (meters / Math.pow(2, 18 - zoom));
    }
}
