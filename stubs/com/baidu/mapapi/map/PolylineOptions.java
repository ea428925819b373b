// Plain stand-in for the Baidu Map SDK (a renderer, not rebuilt): the options of a line.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;

    public PolylineOptions width(int width) {
        // Width and colour are ignored here, unlike Baidu, which draws the line with them.
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Polyline(points);
    }
}
