/*
 * Request to set a device's nickname, sent with the device and user ids, token, language and app
 * id. Each public field also has a getter and setter that pass the value straight through.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

public class ChangeNickNameRequestModel {
    //设备Id
    public int DeviceId;
    //昵称
    public String NickName;
    //用户Id
    public int UserId;
    //TOKEN
    public String Token;
    //语言
    public String Language = AppKit.GetLanguage();
    //应用名称
    public String AppId = "83";

    public String getNickName() {
        return NickName;
    }

    /**
     * Stores the value as given; no trimming, length check or null check happens here.
     */
    public void setNickName(String nickName) {
        this.NickName = nickName;
    }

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
}
