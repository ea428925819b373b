/*
 * Request to add or edit a fence: the constructor creates a default GeoFenceModel as Item and
 * fills MapType, Language, an empty Token and AppId "83".
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.utils.AppKit;

/**
 * 增改围栏请求类
 */

public class GeofenceRequestModel {
    /**
     * UserId has no default and stays 0 unless set.
     */
    public int UserId;

    public GeoFenceModel Item;
    /**
     * 地图类型
     */

    public String MapType;
    /**
     * token
     */
    public String Token;
    /**
     * zh-cn
     */
    public String Language;
    /**
     * app
     */
    public String AppId;

    public GeofenceRequestModel() {
        Item = new GeoFenceModel();
        MapType = Constant.MapType;
        Token = "";
        Language = AppKit.GetLanguage();
        AppId = "83";
    }
}
