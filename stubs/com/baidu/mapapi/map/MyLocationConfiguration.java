// Plain stand-in for the Baidu Map SDK (a renderer, not rebuilt): how the phone's position is drawn.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }

    public enum LocationMode {
        FOLLOWING
    }
}
