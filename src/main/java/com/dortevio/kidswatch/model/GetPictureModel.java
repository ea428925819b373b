/*
 * Request parameters for a picture query, kept as public fields with matching bean-style getters
 * and setters, so either access style reads and writes the same values. Language and AppId are
 * filled by field initializers when the object is created; UserId, Type, Imei, MinDate, DayPerPage
 * and Token are left for the caller.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

public class GetPictureModel {


    public int UserId;
    public int Type;
    public String Imei;
    public String MinDate;
    public int DayPerPage;
    public String Token;
    /**
     * Read from AppKit once per instance at construction, so a language change made afterwards
     * does not reach an object already built unless setLanguage is called.
     */
    public String Language = AppKit.GetLanguage();
    public String AppId = "83";

    public String getImei() {
        return Imei;
    }

    public void setImei(String imei) {
        Imei = imei;
    }

    public String getMinDate() {
        return MinDate;
    }

    public void setMinDate(String minDate) {
        MinDate = minDate;
    }

    public int getDayPerPage() {
        return DayPerPage;
    }

    public void setDayPerPage(int dayPerPage) {
        DayPerPage = dayPerPage;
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

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
