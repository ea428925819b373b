// Plain stand-in for the Baidu Map SDK's search service (no network): answers a point with the address "lat,lng" (5 decimals), later on the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        // The address is the coordinates and the other parts stay empty, unlike Baidu's service,
        // which looks up a real address.
        detail.street = String.format(Locale.US, "%.5f,%.5f", option.location.latitude, option.location.longitude);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(detail.street, detail);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
