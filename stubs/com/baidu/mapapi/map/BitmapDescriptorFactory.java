// Plain stand-in for the Baidu Map SDK (a renderer, not rebuilt): makes marker images.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }

    public static BitmapDescriptor fromView(View view) {
        // The view is ignored here, unlike Baidu, which draws the view into the marker image.
        return new BitmapDescriptor(0);
    }
}
