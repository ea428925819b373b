/*
 * Holds one account request with user name, login name, email, password, contact details,
 * third-party login data, SMS code, watch serial number and a Type state. Each public field also
 * has a getter and setter that read or write it directly, with no checking. Language is fetched
 * when the object is built, and AppId starts at a fixed value.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

/**
 * 用户名
 */
public class CheckCodeByUserModel {

    /**
     * Username	用户名
     * LoginName	登陆用户名
     * Email	E-mail
     * Password	用户登陆密码,
     * Contact	联系人,
     * ContactPhone	联系人电话,
     * ThirdName	第三方登录名
     * ThirdID	第三方登录ID
     * ThirdImg	第三方登录头像
     * SMSCode	短信验证码
     * ThirdType	第三方登录方式：1 QQ登录，
     * 2 微信登录，3微博登录,
     * SerialNumber	手表序列号
     * AppId	应用名称
     * Language	语言
     */

    /**
     *用户名
     */
    public String Username;

    /**
     *登陆用户名
     */
    public String LoginName;

    /**
     * E-mail
     */
    public String Email;

    /**
     *用户登陆密码
     */
    public String Password;

    /**
     *联系人
     */
    public String Contact;

    /**
     *联系人电话
     */
    public String ContactPhone;

    /**
     *第三方登录名
     */
    public String ThirdName;

    /**
     *第三方登录ID
     */
    public String ThirdID;

    /**
     *第三方登录头像
     */
    public String ThirdImg;

    /**
     *短信验证码
     */
    public String SMSCode;

    /**
     *第三方登录方式
     */
    public int ThirdType;

    /**
     *手表序列号
     */
    public String SerialNumber;

    /**
     *语言
     */
    public String Language = AppKit.GetLanguage();

    /**
     *应用名称
     */
    public String AppId = "83";

    /**
     *用户状态：1注册，3激活
     */
    public int Type;

    /**
     * Reads the public field directly, so a value set through the field is returned here too.
     */
    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        this.Username = username;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        this.LoginName = loginName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        this.Password = password;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.SerialNumber = serialNumber;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        this.Contact = contact;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.ContactPhone = contactPhone;
    }

    public String getThirdName() {
        return ThirdName;
    }

    public void setThirdName(String thirdName) {
        this.ThirdName = thirdName;
    }

    public String getThirdID() {
        return ThirdID;
    }

    public void setThirdID(String thirdID) {
        this.ThirdID = thirdID;
    }

    public int getThirdType() {
        return ThirdType;
    }

    /**
     * Accepts any int; nothing here limits it to the login methods listed in the comment above.
     */
    public void setThirdType(int thirdType) {
        this.ThirdType = thirdType;
    }

    public String getThirdImg() {
        return ThirdImg;
    }

    public void setThirdImg(String thirdImg) {
        this.ThirdImg = thirdImg;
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

    public String getLanguage() {
        return Language;
    }

    /**
     * Assigned without "this.", since the lowercase parameter name differs from the field.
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

    public int getType() {
        return Type;
    }

    /**
     * Accepts any int; nothing here limits it to the 1 or 3 listed on the field.
     */
    public void setType(int type) {
        Type = type;
    }
}
