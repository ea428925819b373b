/*
 * Holds a password change request by login name, new password and SMS code. Unlike most sibling
 * models, its fields are private and reached only through the getter and setter pairs.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

public class ChangePasswordModel {

    private String LoginName;
    private String NewPass;
    private String SMSCode;
    private String Token;
    /**
     * Fetched once per instance at construction.
     */
    private String Language= AppKit.GetLanguage();
    private String AppId="83";

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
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
