// Plain stand-in for the Baidu Map SDK (a renderer, not rebuilt): keeps what the app draws (overlays, status, my-location) and its listeners, so a test can read and fire them.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private boolean indoorEnabled;
    private String indoorFloor;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerClickListener;
    private OnBaseIndoorMapListener indoorListener;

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
        indoorEnabled = enable;
    }

    public void switchBaseIndoorMapFloor(String floorId, String buildingId) {
        indoorFloor = floorId;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        mapClickListener = l;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) {
        statusListener = l;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        markerClickListener = l;
    }

    public void setOnBaseIndoorMapListener(OnBaseIndoorMapListener l) {
        indoorListener = l;
    }

    // For tests: what is on the map, and the user's gestures.

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    public String getIndoorFloor() {
        return indoorFloor;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public MyLocationData getMyLocationData() {
        return myLocationData;
    }

    public MyLocationConfiguration getMyLocationConfiguration() {
        return myLocationConfiguration;
    }

    public void fireMapClick(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    /** A pan to target, as the user's drag would end. */
    public void fireMapStatusChange(LatLng target) {
        status = new MapStatus(target, status.zoom);
        fireMapStatusChange(status);
    }

    private void fireMapStatusChange(MapStatus s) {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(s);
            statusListener.onMapStatusChange(s);
            statusListener.onMapStatusChangeFinish(s);
        }
    }

    public boolean fireMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    public void fireBaseIndoorMapMode(boolean indoor, MapBaseIndoorMapInfo info) {
        if (indoorListener != null) {
            indoorListener.onBaseIndoorMapMode(indoor, info);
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
