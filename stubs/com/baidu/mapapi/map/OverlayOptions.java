// Plain stand-in for the Baidu Map SDK (a renderer, not rebuilt): what the app asks to draw.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
