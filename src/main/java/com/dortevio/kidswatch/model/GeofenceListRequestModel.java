/*
 * Request for a fence list. MapType, Language and AppId get values from field initializers when an
 * instance is created, so only DeviceId and Token need to be set before sending.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.utils.AppKit;

/**
 * 请求围栏列表
 */

public class GeofenceListRequestModel {

    /**
     * 设备ID,为 0 则是获取用户的所有设备围栏
     */
    public int DeviceId;
    /**
     * 地图类型
     */

    public String MapType = Constant.MapType;
    /**
     * token
     */
    public String Token;
    /**
     * zh-cn
     */
    public String Language = AppKit.GetLanguage();
    /**
     * app
     */
    public String AppId = "83";

    /**
     * Plain accessors follow; each setter overwrites the initializer value without any check.
     */
    public int getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(int deviceId) {
        DeviceId = deviceId;
    }

    public String getMapType() {
        return MapType;
    }

    /**
     * Setting MapType replaces the Constant.MapType default for this request object only.
     */
    public void setMapType(String mapType) {
        MapType = mapType;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }
}
