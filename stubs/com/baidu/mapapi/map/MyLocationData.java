// Plain stand-in for the Baidu Map SDK (a renderer, not rebuilt): the phone's position drawn on the map.
package com.baidu.mapapi.map;

public class MyLocationData {
    public static class Builder {
        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        /**
         * Every value is dropped here, unlike Baidu, whose builder keeps them to draw the
         * position.
         */
        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
