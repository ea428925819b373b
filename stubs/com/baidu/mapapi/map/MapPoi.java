// Plain stand-in for the Baidu Map SDK (a renderer, not rebuilt): a point of interest tapped on the map.
package com.baidu.mapapi.map;

public class MapPoi {
}
