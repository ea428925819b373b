/*
 * Carries one location lookup request: latitude and longitude as doubles, Wi-Fi or cell readings
 * packed into the WifiMacs string, a coordinate-system label, the token, and the language and app
 * id sent with it. Each field is public and also has a plain getter and setter that read or write
 * it directly, with no checking or conversion.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

public class AddressRequestModel {
    //纬度
    public double Lat;
    //经度
    public double Lng;
    public String Token;//Token
    public String Language = AppKit.GetLanguage();
    public String AppId = "83";

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        this.Lat = lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double lng) {
        this.Lng = lng;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        this.Token = token;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        this.Language = language;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        this.AppId = appId;
    }

    /**
     * Returns the packed string unchanged; per the format noted on the field, entries are joined
     * by "|" and each entry's parts by commas.
     */
    public String getWifiMacs() {
        return WifiMacs;
    }

    public void setWifiMacs(String wifiMacs) {
        this.WifiMacs = wifiMacs;
    }

    //WIFI：rssi,mac|rssi,mac
    // 基站 mnc,mcc,lac,rxlev,ci|mnc,mcc,lac,rxlev,ci
    //  WifiMacS	WIFI:rssi, mac|rssi, mac
    public String WifiMacs;

    //   经纬度类型
    public String Coordsys;

    public String getCoordsys() {
        return Coordsys;
    }

    public void setCoordsys(String coordsys) {
        Coordsys = coordsys;
    }
}
