/*
 * Holds a password change request carrying login type, account Id, old and new passwords, SMS code
 * and token. Each public field also has a getter and setter that read or write it directly.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

public class ChangePasswordRequestModel {

    /**
     * Defaults to 0 when never set.
     */
    public int LoginType;
    public int Id;
    public String OldPass;
    public String NewPass;
    public String SMSCode;
    public String Token;
    /**
     * Fetched once per instance at construction.
     */
    public String Language= AppKit.GetLanguage();
    public String AppId="83";

    public int getLoginType() {
        return LoginType;
    }

    public void setLoginType(int loginType) {
        LoginType = loginType;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public String getOldPass() {
        return OldPass;
    }

    public void setOldPass(String oldPass) {
        this.OldPass = oldPass;
    }

    public String getNewPass() {
        return NewPass;
    }

    public void setNewPass(String newPass) {
        NewPass = newPass;
    }

    public String getSMSCode() {
        return SMSCode;
    }

    /**
     * The parameter has the same name as the field, so "this." is needed to reach the field.
     */
    public void setSMSCode(String SMSCode) {
        this.SMSCode = SMSCode;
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
