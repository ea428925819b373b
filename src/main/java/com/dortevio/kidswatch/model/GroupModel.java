/*
 * Request parameters for a group call in which MethodType selects the operation; Language and
 * AppId are set by field initializers, and UserId, MethodType and Token are set by the caller
 * through fields or bean accessors.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

public class GroupModel {

    public int UserId;
    public int MethodType;
    public String Token;
    /**
     * Read from AppKit once when the object is created.
     */
    public String Language = AppKit.GetLanguage();
    public String AppId = "83";

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public int getMethodType() {
        return MethodType;
    }

    public void setMethodType(int MethodType) {
        this.MethodType = MethodType;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String Language) {
        this.Language = Language;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }
}
