/*
 * Request that carries UserId, DeviceId and NewUserId together with the token, language and app
 * id. Each public field also has a getter and setter that read or write it directly, so either
 * access path sees the same value.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

public class ChangeMasterUserRequestModel {
    //用户名 Id
    public int UserId;
    //设备Id
    public int DeviceId;
    //TOKEN
    public String Token;
    //语言
    public String Language = AppKit.GetLanguage();
    //应用名称
    public String AppId = "83";

    /**
     * Defaults to 0 if never set, like the other int fields.
     */
    public int NewUserId;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        this.UserId = userId;
    }

    public int getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(int deviceId) {
        this.DeviceId = deviceId;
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

    public int getNewUserId() {
        return NewUserId;
    }

    /**
     * Assigns without "this.", which works because the parameter name differs from the field in
     * case.
     */
    public void setNewUserId(int newUserId) {
        NewUserId = newUserId;
    }
}
