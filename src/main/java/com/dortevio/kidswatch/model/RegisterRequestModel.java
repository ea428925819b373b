/*
 * Holds the fields of a registration request. All fourteen fields are public and each also has a
 * getter/setter pair that only reads or assigns it, so both styles reach the same value. Language
 * and AppId are the only fields given values at construction; the rest start null, or 0 for
 * ThirdType, until the caller fills them in.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

public class RegisterRequestModel {
    public String Username;
    public String LoginName;
    public String Email;//邮箱
    public String Password;//密码
    public String SerialNumber;//手表序列号
    public String ThirdID;
    public String ThirdName;
    public String Contact;//联系人
    public String ContactPhone;//联系电话
    /**
     * Read from AppKit.GetLanguage() once, when the field initializer runs. A later language
     * change in the app is not reflected here unless setLanguage is called.
     */
    public String Language = AppKit.GetLanguage();
    public String AppId = "83";
    public String ThirdImg;
    public String SMSCode;
    /**
     * Primitive int, so an unset value reads as 0 rather than null like the String fields.
     */
    public int ThirdType;


    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    public String getThirdName() {
        return ThirdName;
    }

    public void setThirdName(String thirdName) {
        ThirdName = thirdName;
    }

    public String getThirdID() {
        return ThirdID;
    }

    public void setThirdID(String thirdID) {
        ThirdID = thirdID;
    }

    public int getThirdType() {
        return ThirdType;
    }

    public void setThirdType(int thirdType) {
        ThirdType = thirdType;
    }

    public String getThirdImg() {
        return ThirdImg;
    }

    public void setThirdImg(String thirdImg) {
        ThirdImg = thirdImg;
    }

    public String getSMSCode() {
        return SMSCode;
    }

    public void setSMSCode(String smsCode) {
        SMSCode = smsCode;
    }

    public String getLanguage() {
        return Language;
    }

    /**
     * Replaces the language captured at construction, for example to send this request in a
     * language other than the one read at creation.
     */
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
