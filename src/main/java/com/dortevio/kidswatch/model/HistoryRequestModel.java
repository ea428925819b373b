/*
 * Request parameters for fetching a device's history over a time range. MapType and Language are
 * copied from Constant and AppKit when the object is created and AppId is fixed, while the caller
 * fills DeviceId, the StartTime and EndTime bounds, ShowLbs, SelectCount and Token through fields
 * or setters.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.utils.AppKit;

/**
 * <p>功能描述：</p>
 * <p> 历史数据请求model类</p>
 */

public class HistoryRequestModel {
    public int DeviceId;
    /**
     * Both bounds are plain strings, so their format is whatever the caller writes, and nothing
     * here checks that StartTime comes before EndTime.
     */
    public String StartTime;
    public String EndTime;
    public int ShowLbs;
    /**
     * Copied from Constant.MapType at construction; a later change to the constant does not reach
     * an object already built.
     */
    public String MapType = Constant.MapType;
    public int SelectCount;
    public String Token;
    public String Language= AppKit.GetLanguage();
    public String AppId= "83";

    public int getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(int deviceId) {
        DeviceId = deviceId;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getShowLbs() {
        return ShowLbs;
    }

    public void setShowLbs(int showLbs) {
        ShowLbs = showLbs;
    }

    public String getMapType() {
        return MapType;
    }

    public void setMapType(String mapType) {
        MapType = mapType;
    }

    public int getSelectCount() {
        return SelectCount;
    }

    public void setSelectCount(int selectCount) {
        SelectCount = selectCount;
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
