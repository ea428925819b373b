/*
 * Request for a device's contacts. ContactType starts at 1 and Language and AppId come from
 * initializers, so a new instance needs only DeviceId and Token filled in.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

/**
 * 类描述: 请求联系人的实体
 */

public class GetContactsListRequestModel {

    /**
     * 设备ID
     */
    public int DeviceId;

    /**
     * ContactType starts at 1, the same number the contact entry's comment gives for its first
     * Type.
     */
    public int ContactType = 1;
    /**
     * 用户Token
     */
    public String Token;
    /**
     * 当前系统语言
     */
    public String Language = AppKit.GetLanguage();

    /**
     * APP ID
     */
    public String AppId = "83";

    public int getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(int deviceId) {
        DeviceId = deviceId;
    }

    public int getContactType() {
        return ContactType;
    }

    /**
     * Accepts any int; there is no check against the known type values.
     */
    public void setContactType(int contactType) {
        ContactType = contactType;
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
