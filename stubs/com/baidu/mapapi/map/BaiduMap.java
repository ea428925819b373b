// Plain stand-in for the Baidu Map SDK (a renderer, not rebuilt): keeps what the app draws (overlays, status) and its map listeners, so a test can read and fire them.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusListener;

    BaiduMap() {
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
    }

    public void setMapStatus(MapStatusUpdate update) {
        moveTo(update.apply(status));
    }

    public void animateMapStatus(MapStatusUpdate update) {
        moveTo(update.apply(status));
    }

    /** Moves the map and, as the SDK does once the move is drawn, tells the status listener on the main looper. */
    private void moveTo(final MapStatus s) {
        status = s;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fireMapStatusChange(s);
            }
        });
    }

    public Projection getProjection() {
        return new Projection(status.zoom);
    }

    public void setIndoorEnable(boolean enable) {
    }

    public void switchBaseIndoorMapFloor(String floorId, String buildingId) {
    }

    /**
     * Empty here, so no location layer is drawn, unlike the real map, which shows the user's
     * position when enabled.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        mapClickListener = l;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) {
        statusListener = l;
    }

    /**
     * The listener is dropped here, so a marker tap never reaches the app; the real BaiduMap calls
     * it when a marker is tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener l) {
    }

    public void setOnBaseIndoorMapListener(OnBaseIndoorMapListener l) {
    }

    // For tests: what is on the map, and the user's gestures.

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void fireMapClick(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    private void fireMapStatusChange(MapStatus s) {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(s);
            statusListener.onMapStatusChange(s);
            statusListener.onMapStatusChangeFinish(s);
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnBaseIndoorMapListener {
        void onBaseIndoorMapMode(boolean indoor, MapBaseIndoorMapInfo info);
    }
}
