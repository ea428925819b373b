/*
 * Request parameters for the user's device list and groups. MapType, TimeOffset and Language are
 * taken from Constant, ToolsClass and AppKit when the object is created, and GroupId defaults to
 * 0. The caller sets UserId, LastTime and Token, through public fields or setters.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.utils.AppKit;
import com.dortevio.kidswatch.utils.ToolsClass;

/**
 * 获取设备列表和分组接口数据
 */
public class PersonDeviceListModel {

    public int UserId;
    /**
     * 0 is sent unless the caller sets a specific group.
     */
    public int GroupId = 0;
    public String MapType = Constant.MapType;
    public String LastTime;
    /**
     * A double, so it can hold non-whole values; computed once per object, so a time-zone change
     * afterwards needs setTimeOffset or a new object.
     */
    public double TimeOffset = new ToolsClass().GetTimeZone();
    public String Token;
    public String Language = AppKit.GetLanguage();
    public String AppId = "83";

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public String getMapType() {
        return MapType;
    }

    public void setMapType(String mapType) {
        MapType = mapType;
    }

    public String getLastTime() {
        return LastTime;
    }

    public void setLastTime(String lastTime) {
        LastTime = lastTime;
    }

    public double getTimeOffset() {
        return TimeOffset;
    }

    public void setTimeOffset(double timeOffset) {
        TimeOffset = timeOffset;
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
